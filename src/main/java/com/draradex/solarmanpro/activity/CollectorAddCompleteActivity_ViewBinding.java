/*
 * Connects CollectorAddCompleteActivity to its layout by finding the back button, title, complete
 * button, success text and list by id. Clicks on back and complete are sent to onBack and onNext
 * through debouncing listeners, which collapse rapid repeat taps into one. unbind nulls those
 * fields and detaches both click listeners; a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CollectorAddCompleteActivity_ViewBinding implements Unbinder {
  private CollectorAddCompleteActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view after the activity's field has
   * been cleared.
   */
  private View btnBackView;

  private View tvCompleteView;

  public CollectorAddCompleteActivity_ViewBinding(CollectorAddCompleteActivity target) {
    // Searches the whole window, so setContentView must have run before binding, as it does in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  public CollectorAddCompleteActivity_ViewBinding(final CollectorAddCompleteActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id comes from another module's R class, not from this app's own resources.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onNext'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tvSuccess, "field 'tvSuccess'", SubTextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    CollectorAddCompleteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.tvSuccess = null;
    target.lvList = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
