/*
 * Binds the activity's title, save, email and phone tab views and routes clicks on the save, both
 * tabs and back views to its single onClick. Each clickable view is kept in a field so unbind can
 * detach its listener and clear the activity's view references.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

public class CreateNewClientUserActivity_ViewBinding implements Unbinder {
  private CreateNewClientUserActivity target;

  private View mSaveView;

  private View mEmailView;

  private View mPhoneView;

  private View mBackView;

  /**
   * Uses the window's decor view as the root, so all four IDs are searched in the whole activity
   * layout.
   */
  public CreateNewClientUserActivity_ViewBinding(CreateNewClientUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewClientUserActivity_ViewBinding(final CreateNewClientUserActivity target,
      View source) {
    this.target = target;

    // The title ID comes from the rxwidget R class, as in the activity's @BindView, while the
    // other IDs come from the app's R class.
    target.mTVTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTVTitle'", SubTextView.class);
    View view;
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.tvMore, "field 'mTVSave' and method 'onClick'");
    target.mTVSave = Utils.castView(view, com.sunbeatsolar.business.R.id.tvMore, "field 'mTVSave'", SubTextView.class);
    mSaveView = view;
    // ButterKnife's debouncing listener collapses rapid repeated clicks, so one tap on save does
    // not start the create chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.tvCreateByEmail, "field 'mTVCreateByEmail' and method 'onClick'");
    target.mTVCreateByEmail = Utils.castView(view, com.sunbeatsolar.business.R.id.tvCreateByEmail, "field 'mTVCreateByEmail'", SubTextView.class);
    mEmailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.tvCreateByPhone, "field 'mTVCreateByPhone' and method 'onClick'");
    target.mTVCreateByPhone = Utils.castView(view, com.sunbeatsolar.business.R.id.tvCreateByPhone, "field 'mTVCreateByPhone'", SubTextView.class);
    mPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button has no field in the activity; only its click listener is bound and kept for
    // unbind.
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.btnBack, "method 'onClick'");
    mBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewClientUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTVTitle = null;
    target.mTVSave = null;
    target.mTVCreateByEmail = null;
    target.mTVCreateByPhone = null;

    mSaveView.setOnClickListener(null);
    mSaveView = null;
    mEmailView.setOnClickListener(null);
    mEmailView = null;
    mPhoneView.setOnClickListener(null);
    mPhoneView = null;
    mBackView.setOnClickListener(null);
    mBackView = null;
  }
}
