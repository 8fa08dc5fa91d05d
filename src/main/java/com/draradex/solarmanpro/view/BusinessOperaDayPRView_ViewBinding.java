/*
 * Connects BusinessOperaDayPRView to its layout. The constructor looks up each view by id in
 * source and stores it in the matching field of target. For the six clickable views it also
 * attaches a listener that calls the target's handler. It keeps those six views so that unbind()
 * can detach the listeners; unbind() also nulls every bound field and may run only once.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;

public class BusinessOperaDayPRView_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), which is how a repeated unbind is detected.
   */
  private BusinessOperaDayPRView target;

  /**
   * Kept only so unbind() can clear the click listener on each of these views.
   */
  private View lyDayPrView;
  private View btnLeftView;
  private View tvDateView;
  private View btnRightView;
  private View lyRankView;
  private View lyExpandView;

  /**
   * Uses the view itself as the root to search, so every id must be in its own inflated layout.
   */
  public BusinessOperaDayPRView_ViewBinding(BusinessOperaDayPRView target) {
    this(target, target);
  }

  public BusinessOperaDayPRView_ViewBinding(final BusinessOperaDayPRView target, View source) {
    this.target = target;

    View view;
    // tvTitle is resolved through the imported rxwidget R class, matching the field's annotation,
    // while the other ids spell out the app's R class in full.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // findRequiredView throws an exception built from this text, naming the field and the method,
    // when the id is missing; castView then checks the type.
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyDayPr, "field 'lyDayPr' and method 'showPlantList'");
    target.lyDayPr = Utils.castView(view, com.sunbeatsolar.business.R.id.lyDayPr, "field 'lyDayPr'", LinearLayout.class);
    lyDayPrView = view;
    // DebouncingOnClickListener drops further debounced clicks until the main thread has run
    // again, so a double tap cannot call a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPlantList();
      }
    });
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
    target.btnLeft = Utils.castView(view, com.sunbeatsolar.business.R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDatePre();
      }
    });
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
    target.tvDate = Utils.castView(view, com.sunbeatsolar.business.R.id.tvDate, "field 'tvDate'", SubTextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showDatePop();
      }
    });
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
    target.btnRight = Utils.castView(view, com.sunbeatsolar.business.R.id.btnRight, "field 'btnRight'", SubImageButton.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateNext();
      }
    });
    // These views have no click handler, so they are bound by lookup and type check alone.
    target.tvRank = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvRank, "field 'tvRank'", SubTextView.class);
    target.ivAttention = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.ivAttention, "field 'ivAttention'", ImageView.class);
    target.lvPlant = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lvPlant, "field 'lvPlant'", ListViewForScrollView.class);
    target.lvContainer = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
    target.tvSort = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvSort, "field 'tvSort'", SubTextView.class);
    target.ivSort = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.ivSort, "field 'ivSort'", ImageView.class);
    target.lySort = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lySort, "field 'lySort'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyRank, "field 'lyRank' and method 'onRank'");
    target.lyRank = Utils.castView(view, com.sunbeatsolar.business.R.id.lyRank, "field 'lyRank'", LinearLayout.class);
    lyRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRank();
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.ivExpand, "field 'ivExpand'", ImageView.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
    target.lyExpand = Utils.castView(view, com.sunbeatsolar.business.R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
    lyExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAll();
      }
    });
  }

  @Override
  public void unbind() {
    BusinessOperaDayPRView target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.lyDayPr = null;
    target.btnLeft = null;
    target.tvDate = null;
    target.btnRight = null;
    target.tvRank = null;
    target.ivAttention = null;
    target.lvPlant = null;
    target.lvContainer = null;
    target.tvSort = null;
    target.ivSort = null;
    target.lySort = null;
    target.lyRank = null;
    target.ivExpand = null;
    target.lyExpand = null;

    // The listeners are removed so the detached views no longer call into the view object.
    lyDayPrView.setOnClickListener(null);
    lyDayPrView = null;
    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
    lyRankView.setOnClickListener(null);
    lyRankView = null;
    lyExpandView.setOnClickListener(null);
    lyExpandView = null;
  }
}
