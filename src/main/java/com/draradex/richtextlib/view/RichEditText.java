package com.draradex.richtextlib.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.draradex.richtextlib.bean.FontStyle;
import com.draradex.richtextlib.handle.RichEditImageGetter;
import com.draradex.richtextlib.handle.Utils;

/**
 * The rich-text editor: bold, italic, underline, strike, size, colour and background colour go to
 * the selected text, or, with no selection, to what is typed next at the cursor; images are added
 * by URL. Each move of the selection reports the formatting found there (for the panel), and each
 * change the number of characters and of images, which stay within the limits set.
 */
public class RichEditText extends AppCompatEditText {

    private static final char IMAGE_CHAR = '\uFFFC';

    private FontStyle fontStyle;
    private OnSelectChangeListener onSelectChangeListener;
    private int contentMaxLength;
    private int imageMaxLength;
    /** While the text is set as a whole or an image is put in, the typing style is not applied. */
    private boolean isSettingText;
    /** The text that a change replaces, with its formatting, kept from before the change. */
    private Spanned replaced;

    public RichEditText(Context context) {
        super(context);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        fontStyle = new FontStyle();
        setFilters(new InputFilter[]{contentLengthFilter});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                replaced = new SpannableString(s.subSequence(start, start + count));
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!isSettingText && count > 0) {
                    // a keyboard composing a word replaces the whole word at each letter: the
                    // letters it starts with as before keep their formatting
                    int kept = 0;
                    while (kept < before && kept < count && s.charAt(start + kept) == replaced.charAt(kept)) {
                        kept++;
                    }
                    keepFontStyle(start, kept);
                    applyFontStyle(start + kept, start + count);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                notifyContentImageChange();
            }
        });
    }

    public interface OnSelectChangeListener {
        /** The formatting at the new selection. */
        void onFontStyleChange(FontStyle fontStyle);

        /** Characters (images not counted) and images in the text now. */
        void onContentImageChange(int contentLength, int imageLength);

        void onSelect(int start, int end);
    }

    public void setOnSelectChangeListener(OnSelectChangeListener onSelectChangeListener) {
        this.onSelectChangeListener = onSelectChangeListener;
    }

    /** The most characters, images not counted (0: no limit). */
    public void setContentMaxLength(int contentMaxLength) {
        this.contentMaxLength = contentMaxLength;
    }

    /** The most images (0: no limit). */
    public void setImageMaxLength(int imageMaxLength) {
        this.imageMaxLength = imageMaxLength;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        isSettingText = true;
        super.setText(text, type);
        isSettingText = false;
    }

    public void setBold(boolean isBold) {
        fontStyle.isBold = isBold;
        applyToSelection(Utils.STYLE_BOLD, isBold ? 1 : 0);
    }

    public void setItalic(boolean isItalic) {
        fontStyle.isItalic = isItalic;
        applyToSelection(Utils.STYLE_ITALIC, isItalic ? 1 : 0);
    }

    public void setUnderline(boolean isUnderline) {
        fontStyle.isUnderline = isUnderline;
        applyToSelection(Utils.STYLE_UNDERLINE, isUnderline ? 1 : 0);
    }

    public void setStreak(boolean isStreak) {
        fontStyle.isStreak = isStreak;
        applyToSelection(Utils.STYLE_STREAK, isStreak ? 1 : 0);
    }

    /** Size in dp. */
    public void setFontSize(int fontSize) {
        fontStyle.fontSize = fontSize;
        applyToSelection(Utils.STYLE_SIZE, fontSize);
    }

    public void setFontColor(int color) {
        fontStyle.color = color;
        applyToSelection(Utils.STYLE_COLOR, color);
    }

    public void setFontBgColor(int color) {
        fontStyle.bgColor = color;
        applyToSelection(Utils.STYLE_BG_COLOR, color);
    }

    private void applyToSelection(int style, int value) {
        Editable text = getEditableText();
        int start = getSelectionStart();
        int end = getSelectionEnd();
        if (text != null && start >= 0 && start < end) {
            Utils.setStyle(text, style, value, start, end);
        }
    }

    /** Gives typed text the formatting chosen at the cursor. */
    private void applyFontStyle(int start, int end) {
        Editable text = getEditableText();
        if (text == null || end > text.length()) {
            return;
        }
        Utils.setStyle(text, Utils.STYLE_BOLD, fontStyle.isBold ? 1 : 0, start, end);
        Utils.setStyle(text, Utils.STYLE_ITALIC, fontStyle.isItalic ? 1 : 0, start, end);
        Utils.setStyle(text, Utils.STYLE_UNDERLINE, fontStyle.isUnderline ? 1 : 0, start, end);
        Utils.setStyle(text, Utils.STYLE_STREAK, fontStyle.isStreak ? 1 : 0, start, end);
        Utils.setStyle(text, Utils.STYLE_SIZE, fontStyle.fontSize, start, end);
        Utils.setStyle(text, Utils.STYLE_COLOR, fontStyle.color, start, end);
        Utils.setStyle(text, Utils.STYLE_BG_COLOR, fontStyle.bgColor, start, end);
    }

    /** Gives the first letters of the replaced text, put back from start, the formatting they had. */
    private void keepFontStyle(int start, int kept) {
        Editable text = getEditableText();
        for (Object span : replaced.getSpans(0, kept, Object.class)) {
            int style = Utils.styleOf(span);
            int spanStart = replaced.getSpanStart(span);
            int spanEnd = Math.min(kept, replaced.getSpanEnd(span));
            // the keyboard's own underline of the word it composes is no formatting (as in Utils)
            if (style != 0 && spanStart < spanEnd && (replaced.getSpanFlags(span) & Spanned.SPAN_COMPOSING) == 0) {
                Utils.setStyle(text, style, Utils.getStyle(replaced, style, spanStart, spanEnd), start + spanStart, start + spanEnd);
            }
        }
    }

    /**
     * Puts the image of that URL in at the cursor (replacing a selection), unless the text holds
     * the most images already.
     */
    public void setImgByUrl(String url) {
        Editable text = getEditableText();
        if (text == null || (imageMaxLength > 0 && imageCount(text) >= imageMaxLength)) {
            return;
        }
        SpannableString image = new SpannableString(String.valueOf(IMAGE_CHAR));
        image.setSpan(new ImageSpan(new RichEditImageGetter(getContext(), this).getDrawable(url), url),
                0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int start = Math.max(0, getSelectionStart());
        int end = Math.max(start, getSelectionEnd());
        isSettingText = true;
        text.replace(start, end, image);
        isSettingText = false;
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // also called while the view is built, before init
        if (fontStyle == null) {
            return;
        }
        Editable text = getEditableText();
        if (text != null && selStart >= 0) {
            fontStyle = new FontStyle();
            fontStyle.isBold = Utils.getStyle(text, Utils.STYLE_BOLD, selStart, selEnd) != 0;
            fontStyle.isItalic = Utils.getStyle(text, Utils.STYLE_ITALIC, selStart, selEnd) != 0;
            fontStyle.isUnderline = Utils.getStyle(text, Utils.STYLE_UNDERLINE, selStart, selEnd) != 0;
            fontStyle.isStreak = Utils.getStyle(text, Utils.STYLE_STREAK, selStart, selEnd) != 0;
            fontStyle.fontSize = Utils.getStyle(text, Utils.STYLE_SIZE, selStart, selEnd);
            fontStyle.color = Utils.getStyle(text, Utils.STYLE_COLOR, selStart, selEnd);
            fontStyle.bgColor = Utils.getStyle(text, Utils.STYLE_BG_COLOR, selStart, selEnd);
        }
        if (onSelectChangeListener != null) {
            onSelectChangeListener.onFontStyleChange(fontStyle);
            onSelectChangeListener.onSelect(selStart, selEnd);
        }
    }

    private void notifyContentImageChange() {
        if (onSelectChangeListener != null) {
            Editable text = getEditableText();
            int images = text == null ? 0 : imageCount(text);
            onSelectChangeListener.onContentImageChange(text == null ? 0 : text.length() - images, images);
        }
    }

    private static int imageCount(Spanned text) {
        return text.getSpans(0, text.length(), ImageSpan.class).length;
    }

    private static int contentLength(CharSequence text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) != IMAGE_CHAR) {
                length++;
            }
        }
        return length;
    }

    /**
     * Keeps the characters within contentMaxLength (images are not counted): what does not fit of
     * an input is dropped.
     */
    private final InputFilter contentLengthFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (contentMaxLength <= 0) {
                return null;
            }
            int room = contentMaxLength - (contentLength(dest) - contentLength(dest.subSequence(dstart, dend)));
            int adding = contentLength(source.subSequence(start, end));
            if (adding <= room) {
                return null;
            }
            int keep = start;
            int kept = 0;
            while (keep < end && (source.charAt(keep) == IMAGE_CHAR || kept < room)) {
                if (source.charAt(keep) != IMAGE_CHAR) {
                    kept++;
                }
                keep++;
            }
            return source.subSequence(start, keep);
        }
    };
}
