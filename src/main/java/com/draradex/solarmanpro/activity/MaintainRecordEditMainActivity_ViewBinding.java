/*
 * Binds the maintenance-record edit screen's views into the fields of a
 * MaintainRecordEditMainActivity. It also wires nine of those views to the activity's click
 * handlers. Each clickable view is looked up once, cast, stored on the activity and kept in a
 * private field here. That private copy lets unbind detach the listener later, after the
 * activity's own field has been nulled. Clicks go through DebouncingOnClickListener, which
 * suppresses a second click arriving before the first one has been handled. The binding is single
 * use: construct it once, and call unbind at most once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.richtextlib.view.FontStylePanel;
import com.draradex.richtextlib.view.RichEditText;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MaintainRecordEditMainActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind nulls this reference and uses null as the marker that
   * the bindings are already cleared.
   */
  private MaintainRecordEditMainActivity target;

  /**
   * This field and the eight like it below hold the views that got click listeners. unbind can
   * then remove the listeners without reading the activity's fields, which it has already nulled.
   */
  private View tvBackView;

  private View tvSaveView;

  private View lyPersonView;

  private View lyMaintainTimeView;

  private View tvSystemTypeView;

  private View lySystemView;

  private View tvObjectTypeView;

  private View lyObjectView;

  private View tvRemarkView;

  /**
   * Uses the window's decor view as the lookup root, so the whole activity layout is searched. It
   * must run after setContentView, or the required-view lookups fail for every id.
   */
  public MaintainRecordEditMainActivity_ViewBinding(MaintainRecordEditMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Order inside this constructor does not matter between views, but each listener must be
   * attached to the same View instance that is stored in its matching private field.
   */
  public MaintainRecordEditMainActivity_ViewBinding(final MaintainRecordEditMainActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method. It only appears in the
    // error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    tvBackView = view;
    // The anonymous listener captures the final target parameter, not this.target. Clicks
    // therefore still reach the activity after unbind nulls the field, unless the listener itself
    // is removed as unbind does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id comes from another module's R class, so the layout must include a view with
    // that module's id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    target.tvPerson = Utils.findRequiredViewAsType(source, R.id.tvPerson, "field 'tvPerson'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyPerson, "field 'lyPerson' and method 'onPerson'");
    target.lyPerson = Utils.castView(view, R.id.lyPerson, "field 'lyPerson'", LinearLayout.class);
    lyPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPerson();
      }
    });
    target.tvMaintainTime = Utils.findRequiredViewAsType(source, R.id.tvMaintainTime, "field 'tvMaintainTime'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyMaintainTime, "field 'lyMaintainTime' and method 'toPickDate'");
    target.lyMaintainTime = Utils.castView(view, R.id.lyMaintainTime, "field 'lyMaintainTime'", LinearLayout.class);
    lyMaintainTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPickDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSystemType, "field 'tvSystemType' and method 'onSystemType'");
    target.tvSystemType = Utils.castView(view, R.id.tvSystemType, "field 'tvSystemType'", SubTextView.class);
    tvSystemTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystemType();
      }
    });
    target.tvSystem = Utils.findRequiredViewAsType(source, R.id.tvSystem, "field 'tvSystem'", SubTextView.class);
    // Bound as a plain View with no cast, so any view type in the layout satisfies this field.
    target.dlSystem = Utils.findRequiredView(source, R.id.dlSystem, "field 'dlSystem'");
    view = Utils.findRequiredView(source, R.id.lySystem, "field 'lySystem' and method 'onSystem'");
    target.lySystem = Utils.castView(view, R.id.lySystem, "field 'lySystem'", LinearLayout.class);
    lySystemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSystem();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvObjectType, "field 'tvObjectType' and method 'onObjectType'");
    target.tvObjectType = Utils.castView(view, R.id.tvObjectType, "field 'tvObjectType'", SubTextView.class);
    tvObjectTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObjectType();
      }
    });
    target.tvObject = Utils.findRequiredViewAsType(source, R.id.tvObject, "field 'tvObject'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyObject, "field 'lyObject' and method 'onObject'");
    target.lyObject = Utils.castView(view, R.id.lyObject, "field 'lyObject'", LinearLayout.class);
    lyObjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onObject();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    // Like tvTitle, lyContent and the scroll view below resolve ids from R classes of other
    // packages. Each must still exist in this activity's layout.
    target.lyContent = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.lyContent, "field 'lyContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, com.hiflying.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.tvRemark, "field 'tvRemark' and method 'onRemark'");
    target.tvRemark = Utils.castView(view, R.id.tvRemark, "field 'tvRemark'", SubTextView.class);
    tvRemarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemark();
      }
    });
    target.lyBottom = Utils.findRequiredViewAsType(source, R.id.lyBottom, "field 'lyBottom'", RelativeLayout.class);
    target.ryRoot = Utils.findRequiredViewAsType(source, R.id.ryRoot, "field 'ryRoot'", RelativeLayout.class);
    target.lySystemType = Utils.findRequiredViewAsType(source, R.id.lySystemType, "field 'lySystemType'", LinearLayout.class);
    target.lyObjectType = Utils.findRequiredViewAsType(source, R.id.lyObjectType, "field 'lyObjectType'", LinearLayout.class);
    // The rich editor and its font style panel are only bound here. Any wiring between them is
    // done elsewhere.
    target.richEditText = Utils.findRequiredViewAsType(source, R.id.richEditText, "field 'richEditText'", RichEditText.class);
    target.fontStylePanel = Utils.findRequiredViewAsType(source, R.id.fontStylePanel, "field 'fontStylePanel'", FontStylePanel.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local before clearing it, so the code below can keep using the
    // activity while this binding already reports itself as cleared.
    MaintainRecordEditMainActivity target = this.target;
    // A second call to unbind lands here, because the first call left the target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbinding. Code in the
    // activity that touches these fields afterwards will see null.
    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.toolbar = null;
    target.tvPerson = null;
    target.lyPerson = null;
    target.tvMaintainTime = null;
    target.lyMaintainTime = null;
    target.tvSystemType = null;
    target.tvSystem = null;
    target.dlSystem = null;
    target.lySystem = null;
    target.tvObjectType = null;
    target.tvObject = null;
    target.lyObject = null;
    target.etName = null;
    target.lyContent = null;
    target.scrollView = null;
    target.tvRemark = null;
    target.lyBottom = null;
    target.ryRoot = null;
    target.lySystemType = null;
    target.lyObjectType = null;
    target.richEditText = null;
    target.fontStylePanel = null;

    // Listeners are removed from the saved view references, because the activity's copies were
    // nulled above. The saved references are then dropped too.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    lyPersonView.setOnClickListener(null);
    lyPersonView = null;
    lyMaintainTimeView.setOnClickListener(null);
    lyMaintainTimeView = null;
    tvSystemTypeView.setOnClickListener(null);
    tvSystemTypeView = null;
    lySystemView.setOnClickListener(null);
    lySystemView = null;
    tvObjectTypeView.setOnClickListener(null);
    tvObjectTypeView = null;
    lyObjectView.setOnClickListener(null);
    lyObjectView = null;
    tvRemarkView.setOnClickListener(null);
    tvRemarkView = null;
  }
}
