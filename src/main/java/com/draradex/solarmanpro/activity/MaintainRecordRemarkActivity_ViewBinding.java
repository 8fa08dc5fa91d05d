/*
 * Binds a MaintainRecordRemarkActivity to its layout. It finds the back button, title, save
 * button, rich editor, font panel and root layout by id and stores them in the activity's fields.
 * Debounced click listeners route to onBack and onSave. unbind reverses this once, clearing the
 * fields and detaching both listeners.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.richtextlib.view.FontStylePanel;
import com.draradex.richtextlib.view.RichEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MaintainRecordRemarkActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second call throws instead of clearing twice.
   */
  private MaintainRecordRemarkActivity target;

  /**
   * These views are kept here so that their listeners can be removed after the activity fields are
   * nulled.
   */
  private View btnBackView;
  private View tvSaveView;

  public MaintainRecordRemarkActivity_ViewBinding(MaintainRecordRemarkActivity target) {
    // Searches the whole window's decor view, so any view in the activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainRecordRemarkActivity_ViewBinding(final MaintainRecordRemarkActivity target, View source) {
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
    // A layout without tvSave makes findRequiredView fail with this description; the activity's
    // save flow depends on this listener.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
    target.fontStylePanel = Utils.findRequiredViewAsType(source, R.id.fontStylePanel, "field 'fontStylePanel'", FontStylePanel.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    MaintainRecordRemarkActivity target = this.target;
    // The check happens before anything is cleared, so a failed second call leaves no partial
    // state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.richEditText = null;
    target.fontStylePanel = null;
    target.lyRoot = null;

    // Detaching the listeners drops their references to the activity, so the activity is no longer
    // held through these views.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
