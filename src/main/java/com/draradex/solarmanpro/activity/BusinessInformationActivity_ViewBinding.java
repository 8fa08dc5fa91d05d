/*
 * Connects BusinessInformationActivity to its layout by finding each required view, casting it and
 * storing it in the activity's fields. Four of those views also get click listeners that call the
 * activity's handler methods. The constructor does all the lookups and wiring in one pass. unbind
 * reverses it by clearing the activity's fields and detaching every listener, and it may be called
 * only once.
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

import de.hdodenhof.circleimageview.CircleImageView;

public class BusinessInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set back to null by unbind, which is how a
   * second unbind call is detected.
   */
  private BusinessInformationActivity target;

  /**
   * Each of these fields keeps a view that has a click listener. unbind clears the activity's
   * fields first, so it can only reach these views here to remove their listeners.
   */
  private View view7f0a0066;

  private View view7f0a02d6;

  private View view7f0a0235;

  private View view7f0a0295;

  /**
   * The lookups search the window's decor view, so the activity's content view must already be set
   * or every required lookup fails.
   */
  public BusinessInformationActivity_ViewBinding(BusinessInformationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BusinessInformationActivity_ViewBinding(final BusinessInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // If the id is missing, findRequiredView throws an exception whose message includes this
    // description. castView fails the same way when the view is not a SubImageButton.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view7f0a0066 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a quick double tap calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBack();
      }
    });
    // This id comes from the rxwidget module's R class, so the layout must contain that module's
    // title view.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyRegisterInfo, "field 'lyRegisterInfo' and method 'onRegisterInfo'");
    target.lyRegisterInfo = Utils.castView(view, R.id.lyRegisterInfo, "field 'lyRegisterInfo'", LinearLayout.class);
    view7f0a02d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRegisterInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyContactInfo, "field 'lyContactInfo' and method 'onContactInfo'");
    target.lyContactInfo = Utils.castView(view, R.id.lyContactInfo, "field 'lyContactInfo'", LinearLayout.class);
    view7f0a0235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContactInfo();
      }
    });
    target.ivBusiness = Utils.findRequiredViewAsType(source, R.id.ivBusiness, "field 'ivBusiness'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lyLogo, "field 'lyLogo' and method 'toModifyLogo'");
    target.lyLogo = Utils.castView(view, R.id.lyLogo, "field 'lyLogo'", LinearLayout.class);
    view7f0a0295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toModifyLogo();
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessInformationActivity target = this.target;
    // Nulling target on the next line means any repeated unbind call throws here instead of
    // running the cleanup again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lyRegisterInfo = null;
    target.lyContactInfo = null;
    target.ivBusiness = null;
    target.lyLogo = null;
    target.lyRoot = null;

    // Removing the listeners releases the anonymous listeners, which hold the activity through the
    // final target parameter.
    view7f0a0066.setOnClickListener(null);
    view7f0a0066 = null;
    view7f0a02d6.setOnClickListener(null);
    view7f0a02d6 = null;
    view7f0a0235.setOnClickListener(null);
    view7f0a0235 = null;
    view7f0a0295.setOnClickListener(null);
    view7f0a0295 = null;
  }
}
