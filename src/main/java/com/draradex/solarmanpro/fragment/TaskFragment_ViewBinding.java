/*
 * Wires a TaskFragment to its inflated layout. The constructor looks up seven views by id and
 * stores them in the fragment's fields. It also attaches debounced click listeners that send
 * btnAlert taps to onMessage and btnAdd taps to onAdd. unbind reverses this by nulling those
 * fields and detaching both listeners, and it may run only once per binding.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class TaskFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null here to detect a second call.
   */
  private TaskFragment target;

  /**
   * Keeps the btnAlert view so unbind can still remove its listener after the fragment's field has
   * been cleared.
   */
  private View view2131362277;

  private View view2131362222;

  public TaskFragment_ViewBinding(final TaskFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the layout lacks the id or the view has a
    // different type, so a mismatched layout fails at bind time.
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tvUser, "field 'tvUser'", SubTextView.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", SubTextView.class);
    target.lyTask = Utils.findRequiredViewAsType(source, R.id.lyTask, "field 'lyTask'", LinearLayout.class);
    target.srTask = Utils.findRequiredViewAsType(source, R.id.srTask, "field 'srTask'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAlert, "field 'btnAlert' and method 'onMessage'");
    target.btnAlert = Utils.castView(view, R.id.btnAlert, "field 'btnAlert'", SubImageButton.class);
    view2131362277 = view;
    // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
    // onMessage twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessage();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    view2131362222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.tvRedNum = Utils.findRequiredViewAsType(source, R.id.tvRedNum, "field 'tvRedNum'", SubTextView.class);
  }

  @Override
  public void unbind() {
    TaskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUser = null;
    target.tvDescribe = null;
    target.lyTask = null;
    target.srTask = null;
    target.btnAlert = null;
    target.btnAdd = null;
    target.tvRedNum = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which capture
    // the fragment.
    view2131362277.setOnClickListener(null);
    view2131362277 = null;
    view2131362222.setOnClickListener(null);
    view2131362222 = null;
  }
}
