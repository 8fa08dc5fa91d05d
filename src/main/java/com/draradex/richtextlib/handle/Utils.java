package com.draradex.richtextlib.handle;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Helpers of the rich-text editor: dp to pixels, a popup's width, and the formatting of a text range as spans.
 * Each kind of formatting has one value per character: 1/0 for the flags, the size in dp, the
 * ARGB colour; 0 means none. The spans of one kind never overlap, and neighbours of one value are
 * joined, so a formatted text stays a few spans however it was typed.
 */
public class Utils {

    public static final int STYLE_BOLD = 1;
    public static final int STYLE_ITALIC = 2;
    public static final int STYLE_UNDERLINE = 3;
    public static final int STYLE_STREAK = 4;
    public static final int STYLE_SIZE = 5;
    public static final int STYLE_COLOR = 6;
    public static final int STYLE_BG_COLOR = 7;

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The width given to the popup at construction, or its content's measured width when it wraps
     * its content.
     */
    public static int popupWidth(PopupWindow popupWindow) {
        int width = popupWindow.getWidth();
        if (width <= 0) {
            View content = popupWindow.getContentView();
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            width = content.getMeasuredWidth();
        }
        return width;
    }

    /**
     * The kind of formatting a span gives, or 0 for any other span.
     */
    public static int styleOf(Object span) {
        if (span instanceof StyleSpan) {
            int style = ((StyleSpan) span).getStyle();
            return style == Typeface.BOLD ? STYLE_BOLD : style == Typeface.ITALIC ? STYLE_ITALIC : 0;
        }
        if (span != null && span.getClass() == UnderlineSpan.class) {
            return STYLE_UNDERLINE;
        }
        if (span instanceof StrikethroughSpan) {
            return STYLE_STREAK;
        }
        if (span instanceof AbsoluteSizeSpan && ((AbsoluteSizeSpan) span).getDip()) {
            return STYLE_SIZE;
        }
        if (span instanceof ForegroundColorSpan) {
            return STYLE_COLOR;
        }
        if (span instanceof BackgroundColorSpan) {
            return STYLE_BG_COLOR;
        }
        return 0;
    }

    private static int valueOf(Object span) {
        if (span instanceof AbsoluteSizeSpan) {
            return ((AbsoluteSizeSpan) span).getSize();
        }
        if (span instanceof ForegroundColorSpan) {
            return ((ForegroundColorSpan) span).getForegroundColor();
        }
        if (span instanceof BackgroundColorSpan) {
            return ((BackgroundColorSpan) span).getBackgroundColor();
        }
        return 1;
    }

    private static Object newSpan(int style, int value) {
        switch (style) {
            case STYLE_BOLD:
                return new StyleSpan(Typeface.BOLD);
            case STYLE_ITALIC:
                return new StyleSpan(Typeface.ITALIC);
            case STYLE_UNDERLINE:
                return new UnderlineSpan();
            case STYLE_STREAK:
                return new StrikethroughSpan();
            case STYLE_SIZE:
                return new AbsoluteSizeSpan(value, true);
            case STYLE_COLOR:
                return new ForegroundColorSpan(value);
            default:
                return new BackgroundColorSpan(value);
        }
    }

    /**
     * Gives [start, end) the value of one kind of formatting (0 removes it).
     */
    public static void setStyle(Spannable text, int style, int value, int start, int end) {
        if (start >= end) {
            return;
        }
        int newStart = start;
        int newEnd = end;
        Object[] spans = text.getSpans(Math.max(0, start - 1), Math.min(text.length(), end + 1), Object.class);
        for (Object span : spans) {
            if (styleOf(span) != style || (text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) != 0) {
                continue;
            }
            int s = text.getSpanStart(span);
            int e = text.getSpanEnd(span);
            if (e < start || s > end) {
                continue;
            }
            int v = valueOf(span);
            text.removeSpan(span);
            if (value != 0 && v == value) {
                newStart = Math.min(newStart, s);
                newEnd = Math.max(newEnd, e);
                continue;
            }
            if (s < start) {
                text.setSpan(newSpan(style, v), s, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (e > end) {
                text.setSpan(newSpan(style, v), end, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        if (value != 0) {
            text.setSpan(newSpan(style, value), newStart, newEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    /**
     * The value of one kind of formatting at a selection: that of its first character, or for a
     * cursor, of the character before it.
     */
    public static int getStyle(Spanned text, int style, int start, int end) {
        int position = start == end ? start - 1 : start;
        if (position < 0 || position >= text.length()) {
            return 0;
        }
        int value = 0;
        for (Object span : text.getSpans(position, position + 1, Object.class)) {
            if (styleOf(span) == style && (text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) == 0 && text.getSpanStart(span) <= position && text.getSpanEnd(span) > position) {
                value = valueOf(span);
            }
        }
        return value;
    }
}
