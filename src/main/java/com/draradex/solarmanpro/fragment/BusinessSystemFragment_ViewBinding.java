/*
 * Connects the fragment's annotated view fields to views looked up by id in the inflated layout,
 * and routes taps on the three header tiles to onItem1, onItem2 and onItem3. The constructor does
 * every lookup at once and fails if a required view is missing or has the wrong type. unbind
 * reverses this by nulling each field and removing the click listeners. An instance can be
 * released only once, since a second unbind throws.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessSystemFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here means the bindings are already released.
   */
  private BusinessSystemFragment target;

  /**
   * Kept so unbind can still detach the listener after the fragment's own field has been cleared.
   */
  private View lyItem1View;

  private View lyItem2View;

  private View lyItem3View;

  public BusinessSystemFragment_ViewBinding(final BusinessSystemFragment target, View source) {
    this.target = target;

    View view;
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.lyHeader, "field 'lyHeader'", LinearLayout.class);
    target.mSvSystem = Utils.findRequiredViewAsType(source, R.id.mSvSystem, "field 'mSvSystem'", SwipeRefreshLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.ivItem1, "field 'ivItem1'", ImageView.class);
    target.ivItemNew1 = Utils.findRequiredViewAsType(source, R.id.ivItemNew1, "field 'ivItemNew1'", ImageView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tvItem1, "field 'tvItem1'", SubTextView.class);
    // Looked up as a plain View first, so the same object serves both as the typed field and as
    // the click target.
    view = Utils.findRequiredView(source, R.id.lyItem1, "field 'lyItem1' and method 'onItem1'");
    target.lyItem1 = Utils.castView(view, R.id.lyItem1, "field 'lyItem1'", LinearLayout.class);
    lyItem1View = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap calls onItem1 only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem1();
      }
    });
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.ivItem2, "field 'ivItem2'", ImageView.class);
    target.ivItemNew2 = Utils.findRequiredViewAsType(source, R.id.ivItemNew2, "field 'ivItemNew2'", ImageView.class);
    target.tvItem2 = Utils.findRequiredViewAsType(source, R.id.tvItem2, "field 'tvItem2'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem2, "field 'lyItem2' and method 'onItem2'");
    target.lyItem2 = Utils.castView(view, R.id.lyItem2, "field 'lyItem2'", LinearLayout.class);
    lyItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyItem3, "field 'lyItem3' and method 'onItem3'");
    target.lyItem3 = Utils.castView(view, R.id.lyItem3, "field 'lyItem3'", LinearLayout.class);
    lyItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem3();
      }
    });
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.flHeader, "field 'flHeader'", FrameLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.lySystem = Utils.findRequiredViewAsType(source, R.id.lySystem, "field 'lySystem'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessSystemFragment target = this.target;
    // A second unbind fails with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyHeader = null;
    target.mSvSystem = null;
    target.ivHeader = null;
    target.ivItem1 = null;
    target.ivItemNew1 = null;
    target.tvItem1 = null;
    target.lyItem1 = null;
    target.ivItem2 = null;
    target.ivItemNew2 = null;
    target.tvItem2 = null;
    target.lyItem2 = null;
    target.lyItem3 = null;
    target.flHeader = null;
    target.ivNoData = null;
    target.lySystem = null;

    // Each listener holds the fragment, so removing it lets the fragment be collected even if the
    // views outlive it.
    lyItem1View.setOnClickListener(null);
    lyItem1View = null;
    lyItem2View.setOnClickListener(null);
    lyItem2View = null;
    lyItem3View.setOnClickListener(null);
    lyItem3View = null;
  }
}
