/*
 * Binds the views of ChooseBusinessUser2LoginActivity's window into the activity's fields and
 * sends clicks on four of them to its handlers: onBack, onLogin, toPrevious and toNext. The
 * constructor looks up each id under a root view, and a missing view or one of the wrong type
 * fails with a message naming the field or method. The clicked views are kept in private fields so
 * unbind can detach their listeners. The binding holds its target only until unbind, which can run
 * just once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.CustomViewPager;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class ChooseBusinessUser2LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private ChooseBusinessUser2LoginActivity target;

  /**
   * Held only so unbind can remove its click listener; the same holds for the next three view
   * fields.
   */
  private View btnBackView;

  private View btnLoginView;

  private View leftView;

  private View rightView;

  public ChooseBusinessUser2LoginActivity_ViewBinding(ChooseBusinessUser2LoginActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseBusinessUser2LoginActivity_ViewBinding(final ChooseBusinessUser2LoginActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is used in the exception thrown when the id is not found under
    // source.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // The debouncing listener keeps a quick double tap from running onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This id comes from the rxwidget library's R class, not the app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", CustomViewPager.class);
    target.tvBusiness = Utils.findRequiredViewAsType(source, R.id.tvBusiness, "field 'tvBusiness'", SubTextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnLogin, "field 'btnLogin' and method 'onLogin'");
    target.btnLogin = Utils.castView(view, R.id.btnLogin, "field 'btnLogin'", SubButton.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogin();
      }
    });
    target.mIv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'mIv1'", ImageView.class);
    target.lyBusiness = Utils.findRequiredViewAsType(source, R.id.lyBusiness, "field 'lyBusiness'", LinearLayout.class);
    target.lyOrg = Utils.findRequiredViewAsType(source, R.id.lyOrg, "field 'lyOrg'", LinearLayout.class);
    target.lyIndication = Utils.findRequiredViewAsType(source, R.id.lyIndication, "field 'lyIndication'", LinearLayout.class);
    // leftView and rightView get only click handlers and set no activity field, so their type is
    // never checked.
    view = Utils.findRequiredView(source, R.id.leftView, "method 'toPrevious'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPrevious();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightView, "method 'toNext'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseBusinessUser2LoginActivity target = this.target;
    // A second unbind fails here instead of silently clearing an already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views.
    target.btnBack = null;
    target.tvTitle = null;
    target.customViewPager = null;
    target.tvBusiness = null;
    target.tvType = null;
    target.btnLogin = null;
    target.mIv1 = null;
    target.lyBusiness = null;
    target.lyOrg = null;
    target.lyIndication = null;

    // Removing the listeners ends each view's link back to target through the anonymous click
    // classes.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
