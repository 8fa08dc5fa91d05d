/*
 * Attaches ListConditionFilterAreaView's fields from a source view and wires three clicks. tvArea
 * calls toChooseArea, ivClear calls onClearText and lyTab calls switchShow, each through a
 * DebouncingOnClickListener. The three clickable views are kept in fields so unbind can detach
 * their listeners as well as nulling the target's fields. unbind works only once; a second call
 * throws IllegalStateException.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class ListConditionFilterAreaView_ViewBinding implements Unbinder {
    private ListConditionFilterAreaView target;

    /**
     * In order, these fields hold the clickable tvArea, ivClear and lyTab views.
     */
    private View view2131362926;
    private View view2131362169;
    private View view2131362558;

    public ListConditionFilterAreaView_ViewBinding(ListConditionFilterAreaView target) {
        this(target, target);
    }

    public ListConditionFilterAreaView_ViewBinding(final ListConditionFilterAreaView target, View source) {
        this.target = target;

        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
        target.ivType = Utils.findRequiredViewAsType(source, R.id.ivType, "field 'ivType'", ImageView.class);
        // Reused for each clickable view: it is found once, cast into the target's field, kept in
        // its own field, and given a listener.
        View view;
        // findRequiredView fails if the id is absent from source, and the description string is
        // used in that failure's message.
        view = Utils.findRequiredView(source, R.id.tvArea, "field 'tvArea' and method 'toChooseArea'");
        target.tvArea = Utils.castView(view, R.id.tvArea, "field 'tvArea'", SubTextView.class);
        view2131362926 = view;
        // The debouncing listener ignores a click that comes in right behind another accepted
        // click, so a double tap opens the area chooser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toChooseArea();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClear, "field 'ivClear' and method 'onClearText'");
        target.ivClear = Utils.castView(view, R.id.ivClear, "field 'ivClear'", ImageView.class);
        view2131362169 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearText();
            }
        });
        target.lyContent = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.lyContent, "field 'lyContent'", LinearLayout.class);
        target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
        view = Utils.findRequiredView(source, R.id.lyTab, "field 'lyTab' and method 'switchShow'");
        target.lyTab = Utils.castView(view, R.id.lyTab, "field 'lyTab'", LinearLayout.class);
        view2131362558 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchShow();
            }
        });
    }

    @Override
    public void unbind() {
        ListConditionFilterAreaView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvType = null;
        target.ivType = null;
        target.tvArea = null;
        target.ivClear = null;
        target.lyContent = null;
        target.dividerLine = null;
        target.lyTab = null;

        // Detaching the listeners means a later tap can no longer call into the released target.
        view2131362926.setOnClickListener(null);
        view2131362926 = null;
        view2131362169.setOnClickListener(null);
        view2131362169 = null;
        view2131362558.setOnClickListener(null);
        view2131362558 = null;
    }
}
