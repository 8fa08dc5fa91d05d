/*
 * Builds a formatting toolbar from a layout that holds a horizontal scroll panel, an image button
 * and four selectors for text style, size, colour and background colour. One FontStyle object is
 * shared by all four selectors, so a change made in any of them alters the same instance. Each
 * selector reports its changes to a private adapter here, and the adapter passes them on to the
 * single OnFontPanelListener if one is set. The image button instead calls insertImg, and its icon
 * switches between enabled and disabled resources that fall back to library defaults.
 */
package com.draradex.richtextlib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draradex.richtextlib.R;
import com.draradex.richtextlib.bean.FontStyle;

public class FontStylePanel extends LinearLayout {

    /**
     * Assigned in the constructor before initView runs, because initView inflates the layout with
     * it.
     */
    private Context mContext;

    private HorizontalScrollView hsvPanel;

    private ImageView ivImage;

    private FontStyleSelectView cusFontStyleView;

    private FontSizeSelectView cusFontSizeView;

    private FontColorSelectView cusFontColorView;

    private OnFontPanelListener onFontPanelListener;

    private FontBgColorSelectView cusFontBgColorView;

    private FontStyle fontStyle;

    /**
     * Zero means no custom icon; setImagePanelEnabled replaces a zero with the library's default
     * icon the next time it runs.
     */
    private int imageEnabledResource = 0;
    private int imageDisabledResource = 0;

    public FontStylePanel(Context context) {
        this(context,null);
    }

    public FontStylePanel(Context context, AttributeSet attrs) {
        this(context, attrs,-1);
    }

    public FontStylePanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // With a non-null root, inflate attaches the layout to this panel and returns the panel,
        // so the lookups below search its children.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_font_style_panel,this);

        hsvPanel = view.findViewById(R.id.hsvPanel);
        ivImage = view.findViewById(R.id.ivImage);
        cusFontStyleView = view.findViewById(R.id.fontStyleSelectView);
        cusFontSizeView = view.findViewById(R.id.fontSizeSelectView);
        cusFontColorView = view.findViewById(R.id.fontColorSelectView);
        cusFontBgColorView = view.findViewById(R.id.fontBgColorSelectView);

        ivImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_img_onClick();
            }
        });

        // The same instance goes to all four selectors below and stays shared until initFontStyle
        // replaces it everywhere.
        fontStyle = new FontStyle();
        // The adapter fields are instance initializers, which Java runs after super() and before
        // the constructor body calls initView, so they are not null here.
        cusFontStyleView.setOnFontStyleSelectListener(onFontStyleSelectListener);
        cusFontStyleView.setFontStyle(fontStyle);

        cusFontSizeView.setOnFontSizeChangeListener(onFontSizeChangeListener);
        cusFontSizeView.setFontStyle(fontStyle);
        cusFontColorView.setOnColorSelectListener(onColorSelectListener);
        cusFontColorView.setFontStyle(fontStyle);
        cusFontBgColorView.setOnBgColorSelectListener(onBgColorSelectListener);
        cusFontBgColorView.setFontStyle(fontStyle);
    }

    /**
     * Only raises insertImg; the panel neither inserts anything nor disables the button itself.
     */
    protected void btn_img_onClick() {
        if(onFontPanelListener!=null) {
            onFontPanelListener.insertImg();
        }
    }

    /**
     * Gives the panel and every selector the caller's instance, so later toggles change that
     * object directly. FontStyleSelectView also redraws its four icons from it.
     */
    public void initFontStyle(FontStyle fontStyle){
        this.fontStyle = fontStyle;
        cusFontStyleView.initFontStyle(fontStyle);
        cusFontSizeView.initFontStyle(fontStyle);
        cusFontColorView.initFontStyle(fontStyle);
        cusFontBgColorView.initFontStyle(fontStyle);
    }

    /**
     * Each method drops the event when no panel listener is set, but the selector has by then
     * already changed the shared FontStyle and its icon.
     */
    private FontStyleSelectView.OnFontStyleSelectListener onFontStyleSelectListener = new FontStyleSelectView.OnFontStyleSelectListener() {
        @Override
        public void setBold(boolean b) {
            if(onFontPanelListener!=null){
                onFontPanelListener.setBold(b);
            }
        }

        @Override
        public void setItalic(boolean b) {
            if(onFontPanelListener!=null){
                onFontPanelListener.setItalic(b);
            }
        }

        @Override
        public void setUnderline(boolean b) {
            if(onFontPanelListener!=null){
                onFontPanelListener.setUnderline(b);
            }
        }

        @Override
        public void setStreak(boolean b) {
            if(onFontPanelListener!=null){
                onFontPanelListener.setStreak(b);
            }
        }
    };

    /**
     * Passes the selected size on unchanged, with no range check here.
     */
    private FontSizeSelectView.OnFontSizeChangeListener onFontSizeChangeListener = new FontSizeSelectView.OnFontSizeChangeListener() {
        @Override
        public void onFontSizeSelect(int value) {
            if(onFontPanelListener!=null){
                onFontPanelListener.setFontSize(value);
            }
        }
    };

    private FontColorSelectView.OnColorSelectListener onColorSelectListener = new FontColorSelectView.OnColorSelectListener() {
        @Override
        public void onColorSelect(int value) {
            if(onFontPanelListener!=null){
                onFontPanelListener.setFontColor(value);
            }
        }
    };

    private FontBgColorSelectView.OnBgColorSelectListener onBgColorSelectListener = new FontBgColorSelectView.OnBgColorSelectListener() {
        @Override
        public void onBgColorSelect(int value) {
            if(onFontPanelListener!=null){
                onFontPanelListener.setFontBgColor(value);
            }
        }
    };

    /**
     * Events raised before this call are lost, not queued.
     */
    public void setOnFontPanelListener(OnFontPanelListener onFontPanelListener){
        this.onFontPanelListener = onFontPanelListener;
    }

    /**
     * Affects only the scroll container; the visibility of each selector is kept separately.
     */
    public void setFontStylePanelVisibility(int visibility) {
        hsvPanel.setVisibility(visibility);
    }

    public void setFontStyleVisibility(int visibility) {
        cusFontStyleView.setVisibility(visibility);
    }

    public void setFontSizeVisibility(int visibility) {
        cusFontSizeView.setVisibility(visibility);
    }

    public void setFontColorVisibility(int visibility) {
        cusFontColorView.setVisibility(visibility);
    }

    public void setFontBgColorVisibility(int visibility) {
        cusFontBgColorView.setVisibility(visibility);
    }

    /**
     * Reapplies the current enabled state so the new icon shows at once; passing 0 brings back the
     * default icon.
     */
    public void setImagePanelEnabledResource(int resource) {
        imageEnabledResource = resource;
        setImagePanelEnabled(ivImage.isEnabled());
    }

    public void setImagePanelDisabledResource(int resource) {
        imageDisabledResource = resource;
        setImagePanelEnabled(ivImage.isEnabled());
    }

    /**
     * Example: with no custom resources, setImagePanelEnabled(false) disables clicks and shows
     * rich_text_lib_image_disable.
     */
    public void setImagePanelEnabled(boolean enable) {
        if (imageEnabledResource == 0) {
            imageEnabledResource = R.mipmap.rich_text_lib_image;
        }
        if (imageDisabledResource == 0) {
            imageDisabledResource = R.mipmap.rich_text_lib_image_disable;
        }
        ivImage.setEnabled(enable);
        ivImage.setImageResource(enable ? imageEnabledResource : imageDisabledResource);
    }

    /**
     * Receives every change the four selectors report, plus the image-button request.
     */
    public interface OnFontPanelListener {
        void setBold(boolean isBold);
        void setItalic(boolean isItalic);
        void setUnderline(boolean isUnderline);
        void setStreak(boolean isStreak);
        void setFontSize(int fontSize);
        void setFontColor(int color);
        void setFontBgColor(int color);
        void insertImg();
    }
}
