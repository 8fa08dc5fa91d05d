/*
 * Holds one pending piece at a time. append, appendLine and appendSpace first flush the previous
 * piece through applyPiece and then store the new text, while the set* calls only fill the pending
 * fields. applyPiece appends the text to builder, sets one span for each style that differs from
 * what resetPiece leaves, and then resets, so no style carries over to the next piece. create()
 * flushes the last piece and returns the same builder object every time, so any later append also
 * changes text that was already returned.
 */
package com.draradex.commonutil.apputil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LineHeightSpan;
import android.text.style.ReplacementSpan;
import android.text.style.UnderlineSpan;

/**
 * Builds styled text piece by piece: each append starts a piece, and the set* calls that follow
 * style that piece, e.g. new SpanUtils(ctx).append("*").setForegroundColor(red).append("name")
 * .create().
 */
public class SpanUtils {

    /**
     * Zero means no colour here, so a fully transparent foreground can't be set: applyPiece skips
     * any colour equal to this value.
     */
    private static final int COLOR_DEFAULT = 0x00000000;

    private final Context context;
    private final SpannableStringBuilder builder = new SpannableStringBuilder();

    /**
     * This is null when no piece is pending. In that case applyPiece only resets the style fields.
     */
    private CharSequence pieceText;
    private int foregroundColor;
    private int fontSize;
    private boolean fontSizeIsSp;
    private int lineHeight;
    private boolean isUnderline;
    private ClickableSpan clickSpan;
    private int spaceSize;
    private int spaceColor;

    public SpanUtils(Context context) {
        this.context = context;
        resetPiece();
    }

    /**
     * Style calls made before the first append are lost: applyPiece finds no pending text here and
     * resets them.
     */
    public SpanUtils append(CharSequence text) {
        applyPiece();
        pieceText = text;
        return this;
    }

    /**
     * Ends the current line.
     */
    public SpanUtils appendLine() {
        // The separator is a piece of its own, so styles set after this call cover only the line
        // break and not the text before it.
        return append(System.getProperty("line.separator"));
    }

    /**
     * Appends text and ends the line after it.
     */
    public SpanUtils appendLine(CharSequence text) {
        // Text and separator form one piece, so the styles set next also cover the line break.
        return append(text + System.getProperty("line.separator"));
    }

    /**
     * A blank of size pixels, filled with color.
     */
    public SpanUtils appendSpace(int size, int color) {
        // The blank is one space character whose width SpaceSpan replaces. Styles set after this
        // call still land on that character.
        applyPiece();
        pieceText = " ";
        spaceSize = size;
        spaceColor = color;
        return this;
    }

    public SpanUtils setForegroundColor(int color) {
        this.foregroundColor = color;
        return this;
    }

    /**
     * Text size in pixels.
     */
    public SpanUtils setFontSize(int size) {
        return setFontSize(size, false);
    }

    /**
     * Text size, in sp when isSp, else in pixels.
     */
    public SpanUtils setFontSize(int size, boolean isSp) {
        this.fontSize = size;
        this.fontSizeIsSp = isSp;
        return this;
    }

    /**
     * Minimum height in pixels of the lines of this piece.
     */
    public SpanUtils setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
        return this;
    }

    public SpanUtils setUnderline() {
        this.isUnderline = true;
        return this;
    }

    /**
     * Makes the piece tappable; the TextView needs a LinkMovementMethod.
     */
    public SpanUtils setClickSpan(ClickableSpan clickSpan) {
        this.clickSpan = clickSpan;
        return this;
    }

    public SpannableStringBuilder create() {
        applyPiece();
        return builder;
    }

    private void applyPiece() {
        if (pieceText == null) {
            resetPiece();
            return;
        }
        int start = builder.length();
        builder.append(pieceText);
        int end = builder.length();
        // Each style gets its own span over [start, end). With EXCLUSIVE_EXCLUSIVE, text inserted
        // later at either edge stays outside the span.
        int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
        if (spaceSize > 0) {
            builder.setSpan(new SpaceSpan(spaceSize, spaceColor), start, end, flag);
        }
        if (foregroundColor != COLOR_DEFAULT) {
            builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
        }
        if (fontSize > 0) {
            // For example, 15 sp at a scaledDensity of 1.5 gives (int) (22.5 + 0.5) = 23. The 0.5
            // rounds to the nearest pixel instead of cutting off.
            int px = fontSizeIsSp
                    ? (int) (fontSize * context.getResources().getDisplayMetrics().scaledDensity + 0.5f)
                    : fontSize;
            builder.setSpan(new AbsoluteSizeSpan(px), start, end, flag);
        }
        if (lineHeight > 0) {
            builder.setSpan(new MinLineHeightSpan(lineHeight), start, end, flag);
        }
        if (isUnderline) {
            builder.setSpan(new UnderlineSpan(), start, end, flag);
        }
        if (clickSpan != null) {
            builder.setSpan(clickSpan, start, end, flag);
        }
        resetPiece();
    }

    /**
     * A value of -1 means unset. applyPiece applies fontSize, lineHeight and spaceSize only when
     * they are above zero, so a size of 0 is ignored as well.
     */
    private void resetPiece() {
        pieceText = null;
        foregroundColor = COLOR_DEFAULT;
        fontSize = -1;
        fontSizeIsSp = false;
        lineHeight = -1;
        isUnderline = false;
        clickSpan = null;
        spaceSize = -1;
        spaceColor = COLOR_DEFAULT;
    }

    /**
     * Stretches the lines it covers to at least height pixels, the extra going below the text.
     */
    private static class MinLineHeightSpan implements LineHeightSpan {
        private final int height;

        MinLineHeightSpan(int height) {
            this.height = height;
        }

        @Override
        public void chooseHeight(CharSequence text, int start, int end, int spanstartv, int lineHeight,
                                 Paint.FontMetricsInt fm) {
            // For example, ascent -20 and descent 5 give 25. With height 40, descent grows by 15
            // to 20, and bottom follows if it was smaller, while ascent and the baseline stay
            // where they were.
            int current = fm.descent - fm.ascent;
            if (current < height) {
                fm.descent += height - current;
                fm.bottom = Math.max(fm.bottom, fm.descent);
            }
        }
    }

    /**
     * A blank of a fixed width, painted in one color.
     */
    private static class SpaceSpan extends ReplacementSpan {
        private final int width;
        private final int color;

        SpaceSpan(int width, int color) {
            this.width = width;
            this.color = color;
        }

        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            // Only the advance width is set. fm is left alone, so the blank doesn't change the
            // line height.
            return width;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                         int bottom, Paint paint) {
            // The Paint passed in is used again for drawing after this span, so its colour and
            // style are put back once the rectangle is drawn.
            int oldColor = paint.getColor();
            Paint.Style oldStyle = paint.getStyle();
            paint.setColor(color);
            paint.setStyle(Paint.Style.FILL);
            // The rectangle runs from top to bottom of the line, so the blank fills the full line
            // height and not just the glyph area.
            canvas.drawRect(new Rect((int) x, top, (int) x + width, bottom), paint);
            paint.setColor(oldColor);
            paint.setStyle(oldStyle);
        }
    }
}
