/*
 * Binds PlantSubsystemHeadItemView's five fields to views found in a source view and makes
 * lyItem's click call pickGroup through a debounced listener. unbind nulls the fields and detaches
 * that listener. The single-argument constructor searches within the item view itself.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantSubsystemHeadItemView_ViewBinding implements Unbinder {
    private PlantSubsystemHeadItemView target;

    private View viewLyItem;

    public PlantSubsystemHeadItemView_ViewBinding(PlantSubsystemHeadItemView target) {
        this(target, target);
    }

    public PlantSubsystemHeadItemView_ViewBinding(final PlantSubsystemHeadItemView target, View source) {
        this.target = target;

        View view;
        target.tvSubsystemName = Utils.findRequiredViewAsType(source, R.id.tvSubsystemName, "field 'tvSubsystemName'", SubTextView.class);
        target.tvSubsystemNum = Utils.findRequiredViewAsType(source, R.id.tvSubsystemNum, "field 'tvSubsystemNum'", SubTextView.class);
        target.lySubsystemItem = Utils.findRequiredViewAsType(source, R.id.lySubsystemItem, "field 'lySubsystemItem'", RelativeLayout.class);
        // divideLine is taken as a plain View, so no cast is needed; the item view only changes
        // its visibility.
        target.divideLine = Utils.findRequiredView(source, R.id.divideLine, "field 'divideLine'");
        // lyItem is the one clickable view: fetched untyped, cast, kept in viewLyItem and given
        // the listener.
        view = Utils.findRequiredView(source, R.id.lyItem, "field 'lyItem' and method 'pickGroup'");
        target.lyItem = Utils.castView(view, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
        viewLyItem = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pickGroup();
            }
        });
    }

    @Override
    public void unbind() {
        // Capturing target locally, then nulling the field, makes a second unbind throw instead of
        // clearing twice.
        PlantSubsystemHeadItemView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubsystemName = null;
        target.tvSubsystemNum = null;
        target.lySubsystemItem = null;
        target.divideLine = null;
        target.lyItem = null;

        // The listener is removed through the remembered view, since the target's lyItem reference
        // is already null here.
        viewLyItem.setOnClickListener(null);
        viewLyItem = null;
    }
}
