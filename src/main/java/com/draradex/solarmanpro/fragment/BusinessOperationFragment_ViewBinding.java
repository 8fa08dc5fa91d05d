/*
 * Copies views from an inflated BusinessOperationFragment layout into the fragment's fields. It
 * makes three item rows clickable, and each row calls its own handler (onItem1, onItem2 or
 * onItem3). Each item has an icon, a second ImageView, a text view and the clickable row, and they
 * are bound in that order. Any missing or mistyped view throws, with the field name in the
 * message. The three row views are kept in their own fields so unbind can detach their listeners
 * after it clears the fragment's fields, and unbind may run only once.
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

public class BusinessOperationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from the constructor until unbind, which clears it first so a second call is
   * rejected.
   */
  private BusinessOperationFragment target;

  /**
   * Row references kept only for unbind; each pairs with one fragment field, lyItem1, lyItem2 or
   * lyItem3.
   */
  private View item1View;

  private View item2View;

  private View item3View;

  public BusinessOperationFragment_ViewBinding(final BusinessOperationFragment target, View source) {
    this.target = target;

    View view;
    target.mSvDetail = Utils.findRequiredViewAsType(source, R.id.mSvDetail, "field 'mSvDetail'", SwipeRefreshLayout.class);
    target.lyHeader = Utils.findRequiredViewAsType(source, R.id.lyHeader, "field 'lyHeader'", LinearLayout.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.ivItem1, "field 'ivItem1'", ImageView.class);
    target.ivItemNew1 = Utils.findRequiredViewAsType(source, R.id.ivItemNew1, "field 'ivItemNew1'", ImageView.class);
    target.tvItem1 = Utils.findRequiredViewAsType(source, R.id.tvItem1, "field 'tvItem1'", SubTextView.class);
    // The row is fetched as a plain View so that the same reference feeds the cast field,
    // item1View and the listener; items 2 and 3 repeat this pattern.
    view = Utils.findRequiredView(source, R.id.lyItem1, "field 'lyItem1' and method 'onItem1'");
    target.lyItem1 = Utils.castView(view, R.id.lyItem1, "field 'lyItem1'", LinearLayout.class);
    item1View = view;
    // Clicks are debounced, so a quick double tap calls onItem1 only once.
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
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem2();
      }
    });
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.ivItem3, "field 'ivItem3'", ImageView.class);
    target.ivItemNew3 = Utils.findRequiredViewAsType(source, R.id.ivItemNew3, "field 'ivItemNew3'", ImageView.class);
    target.tvItem3 = Utils.findRequiredViewAsType(source, R.id.tvItem3, "field 'tvItem3'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyItem3, "field 'lyItem3' and method 'onItem3'");
    target.lyItem3 = Utils.castView(view, R.id.lyItem3, "field 'lyItem3'", LinearLayout.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItem3();
      }
    });
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.flHeader, "field 'flHeader'", FrameLayout.class);
    target.ivNoData = Utils.findRequiredViewAsType(source, R.id.ivNoData, "field 'ivNoData'", ImageView.class);
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    BusinessOperationFragment target = this.target;
    // Calling unbind twice throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSvDetail = null;
    target.lyHeader = null;
    target.ivItem1 = null;
    target.ivItemNew1 = null;
    target.tvItem1 = null;
    target.lyItem1 = null;
    target.ivItem2 = null;
    target.ivItemNew2 = null;
    target.tvItem2 = null;
    target.lyItem2 = null;
    target.ivItem3 = null;
    target.ivItemNew3 = null;
    target.tvItem3 = null;
    target.lyItem3 = null;
    target.flHeader = null;
    target.ivNoData = null;
    target.lyDetail = null;

    // The listeners come off after the fields are nulled; this works because the row views are
    // still held here, and it stops the views from keeping the fragment reachable.
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
  }
}
