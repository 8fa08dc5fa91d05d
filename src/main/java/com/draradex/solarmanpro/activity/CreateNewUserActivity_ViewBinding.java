/*
 * ButterKnife binding for CreateNewUserActivity. The constructor finds each required view by id in
 * the source view, casts it to the field's type and stores it in the activity's matching field.
 * Four clickable views (back, save, phone code and role) get debouncing click listeners that call
 * onBack, onSave, onPhone and onRole. unbind clears every field and listener and can run only
 * once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CreateNewUserActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second call then finds it null and throws.
     */
    private CreateNewUserActivity target;

    /**
     * Kept only so that unbind can remove the click listeners it attached.
     */
    private View btnBackView;
    private View tvSaveView;
    private View tvPhoneView;
    private View lyRoleView;

    /**
     * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
     * content.
     */
    public CreateNewUserActivity_ViewBinding(CreateNewUserActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CreateNewUserActivity_ViewBinding(final CreateNewUserActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error message if the view is missing or has the
        // wrong type; the view is stored first as a plain View so that it can also get the
        // listener.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        btnBackView = view;
        // The debouncing listener ignores clicks that arrive too close together, so a quick double
        // tap on save does not start two save chains.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // This id comes from another module's R class, not from the app's R.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
        target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
        tvSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSave();
            }
        });
        target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
        target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
        target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rgCheck, "field 'rgCheck'", RadioGroupLinear.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
        // Divider views are bound as plain Views, so no cast is needed.
        target.dividerNameLine = Utils.findRequiredView(source, R.id.dividerNameLine, "field 'dividerNameLine'");
        target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
        target.tvEmailPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailPhoneTitle, "field 'tvEmailPhoneTitle'", SubTextView.class);
        target.dividerPhoneLine = Utils.findRequiredView(source, R.id.dividerPhoneLine, "field 'dividerPhoneLine'");
        view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onPhone'");
        target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
        tvPhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPhone();
            }
        });
        target.etEmailPhone = Utils.findRequiredViewAsType(source, R.id.etEmailPhone, "field 'etEmailPhone'", SubEditText.class);
        target.dividerEmailPhoneLine = Utils.findRequiredView(source, R.id.dividerEmailPhoneLine, "field 'dividerEmailPhoneLine'");
        target.lyEmailPhone = Utils.findRequiredViewAsType(source, R.id.lyEmailPhone, "field 'lyEmailPhone'", LinearLayout.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", SubEditText.class);
        target.dividerUserNameLine = Utils.findRequiredView(source, R.id.dividerUserNameLine, "field 'dividerUserNameLine'");
        target.lyUserName = Utils.findRequiredViewAsType(source, R.id.lyUserName, "field 'lyUserName'", LinearLayout.class);
        target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", SubTextView.class);
        target.lyPassword = Utils.findRequiredViewAsType(source, R.id.lyPassword, "field 'lyPassword'", LinearLayout.class);
        target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyRole, "field 'lyRole' and method 'onRole'");
        target.lyRole = Utils.castView(view, R.id.lyRole, "field 'lyRole'", LinearLayout.class);
        lyRoleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRole();
            }
        });
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CreateNewUserActivity target = this.target;
        // Guards against a second unbind after the fields have already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field, so any code that touches these views after unbind will fail.
        target.btnBack = null;
        target.tvTitle = null;
        target.tvSave = null;
        target.rBtn1 = null;
        target.rBtn2 = null;
        target.rgCheck = null;
        target.etName = null;
        target.dividerNameLine = null;
        target.lyName = null;
        target.tvEmailPhoneTitle = null;
        target.dividerPhoneLine = null;
        target.tvPhone = null;
        target.etEmailPhone = null;
        target.dividerEmailPhoneLine = null;
        target.lyEmailPhone = null;
        target.etUserName = null;
        target.dividerUserNameLine = null;
        target.lyUserName = null;
        target.tvPassword = null;
        target.lyPassword = null;
        target.tvRole = null;
        target.lyRole = null;
        target.lyRoot = null;

        // Removes each listener before dropping the reference, so the views no longer call back
        // into the activity.
        btnBackView.setOnClickListener(null);
        btnBackView = null;
        tvSaveView.setOnClickListener(null);
        tvSaveView = null;
        tvPhoneView.setOnClickListener(null);
        tvPhoneView = null;
        lyRoleView.setOnClickListener(null);
        lyRoleView = null;
    }
}
