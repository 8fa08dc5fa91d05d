/*
 * Binds MaintainRecordObjectActivity's back, add and save controls, the object text entry, the
 * device tab strip and the device list. It routes clicks on btnBack, btnAdd and tvSave to onBack,
 * onAdd and onSave. The views are looked up under a single root, by default the window's decor
 * view, and written straight into the activity's package-visible fields. So the constructor has to
 * run after the layout is set. unbind clears those thirteen fields and the three listeners, and
 * refuses a second call.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of MaintainRecordObjectActivity; ButterKnife finds it by name at run time.
 */
public class MaintainRecordObjectActivity_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value means the binding has already been released.
   */
  private MaintainRecordObjectActivity target;

  /**
   * btnBackView, btnAddView and view2131363220 are kept only so unbind can detach their click
   * listeners.
   */
  private View btnBackView;

  private View btnAddView;

  /**
   * Holds the tvSave view.
   */
  private View view2131363220;

  public MaintainRecordObjectActivity_ViewBinding(MaintainRecordObjectActivity target) {
    // Uses the decor view as the search root, so all ids must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainRecordObjectActivity_ViewBinding(final MaintainRecordObjectActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if btnBack is missing, and castView throws if it is not a
    // SubImageButton.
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
    // Debounced like the other buttons, so a fast double tap calls onAdd once.
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    // lyMore's id comes from another package's R class but must still resolve to a LinearLayout
    // under the same root.
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.lyObjectText = Utils.findRequiredViewAsType(source, R.id.lyObjectText, "field 'lyObjectText'", LinearLayout.class);
    target.etObject = Utils.findRequiredViewAsType(source, R.id.etObject, "field 'etObject'", SubEditText.class);
    target.tvObject = Utils.findRequiredViewAsType(source, R.id.tvObject, "field 'tvObject'", SubTextView.class);
    target.lyObjectDevice = Utils.findRequiredViewAsType(source, R.id.lyObjectDevice, "field 'lyObjectDevice'", LinearLayout.class);
    // The tab strip, its inner layout and the device list are only stored; the binding attaches no
    // listeners to them.
    target.hsvDeviceTab = Utils.findRequiredViewAsType(source, R.id.hsvDeviceTab, "field 'hsvDeviceTab'", HorizontalScrollView.class);
    target.lyDeviceTab = Utils.findRequiredViewAsType(source, R.id.lyDeviceTab, "field 'lyDeviceTab'", LinearLayout.class);
    target.lyDeviceList = Utils.findRequiredViewAsType(source, R.id.lyDeviceList, "field 'lyDeviceList'", LinearLayout.class);
    target.lvDeviceList = Utils.findRequiredViewAsType(source, R.id.lvDeviceList, "field 'lvDeviceList'", ListView.class);
    // tvSave is a text view used as a button. Setting the listener also makes it clickable and
    // sends taps to onSave.
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    view2131363220 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSave();
      }
    });
  }

  @Override
  public void unbind() {
    MaintainRecordObjectActivity target = this.target;
    // A second unbind throws here instead of failing on the already-null listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.lyMore = null;
    target.lyObjectText = null;
    target.etObject = null;
    target.tvObject = null;
    target.lyObjectDevice = null;
    target.hsvDeviceTab = null;
    target.lyDeviceTab = null;
    target.lyDeviceList = null;
    target.lvDeviceList = null;
    target.tvSave = null;

    // Detaching the listeners releases the anonymous classes that hold the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    view2131363220.setOnClickListener(null);
    view2131363220 = null;
  }
}
