/*
 * Renders one rounded tag label inside an inflated layout and switches its text, color, size,
 * background, padding and an optional right-side icon among eight preset looks. Each public
 * updateTag overload stores the requested style, text and size, then funnels into the
 * five-argument form, which resets bold and compound drawables and dispatches to one private style
 * method per TagStyle. Those style methods read the shared cur* fields, so the fields must be set
 * before dispatch. They apply changes through null-guarded helpers that do nothing when the inner
 * text view was never found.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.sunbeatsolar.business.R;

public class TagItemView extends LinearLayout {
    /**
     * Default text size in sp, applied by the two-argument updateTag.
     */
    private static final float TAG_SIZE = 13.0f;
    /**
     * Default paddings, passed through MeasureUtil.dip2px in the five-argument updateTag; the
     * curPadding fields hold the result of that call, not these raw values.
     */
    private static final int PADDING_H = 12;
    private static final int PADDING_V = 4;

    /**
     * Kept for resolving color resources and for the dip2px calls.
     */
    private Context mContext;
    private SubTextView tvTag;

    /**
     * State read by the style methods; each updateTag overload writes these fields before any
     * style method runs.
     */
    private TagStyle curTagStyle = TagStyle.NORMAL;
    private String curTagText = "";
    private float curTagSize = TAG_SIZE - 1;
    private int curPaddingH = 0;
    private int curPaddingV = 0;

    public enum TagStyle {
        NORMAL, // 标签-正常
        EDIT,   // 标签-编辑
        SELECTED, // 标签-选中
        ADD, // 标签-添加
        READ_ONLY, // 标签-只读
        ADDED_NOT, // 标签-未添加
        LIST,   // 标签-列表
        MORE    // 标签-更多
    }

    public TagItemView(Context context) {
        this(context, null);
    }

    public TagItemView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public TagItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            // With attachToRoot true, the inflated children are added to this layout and inflate
            // returns this layout itself, so the lookup searches those children. If no inflater is
            // available, tvTag stays null and every setter below becomes a no-op.
            View inflate = inflater.inflate(R.layout.tag_item_view_layout, this, true);
            tvTag = (SubTextView) inflate.findViewById(R.id.tvTag);
        }

        if (curTagStyle == null) {
            curTagStyle = TagStyle.NORMAL;
        }
    }

    /**
     * 更新样式
     * @param tagStyle
     * @param tagText
     */
    public void updateTag(TagStyle tagStyle, String tagText) {
        this.curTagStyle = tagStyle;
        this.curTagText = tagText;

        // A null style would make the enum switch throw NullPointerException, so it falls back to
        // NORMAL first; the other two overloads repeat this guard for the same reason.
        if (curTagStyle == null) {
            curTagStyle = TagStyle.NORMAL;
        }
        // Every constant leads to the same call, so the net effect is the five-argument form with
        // 13 sp text and the default 12 by 4 paddings.
        switch (curTagStyle) {
            case NORMAL:
            case EDIT:
            case ADD:
            case SELECTED:
            case READ_ONLY:
            case ADDED_NOT:
            case LIST:
            case MORE:
                updateTag(curTagStyle, tagText, TAG_SIZE, PADDING_H, PADDING_V);
                break;
        }
    }

    /**
     * 更新样式
     * @param tagStyle
     * @param tagText
     */
    public void updateTag(TagStyle tagStyle, String tagText, float tagSize) {
        this.curTagStyle = tagStyle;
        this.curTagText = tagText;
        this.curTagSize = tagSize;

        if (curTagStyle == null) {
            curTagStyle = TagStyle.NORMAL;
        }
        // Same as the two-argument form but keeps the caller's size; for example 15f gives 15 sp
        // text with the default paddings.
        switch (curTagStyle) {
            case NORMAL:
            case EDIT:
            case ADD:
            case SELECTED:
            case READ_ONLY:
            case ADDED_NOT:
            case LIST:
            case MORE:
                updateTag(curTagStyle, tagText, tagSize, PADDING_H, PADDING_V);
                break;
        }
    }

    /**
     * 更新样式
     * @param tagStyle
     * @param tagText
     * @param tagSize
     * @param paddingH
     * @param paddingV
     */
    public void updateTag(TagStyle tagStyle, String tagText, float tagSize, int paddingH, int paddingV) {
        this.curTagStyle = tagStyle;
        this.curTagText = tagText;
        this.curTagSize = tagSize;
        // Each style applies curPaddingH to both left and right and curPaddingV to both top and
        // bottom.
        this.curPaddingH = MeasureUtil.dip2px(mContext, paddingH);
        this.curPaddingV = MeasureUtil.dip2px(mContext, paddingV);

        if (curTagStyle == null) {
            curTagStyle = TagStyle.NORMAL;
        }
        // Resetting here lets each style method set only what it adds, instead of undoing whatever
        // the previous style left behind.
        if (tvTag != null) {
            tvTag.getPaint().setFakeBoldText(false);
            tvTag.setCompoundDrawables(null, null, null, null);
        }
        switch (curTagStyle) {
            case NORMAL:
                updateNormalStyle();
                break;
            case EDIT:
                updateEditStyle();
                break;
            case ADD:
                updateAddStyle();
                break;
            case SELECTED:
                updateSelectedStyle();
                break;
            case READ_ONLY:
                updateReadOnlyStyle();
                break;
            case ADDED_NOT:
                updateAddedNotStyle();
                break;
            case LIST:
                updateListStyle();
                break;
            case MORE:
                updateMoreStyle();
                break;
        }
    }

    /**
     * 更新为正常样式
     */
    private void updateNormalStyle() {
        setTagText(curTagText);
        setTagTextColor(R.color.tag_normal_color);
        setTagTextSize(curTagSize);
        // Background is set before padding because setBackgroundResource can replace the view's
        // padding with padding carried by the drawable; the explicit padding set afterwards takes
        // precedence.
        setTagBackgroundResource(R.drawable.shape_bg_corner_tag_normal_bg_color);

        setTagPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
    }

    /**
     * 更新为编辑样式
     */
    private void updateEditStyle() {
        setTagText(curTagText);
        setTagTextColor(R.color.text_theme_color);
        setTagTextSize(curTagSize);
        setTagBackgroundResource(R.drawable.shape_bg_corner_tag_bg_gray);

        setTagPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
    }

    /**
     * 更新为添加样式
     */
    private void updateAddStyle() {
        // The text goes through formatStr with the "＋" argument here, and then again through the
        // one-argument formatStr inside setTagText.
        setTagText(StringUtil.formatStr(curTagText, "＋"));
        setTagTextColor(R.color.text_theme_color);
        setTagTextSize(curTagSize);
        setTagBackgroundResource(R.drawable.shape_bg_corner_window_bg_gray);

        setTagPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);

        // Fake bold is set on the text view's paint. updateTag turns it off again before applying
        // any style.
        if (tvTag != null) {
            if (tvTag.getPaint() != null) {
                tvTag.getPaint().setFakeBoldText(true);
            }
        }
    }

    /**
     * 更新为选中样式
     */
    private void updateSelectedStyle() {
        // setBounds is required because setCompoundDrawables draws with the drawable's own bounds.
        // A drawable without bounds has zero size and shows nothing. This icon, like the one in
        // READ_ONLY, is cleared by updateTag before the next style is applied.
        Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_tag_delete);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        if (tvTag != null) {
            tvTag.setCompoundDrawables(null, null, drawableRight, null);
            // Gap between the text and the delete icon; the value 8 goes through dip2px like the
            // paddings.
            tvTag.setCompoundDrawablePadding(MeasureUtil.dip2px(mContext, 8));
        }

        setTagText(curTagText);
        // White comes from the rxwidget library's resources, not from this module's R.
        setTagTextColor(com.draradex.rxwidget.R.color.white);
        setTagTextSize(curTagSize);

        setTagPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
        setTagBackgroundResource(R.drawable.shape_bg_corner_title_color);
    }

    /**
     * 更新为只读样式
     */
    private void updateReadOnlyStyle() {
        // Same icon handling as SELECTED, but with a different icon, title-colored text and the
        // gray background also used by ADD and ADDED_NOT.
        Drawable drawableRight = getResources().getDrawable(R.mipmap.ic_tag_added);
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());
        if (tvTag != null) {
            tvTag.setCompoundDrawables(null, null, drawableRight, null);
            tvTag.setCompoundDrawablePadding(MeasureUtil.dip2px(mContext, 8));
        }

        setTagText(curTagText);
        setTagTextColor(R.color.text_title_color);
        setTagTextSize(curTagSize);

        setTagBackgroundResource(R.drawable.shape_bg_corner_window_bg_gray);

        setTagPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
    }

    /**
     * 更新为未添加样式
     */
    private void updateAddedNotStyle() {
        // Matches READ_ONLY except that no right-side icon is added.
        setTagText(curTagText);
        setTagTextColor(R.color.text_title_color);
        setTagTextSize(curTagSize);

        setTagBackgroundResource(R.drawable.shape_bg_corner_window_bg_gray);

        setTagPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
    }

    /**
     * 更新为列表样式
     */
    private void updateListStyle() {
        setTagText(curTagText);
        setTagTextColor(R.color.tag_list_color);
        setTagTextSize(curTagSize);
        setTagBackgroundResource(R.drawable.shape_bg_corner_white_stroke_tag_list_color);

        setTagPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
    }

    /**
     * 更新为更多样式
     */
    private void updateMoreStyle() {
        // As with ADD, the text gets an extra "•••" argument to formatStr before setTagText
        // formats it again.
        setTagText(StringUtil.formatStr(curTagText, "•••"));
        setTagTextColor(R.color.tag_more_color);
        setTagTextSize(curTagSize);
        setTagBackgroundResource(R.drawable.shape_bg_corner_white_stroke_tag_more_color);

        setTagPadding(curPaddingH, curPaddingV, curPaddingH, curPaddingV);
    }

    private void setTagText(int srcId) {
        if (tvTag != null) {
            tvTag.setText(srcId);
        }
    }

    private void setTagText(String tagText) {
        if (tvTag != null) {
            tvTag.setText(StringUtil.formatStr(tagText));
        }
    }

    /**
     * Takes a color resource id, not an ARGB value; ContextCompat.getColor resolves it through
     * mContext.
     */
    private void setTagTextColor(int color) {
        if (tvTag != null) {
            tvTag.setTextColor(ContextCompat.getColor(mContext, color));
        }
    }

    private void setTagTextSize(float tagSize) {
        if (tvTag != null) {
            // Sizes are interpreted as sp, so they scale with the user's font-size setting.
            tvTag.setTextSize(TypedValue.COMPLEX_UNIT_SP, tagSize);
        }
    }

    private void setTagBackgroundColor(int color) {
        if (tvTag != null) {
            tvTag.setBackgroundColor(ContextCompat.getColor(mContext, color));
        }
    }

    private void setTagBackgroundResource(int resid) {
        if (tvTag != null) {
            tvTag.setBackgroundResource(resid);
        }
    }

    private void setTagPadding(int l, int t, int r, int b) {
        if (tvTag != null) {
            tvTag.setPadding(l, t, r, b);
        }
    }
}
