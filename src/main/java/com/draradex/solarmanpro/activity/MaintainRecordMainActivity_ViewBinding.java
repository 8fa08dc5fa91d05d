/*
 * Binds MaintainRecordMainActivity's title, the system, object and person texts, the content and
 * remark areas with their web views, the scroll view and the root layout to the window's views. It
 * also sends clicks on btnMore, lyInfo and btnBack to onMore, onInfo and onBack. The ids come from
 * the app's R class and from two other packages' R classes, but all must be found under the same
 * root. unbind nulls the fifteen bound fields, removes the three listeners, and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of MaintainRecordMainActivity; ButterKnife finds it by name at run time.
 */
public class MaintainRecordMainActivity_ViewBinding implements Unbinder {
  private MaintainRecordMainActivity target;

  /**
   * Holds the btnMore view so unbind can remove its click listener.
   */
  private View view2131361918;

  /**
   * Stored as a plain View because unbind only needs it to remove the listener.
   */
  private View lyInfoView;

  private View btnBackView;

  public MaintainRecordMainActivity_ViewBinding(MaintainRecordMainActivity target) {
    // The one-argument form searches the activity's decor view. It therefore has to run after the
    // content view is set, or the lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainRecordMainActivity_ViewBinding(final MaintainRecordMainActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // Each findRequiredView throws with this description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    view2131361918 = view;
    // Debounced, so repeated quick taps on the more button reach onMore once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    // lyInfo is a LinearLayout, not a button. Setting a click listener on it makes the whole
    // layout clickable and routes its taps to onInfo.
    view = Utils.findRequiredView(source, R.id.lyInfo, "field 'lyInfo' and method 'onInfo'");
    target.lyInfo = Utils.castView(view, R.id.lyInfo, "field 'lyInfo'", LinearLayout.class);
    lyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInfo();
      }
    });
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", SubTextView.class);
    target.tvObject = Utils.findRequiredViewAsType(source, R.id.tvObject, "field 'tvObject'", SubTextView.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", SubTextView.class);
    target.tvNoContent = Utils.findRequiredViewAsType(source, R.id.tvNoContent, "field 'tvNoContent'", SubTextView.class);
    // The two web views are only stored here; nothing is loaded into them by the binding.
    target.wbContent = Utils.findRequiredViewAsType(source, R.id.wbContent, "field 'wbContent'", WebView.class);
    target.tvNoRemark = Utils.findRequiredViewAsType(source, R.id.tvNoRemark, "field 'tvNoRemark'", SubTextView.class);
    target.wbRemark = Utils.findRequiredViewAsType(source, R.id.wbRemark, "field 'wbRemark'", WebView.class);
    target.lyContent = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.lyContent, "field 'lyContent'", LinearLayout.class);
    // Only the id comes from another package's R class. The view must still be a ScrollView, or
    // findRequiredViewAsType throws.
    target.scrollView = Utils.findRequiredViewAsType(source, com.hiflying.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // btnBack is bound after the content views. The order of lookups does not matter, because each
    // one is independent of the others.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.lyRemark = Utils.findRequiredViewAsType(source, R.id.lyRemark, "field 'lyRemark'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MaintainRecordMainActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the already-null listener
    // views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnMore = null;
    target.lyInfo = null;
    target.tvSystem = null;
    target.tvObject = null;
    target.tvPerson = null;
    target.tvNoContent = null;
    target.wbContent = null;
    target.tvNoRemark = null;
    target.wbRemark = null;
    target.lyContent = null;
    target.scrollView = null;
    target.btnBack = null;
    target.lyRemark = null;
    target.lyRoot = null;

    // Removing the listeners drops the anonymous classes that reference the activity, so the views
    // no longer keep it reachable.
    view2131361918.setOnClickListener(null);
    view2131361918 = null;
    lyInfoView.setOnClickListener(null);
    lyInfoView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
