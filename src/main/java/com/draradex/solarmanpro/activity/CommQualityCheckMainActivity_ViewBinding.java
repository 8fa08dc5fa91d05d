/*
 * Binds CommQualityCheckMainActivity's view fields to views found by id under a root view, and
 * wires three click handlers (back, complete and get solution) through ButterKnife's debouncing
 * listener. The constructor must run after the activity's layout is in place. Every lookup is
 * required and fails if the id is absent or the view has another type. unbind reverses the work:
 * it clears the activity's fields, detaches the three listeners and drops the held views, and it
 * may be called only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CommQualityCheckMainActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can clear the activity's fields. It is null after unbind, which is how a
   * second unbind is detected.
   */
  private CommQualityCheckMainActivity target;

  /**
   * Kept only so that unbind can remove the click listener set on this view; the same applies to
   * the other view* fields.
   */
  private View viewBtnBack;

  private View viewTvComplete;

  private View viewTvGetSolution;

  /**
   * Uses the window's decor view as the search root, so ids anywhere in the activity's window are
   * found. getWindow() needs the activity to be attached.
   */
  public CommQualityCheckMainActivity_ViewBinding(CommQualityCheckMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommQualityCheckMainActivity_ViewBinding(final CommQualityCheckMainActivity target,
      View source) {
    this.target = target;

    View view;
    // Found first as a plain View so the same reference can be cast into the field and also kept
    // for listener removal. The string is the message used if the lookup fails.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    viewBtnBack = view;
    // The debouncing listener ignores further clicks, on this or any other debounced view, until
    // the main thread has run its next message, so a fast double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    // The title id is resolved from the rxwidget module's R class rather than this app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onComplete'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    viewTvComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onComplete();
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.ivLoading, "field 'ivLoading'", ImageView.class);
    target.tvCheckSn = Utils.findRequiredViewAsType(source, R.id.tvCheckSn, "field 'tvCheckSn'", SubTextView.class);
    target.ryLoading = Utils.findRequiredViewAsType(source, R.id.ryLoading, "field 'ryLoading'", RelativeLayout.class);
    target.ryRoot = Utils.findRequiredViewAsType(source, R.id.ryRoot, "field 'ryRoot'", RelativeLayout.class);
    target.ryTop = Utils.findRequiredViewAsType(source, R.id.ryTop, "field 'ryTop'", RelativeLayout.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.ivResult, "field 'ivResult'", ImageView.class);
    target.tvResultTitle = Utils.findRequiredViewAsType(source, R.id.tvResultTitle, "field 'tvResultTitle'", SubTextView.class);
    target.tvResultDesc = Utils.findRequiredViewAsType(source, R.id.tvResultDesc, "field 'tvResultDesc'", SubTextView.class);
    target.tvResultTips = Utils.findRequiredViewAsType(source, R.id.tvResultTips, "field 'tvResultTips'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvGetSolution, "field 'tvGetSolution' and method 'onSolution'");
    target.tvGetSolution = Utils.castView(view, R.id.tvGetSolution, "field 'tvGetSolution'", SubTextView.class);
    viewTvGetSolution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSolution();
      }
    });
    target.lyGetSolution = Utils.findRequiredViewAsType(source, R.id.lyGetSolution, "field 'lyGetSolution'", LinearLayout.class);
    target.lyCheckList = Utils.findRequiredViewAsType(source, R.id.lyCheckList, "field 'lyCheckList'", LinearLayout.class);
    target.svCheck = Utils.findRequiredViewAsType(source, R.id.svCheck, "field 'svCheck'", SubScrollView.class);
  }

  @Override
  public void unbind() {
    CommQualityCheckMainActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field lets the activity drop its references to the views. Each field assigned
    // in the constructor is cleared here, so a new binding needs a line in both places.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.ivLoading = null;
    target.tvCheckSn = null;
    target.ryLoading = null;
    target.ryRoot = null;
    target.ryTop = null;
    target.ivResult = null;
    target.tvResultTitle = null;
    target.tvResultDesc = null;
    target.tvResultTips = null;
    target.tvGetSolution = null;
    target.lyGetSolution = null;
    target.lyCheckList = null;
    target.svCheck = null;

    // The anonymous listeners capture the activity, so removing them breaks that reference from
    // the views. This needs the view fields to still be set, which holds because unbind can run
    // only once.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvComplete.setOnClickListener(null);
    viewTvComplete = null;
    viewTvGetSolution.setOnClickListener(null);
    viewTvGetSolution = null;
  }
}
