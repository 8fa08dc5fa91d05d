/*
 * Binds the child views of a TaskPendingThingView into its fields and wires click listeners that
 * call its list-showing methods, then undoes both in unbind. The constructor looks up each view by
 * id under the source root, casts it to the field's type and assigns it. Every view that gets a
 * click handler is also kept in a private field so unbind can detach its listener. Some handlers
 * are shared: lyProcessed and tvProcessedTitle both call showPendingProcessedList, and the MyStart
 * and Copy2Me row/title pairs do the same with their own methods. unbind may run only once; a
 * second call throws.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class TaskPendingThingView_ViewBinding implements Unbinder {
  /**
   * The view being bound, which the click listeners call back into; unbind sets it to null and
   * later calls use that as the already-cleared check.
   */
  private TaskPendingThingView target;

  /**
   * This and the following twelve bound* fields hold the thirteen clickable views, kept only so
   * unbind can remove their listeners; views bound without a handler (tvWait, tvProcessing,
   * tvProcessed, tvMyStart, tvCopy2Me, ivUnread) get no such field.
   */
  private View boundLyPending;

  private View boundTvWaitTimeOut;

  private View boundFlWait;

  private View boundTvProcessingTimeOut;

  private View boundFlProcessing;

  private View boundTvProcessedTimeOut;

  private View boundLyProcessed;

  private View boundTvMyStartTimeOut;

  private View boundLyMyStart;

  private View boundLyCopy2Me;

  private View boundTvProcessedTitle;

  private View boundTvMyStartTitle;

  private View boundTvCopy2MeTitle;

  /**
   * Uses the target itself as the lookup root, so its layout must already be inflated into it
   * before this runs.
   */
  public TaskPendingThingView_ViewBinding(TaskPendingThingView target) {
    this(target, target);
  }

  /**
   * Each findRequiredView throws if the id is absent under source, and each castView throws if the
   * view is not of the given class; the description string only feeds the error message.
   */
  public TaskPendingThingView_ViewBinding(final TaskPendingThingView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.lyPending, "field 'lyPending' and method 'showPendingList'");
    target.lyPending = Utils.castView(view, R.id.lyPending, "field 'lyPending'", LinearLayout.class);
    boundLyPending = view;
    // The debouncing listener ignores further clicks on any debounced view until a reset posted to
    // the main thread runs, so a rapid double tap calls showPendingList once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingList();
      }
    });
    target.tvWait = Utils.findRequiredViewAsType(source, R.id.tvWait, "field 'tvWait'", SubTextView.class);
    // The timeout label and the wait frame get different handlers: a tap on tvWaitTimeOut calls
    // showPendingWaitList2, while flWait calls showPendingWaitList; the Processing, Processed and
    // MyStart blocks repeat this pattern with their own method pairs.
    view = Utils.findRequiredView(source, R.id.tvWaitTimeOut, "field 'tvWaitTimeOut' and method 'showPendingWaitList2'");
    target.tvWaitTimeOut = Utils.castView(view, R.id.tvWaitTimeOut, "field 'tvWaitTimeOut'", SubTextView.class);
    boundTvWaitTimeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingWaitList2();
      }
    });
    view = Utils.findRequiredView(source, R.id.flWait, "field 'flWait' and method 'showPendingWaitList'");
    target.flWait = Utils.castView(view, R.id.flWait, "field 'flWait'", FrameLayout.class);
    boundFlWait = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingWaitList();
      }
    });
    target.tvProcessing = Utils.findRequiredViewAsType(source, R.id.tvProcessing, "field 'tvProcessing'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvProcessingTimeOut, "field 'tvProcessingTimeOut' and method 'showPendingProcessingList2'");
    target.tvProcessingTimeOut = Utils.castView(view, R.id.tvProcessingTimeOut, "field 'tvProcessingTimeOut'", SubTextView.class);
    boundTvProcessingTimeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingProcessingList2();
      }
    });
    view = Utils.findRequiredView(source, R.id.flProcessing, "field 'flProcessing' and method 'showPendingProcessingList'");
    target.flProcessing = Utils.castView(view, R.id.flProcessing, "field 'flProcessing'", FrameLayout.class);
    boundFlProcessing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingProcessingList();
      }
    });
    target.tvProcessed = Utils.findRequiredViewAsType(source, R.id.tvProcessed, "field 'tvProcessed'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvProcessedTimeOut, "field 'tvProcessedTimeOut' and method 'showPendingProcessedList2'");
    target.tvProcessedTimeOut = Utils.castView(view, R.id.tvProcessedTimeOut, "field 'tvProcessedTimeOut'", SubTextView.class);
    boundTvProcessedTimeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingProcessedList2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyProcessed, "field 'lyProcessed' and method 'showPendingProcessedList'");
    target.lyProcessed = Utils.castView(view, R.id.lyProcessed, "field 'lyProcessed'", LinearLayout.class);
    boundLyProcessed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingProcessedList();
      }
    });
    target.tvMyStart = Utils.findRequiredViewAsType(source, R.id.tvMyStart, "field 'tvMyStart'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvMyStartTimeOut, "field 'tvMyStartTimeOut' and method 'showPendingMyStartList2'");
    target.tvMyStartTimeOut = Utils.castView(view, R.id.tvMyStartTimeOut, "field 'tvMyStartTimeOut'", SubTextView.class);
    boundTvMyStartTimeOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingMyStartList2();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyMyStart, "field 'lyMyStart' and method 'showPendingMyStartList'");
    target.lyMyStart = Utils.castView(view, R.id.lyMyStart, "field 'lyMyStart'", LinearLayout.class);
    boundLyMyStart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingMyStartList();
      }
    });
    target.tvCopy2Me = Utils.findRequiredViewAsType(source, R.id.tvCopy2Me, "field 'tvCopy2Me'", SubTextView.class);
    // ivUnread is bound as a field only and has no click handler.
    target.ivUnread = Utils.findRequiredViewAsType(source, R.id.ivUnread, "field 'ivUnread'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lyCopy2Me, "field 'lyCopy2Me' and method 'showPendingCopyList'");
    target.lyCopy2Me = Utils.castView(view, R.id.lyCopy2Me, "field 'lyCopy2Me'", LinearLayout.class);
    boundLyCopy2Me = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingCopyList();
      }
    });
    // The title views reuse the handlers already attached to their rows, so tapping a title or its
    // row opens the same list.
    view = Utils.findRequiredView(source, R.id.tvProcessedTitle, "field 'tvProcessedTitle' and method 'showPendingProcessedList'");
    target.tvProcessedTitle = Utils.castView(view, R.id.tvProcessedTitle, "field 'tvProcessedTitle'", SubTextView.class);
    boundTvProcessedTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingProcessedList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvMyStartTitle, "field 'tvMyStartTitle' and method 'showPendingMyStartList'");
    target.tvMyStartTitle = Utils.castView(view, R.id.tvMyStartTitle, "field 'tvMyStartTitle'", SubTextView.class);
    boundTvMyStartTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingMyStartList();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCopy2MeTitle, "field 'tvCopy2MeTitle' and method 'showPendingCopyList'");
    target.tvCopy2MeTitle = Utils.castView(view, R.id.tvCopy2MeTitle, "field 'tvCopy2MeTitle'", SubTextView.class);
    boundTvCopy2MeTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPendingCopyList();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local and nulling the field before any other work makes a repeated unbind hit
    // the IllegalStateException rather than touch already-cleared fields.
    TaskPendingThingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every target field drops the view's references to the bound children, so after this
    // the target's fields read null.
    target.lyPending = null;
    target.tvWait = null;
    target.tvWaitTimeOut = null;
    target.flWait = null;
    target.tvProcessing = null;
    target.tvProcessingTimeOut = null;
    target.flProcessing = null;
    target.tvProcessed = null;
    target.tvProcessedTimeOut = null;
    target.lyProcessed = null;
    target.tvMyStart = null;
    target.tvMyStartTimeOut = null;
    target.lyMyStart = null;
    target.tvCopy2Me = null;
    target.ivUnread = null;
    target.lyCopy2Me = null;
    target.tvProcessedTitle = null;
    target.tvMyStartTitle = null;
    target.tvCopy2MeTitle = null;

    // The anonymous listeners capture target, so removing them from each view, then dropping the
    // view reference, keeps the views from holding the target through their listeners.
    boundLyPending.setOnClickListener(null);
    boundLyPending = null;
    boundTvWaitTimeOut.setOnClickListener(null);
    boundTvWaitTimeOut = null;
    boundFlWait.setOnClickListener(null);
    boundFlWait = null;
    boundTvProcessingTimeOut.setOnClickListener(null);
    boundTvProcessingTimeOut = null;
    boundFlProcessing.setOnClickListener(null);
    boundFlProcessing = null;
    boundTvProcessedTimeOut.setOnClickListener(null);
    boundTvProcessedTimeOut = null;
    boundLyProcessed.setOnClickListener(null);
    boundLyProcessed = null;
    boundTvMyStartTimeOut.setOnClickListener(null);
    boundTvMyStartTimeOut = null;
    boundLyMyStart.setOnClickListener(null);
    boundLyMyStart = null;
    boundLyCopy2Me.setOnClickListener(null);
    boundLyCopy2Me = null;
    boundTvProcessedTitle.setOnClickListener(null);
    boundTvProcessedTitle = null;
    boundTvMyStartTitle.setOnClickListener(null);
    boundTvMyStartTitle = null;
    boundTvCopy2MeTitle.setOnClickListener(null);
    boundTvCopy2MeTitle = null;
  }
}
