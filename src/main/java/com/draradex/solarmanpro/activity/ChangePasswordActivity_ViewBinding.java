/*
 * Binds a ChangePasswordActivity's view fields and click handlers to views in its layout, and
 * later undoes that binding. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity. The back and save views also get listeners that call
 * onBack and onSave. unbind clears every field and listener and may run only once, because it
 * nulls the target it checks.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private ChangePasswordActivity target;

    /**
     * These views are kept only so that unbind can detach their click listeners.
     */
    private View btnBackView;
    private View tvSaveView;

    public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
        // The window's decor view is the lookup root, so the activity's content view must be set
        // before this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent. The description string names the field and
        // method in that error.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view;
        // The anonymous listener captures the final target, so it holds a reference to the
        // activity until unbind removes it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBack();
            }
        });
        // This id comes from the rxwidget module's R class, not the app's R class.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'",
                SubTextView.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave();
            }
        });
        target.etOldPsw = Utils.findRequiredViewAsType(source, R.id.etOldPsw, "field 'etOldPsw'", SubEditText.class);
        target.lyOldPsw = Utils.findRequiredViewAsType(source, R.id.lyOldPsw, "field 'lyOldPsw'", LinearLayout.class);
        target.etNewPsw = Utils.findRequiredViewAsType(source, R.id.etNewPsw, "field 'etNewPsw'", SubEditText.class);
        target.lyNewPsw = Utils.findRequiredViewAsType(source, R.id.lyNewPsw, "field 'lyNewPsw'", LinearLayout.class);
        target.etAgain = Utils.findRequiredViewAsType(source, R.id.etAgain, "field 'etAgain'", SubEditText.class);
        target.lyAgain = Utils.findRequiredViewAsType(source, R.id.lyAgain, "field 'lyAgain'", LinearLayout.class);
        // The dividers are bound as plain Views, so no cast check is made.
        target.dividerOldPsw = Utils.findRequiredView(source, R.id.dividerOldPsw, "field 'dividerOldPsw'");
        target.dividerNewPsw = Utils.findRequiredView(source, R.id.dividerNewPsw, "field 'dividerNewPsw'");
        target.dividerAgain = Utils.findRequiredView(source, R.id.dividerAgain, "field 'dividerAgain'");
    }

    @Override
    public void unbind() {
        ChangePasswordActivity target = this.target;
        // A second call to unbind fails here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.etOldPsw = null;
        target.lyOldPsw = null;
        target.etNewPsw = null;
        target.lyNewPsw = null;
        target.etAgain = null;
        target.lyAgain = null;
        target.dividerOldPsw = null;
        target.dividerNewPsw = null;
        target.dividerAgain = null;

        // Removing the listeners drops their captured references to the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
    }
}
