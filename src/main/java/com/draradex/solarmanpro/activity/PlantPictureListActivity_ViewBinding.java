/*
 * Binds PlantPictureListActivity's back button, title, add button, empty-state text, picture grid
 * and root layout with ButterKnife. Clicks on btnBack go to onBack, and clicks on both btnAdd and
 * tvNoPic go to onAdd. The constructor finds and casts each required view under source and keeps
 * the three clickable views. unbind, allowed only once, clears the activity's fields and detaches
 * those listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantPictureListActivity_ViewBinding implements Unbinder {
  private PlantPictureListActivity target;

  private View btnBackView;

  private View btnAddView;

  private View tvNoPicView;

  public PlantPictureListActivity_ViewBinding(PlantPictureListActivity target) {
    // Searches from the window's decor view, so setContentView must run first, which the activity
    // does before calling ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  public PlantPictureListActivity_ViewBinding(final PlantPictureListActivity target, View source) {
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
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // tvNoPic shares onAdd with btnAdd, so tapping the empty-state text also starts an add,
    // subject to the same permission and count checks.
    view = Utils.findRequiredView(source, R.id.tvNoPic, "field 'tvNoPic' and method 'onAdd'");
    target.tvNoPic = Utils.castView(view, R.id.tvNoPic, "field 'tvNoPic'", SubTextView.class);
    tvNoPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.rcvPic = Utils.findRequiredViewAsType(source, R.id.rcvPic, "field 'rcvPic'", RecyclerView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantPictureListActivity target = this.target;
    // Throws on a repeated call because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.tvNoPic = null;
    target.rcvPic = null;
    target.lyRoot = null;

    // Detaches the click listeners, each of which holds the activity, before dropping the saved
    // views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvNoPicView.setOnClickListener(null);
    tvNoPicView = null;
  }
}
