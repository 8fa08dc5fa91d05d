/*
 * Binds the activity's view fields to views found under a root view and sends clicks on five of
 * them to its handler methods. Each clickable view is also kept in a field of its own so unbind
 * can detach its listener after the target's fields are cleared. unbind nulls every bound field
 * and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class InputCollectorActivity_ViewBinding implements Unbinder {
    private InputCollectorActivity target;

    /**
     * Hold the five clickable views so unbind can still reach them after the target's fields are
     * nulled.
     */
    private View view2131361894;
    private View view2131361906;
    private View view2131361910;
    private View view2131361901;
    private View view2131362527;

    public InputCollectorActivity_ViewBinding(InputCollectorActivity target) {
        // Searches from the window's decor view, so setContentView must already have run, as it
        // does in onCreate before ButterKnife.bind.
        this(target, target.getWindow().getDecorView());
    }

    public InputCollectorActivity_ViewBinding(final InputCollectorActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description, naming the field and method, if the id is
        // missing from the layout.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view2131361894 = view;
        // DebouncingOnClickListener drops repeated clicks arriving in quick succession, then
        // forwards the click to onBack; the other four listeners work the same way.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // tvTitle's id comes from another module's R class, not the app's.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.btnDoubt, "field 'btnDoubt' and method 'onDoubt'");
        target.btnDoubt = Utils.castView(view, R.id.btnDoubt, "field 'btnDoubt'", SubImageButton.class);
        view2131361906 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDoubt();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnFlashlight, "field 'btnFlashlight' and method 'onFlashlight'");
        target.btnFlashlight = Utils.castView(view, R.id.btnFlashlight, "field 'btnFlashlight'", SubImageButton.class);
        view2131361910 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFlashlight();
            }
        });
        target.etSn = Utils.findRequiredViewAsType(source, R.id.etSn, "field 'etSn'", SubEditText.class);
        view = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onConfirm'");
        target.btnConfirm = Utils.castView(view, R.id.btnConfirm, "field 'btnConfirm'", SubButton.class);
        view2131361901 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirm();
            }
        });
        target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
        target.tvReplace = Utils.findRequiredViewAsType(source, R.id.tvReplace, "field 'tvReplace'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyReplace, "field 'lyReplace' and method 'toReplace'");
        target.lyReplace = Utils.castView(view, R.id.lyReplace, "field 'lyReplace'", LinearLayout.class);
        view2131362527 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toReplace();
            }
        });
    }

    @Override
    public void unbind() {
        InputCollectorActivity target = this.target;
        // A second call throws, because the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.btnDoubt = null;
        target.btnFlashlight = null;
        target.etSn = null;
        target.btnConfirm = null;
        target.mIv1 = null;
        target.tvReplace = null;
        target.lyReplace = null;

        // Listeners are removed through the stored views, since the target's fields are already
        // null at this point.
        view2131361894.setOnClickListener(null);
        view2131361894 = null;
        view2131361906.setOnClickListener(null);
        view2131361906 = null;
        view2131361910.setOnClickListener(null);
        view2131361910 = null;
        view2131361901.setOnClickListener(null);
        view2131361901 = null;
        view2131362527.setOnClickListener(null);
        view2131362527 = null;
    }
}
