/*
 * Binds the activity's view fields and click handlers from its layout, and clears them again on
 * unbind. ButterKnife.bind(this) in the activity's onCreate creates it with the window's decor
 * view as the search root. Each required view is looked up by id and cast to the field's type. The
 * back button and clear link also get debounced click listeners that call onBack and onClear.
 * unbind nulls every field, detaches both listeners, and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class PlantTagsEditMainActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private PlantTagsEditMainActivity target;

    /**
     * Kept only so unbind can remove the click listeners.
     */
    private View btnBackView;
    private View tvClearView;

    public PlantTagsEditMainActivity_ViewBinding(PlantTagsEditMainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PlantTagsEditMainActivity_ViewBinding(final PlantTagsEditMainActivity target, View source) {
        this.target = target;

        View view;
        // Lookup throws an exception naming this field and method if the layout lacks the id, so
        // the layout must contain every bound view.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls onBack once.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.onBack();
            }
        });
        // The title id comes from another module's R class.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.tvClear, "field 'tvClear' and method 'onClear'");
        target.tvClear = Utils.castView(view, R.id.tvClear, "field 'tvClear'", SubTextView.class);
        tvClearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View clicked) {
                target.onClear();
            }
        });
        target.flPlantTag = Utils.findRequiredViewAsType(source, R.id.flPlantTag, "field 'flPlantTag'", TagFlowLayout.class);
        target.lyPlantTags = Utils.findRequiredViewAsType(source, R.id.lyPlantTags, "field 'lyPlantTags'", LinearLayout.class);
        target.flAllTag = Utils.findRequiredViewAsType(source, R.id.flAllTag, "field 'flAllTag'", TagFlowLayout.class);
        target.lyAllTags = Utils.findRequiredViewAsType(source, R.id.lyAllTags, "field 'lyAllTags'", LinearLayout.class);
        target.tvTagsNum = Utils.findRequiredViewAsType(source, R.id.tvTagsNum, "field 'tvTagsNum'", SubTextView.class);
    }

    @Override
    public void unbind() {
        PlantTagsEditMainActivity target = this.target;
        // A second unbind throws here instead of failing on the nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.tvClear = null;
        target.flPlantTag = null;
        target.lyPlantTags = null;
        target.flAllTag = null;
        target.lyAllTags = null;
        target.tvTagsNum = null;

        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvClearView.setOnClickListener(null);
        tvClearView = null;
    }
}
