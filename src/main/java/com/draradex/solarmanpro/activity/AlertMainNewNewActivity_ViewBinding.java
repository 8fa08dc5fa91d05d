/*
 * Looks up the views of one screen inside a given root view by resource id and stores each one in
 * a field of the target activity. Six of them also get debounced click listeners that call the
 * activity's handler methods. Those six views are kept in this binder's own fields so that unbind
 * can detach their listeners after it has nulled every view field on the activity. Every lookup is
 * required, so the binder must be built after the activity's content view exists. unbind may be
 * called only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AlertMainNewNewActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and checks it to reject a
   * second call.
   */
  private AlertMainNewNewActivity target;

  /**
   * Each clickable view is kept here as well as in the activity field, because unbind nulls the
   * activity fields first and still needs these references to remove the listeners.
   */
  private View btnBackView;

  private View btnAddView;

  private View lyPlantView;

  private View lyDeviceView;

  private View lyPhoneView;

  private View lyNavView;

  /**
   * Searches from the window's decor view, so any view in the window's hierarchy can be found,
   * including the content set on the activity; the window must already hold that content when this
   * runs.
   */
  public AlertMainNewNewActivity_ViewBinding(AlertMainNewNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws IllegalStateException naming the field and method when an id is
   * absent, and castView and findRequiredViewAsType throw when the view is not of the given class.
   * A layout change that drops or retypes one of these views therefore fails here, during binding,
   * rather than later in a handler.
   */
  public AlertMainNewNewActivity_ViewBinding(final AlertMainNewNewActivity target, View source) {
    this.target = target;

    View view;
    // The raw View goes into a local first because it is used three times: cast into the activity
    // field, saved for unbind, and given the click listener.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops a click that follows another before its posted re-enable has
    // run, so two very quick taps call onBack once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
    // This id, like the one for lyRight below, comes from another module's R class, so the layout
    // must use that library id and not a same-named id in this module.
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
    target.lyRight = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyRight, "field 'lyRight'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvAlertLevel = Utils.findRequiredViewAsType(source, R.id.tvAlertLevel, "field 'tvAlertLevel'", SubTextView.class);
    target.tvAlertName = Utils.findRequiredViewAsType(source, R.id.tvAlertName, "field 'tvAlertName'", SubTextView.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tvScope, "field 'tvScope'", SubTextView.class);
    target.tvPlant = Utils.findRequiredViewAsType(source, R.id.tvPlant, "field 'tvPlant'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyPlant, "field 'lyPlant' and method 'toPlant'");
    target.lyPlant = Utils.castView(view, R.id.lyPlant, "field 'lyPlant'", LinearLayout.class);
    lyPlantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlant();
      }
    });
    target.tvDevice = Utils.findRequiredViewAsType(source, R.id.tvDevice, "field 'tvDevice'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyDevice, "field 'lyDevice' and method 'toDevice'");
    target.lyDevice = Utils.castView(view, R.id.lyDevice, "field 'lyDevice'", LinearLayout.class);
    lyDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDevice();
      }
    });
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
    target.lyDate = Utils.findRequiredViewAsType(source, R.id.lyDate, "field 'lyDate'", LinearLayout.class);
    // The ivType0 to ivType4 images and the title, text and container layouts beside them are
    // bound as plain fields with no listeners. They are released only by being nulled in unbind.
    target.ivType0 = Utils.findRequiredViewAsType(source, R.id.ivType0, "field 'ivType0'", ImageView.class);
    target.lyDistributionTitle = Utils.findRequiredViewAsType(source, R.id.lyDistributionTitle, "field 'lyDistributionTitle'", LinearLayout.class);
    target.lyChart = Utils.findRequiredViewAsType(source, R.id.lyChart, "field 'lyChart'", LinearLayout.class);
    target.lyDistribution = Utils.findRequiredViewAsType(source, R.id.lyDistribution, "field 'lyDistribution'", LinearLayout.class);
    target.ivType1 = Utils.findRequiredViewAsType(source, R.id.ivType1, "field 'ivType1'", ImageView.class);
    target.lyDescTitle = Utils.findRequiredViewAsType(source, R.id.lyDescTitle, "field 'lyDescTitle'", LinearLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
    target.lyDesc = Utils.findRequiredViewAsType(source, R.id.lyDesc, "field 'lyDesc'", LinearLayout.class);
    target.ivType2 = Utils.findRequiredViewAsType(source, R.id.ivType2, "field 'ivType2'", ImageView.class);
    target.lyReasonTitle = Utils.findRequiredViewAsType(source, R.id.lyReasonTitle, "field 'lyReasonTitle'", LinearLayout.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tvReason, "field 'tvReason'", SubTextView.class);
    target.lyReason = Utils.findRequiredViewAsType(source, R.id.lyReason, "field 'lyReason'", LinearLayout.class);
    target.ivType3 = Utils.findRequiredViewAsType(source, R.id.ivType3, "field 'ivType3'", ImageView.class);
    target.lyConditionTitle = Utils.findRequiredViewAsType(source, R.id.lyConditionTitle, "field 'lyConditionTitle'", LinearLayout.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tvCondition, "field 'tvCondition'", SubTextView.class);
    target.lyCondition = Utils.findRequiredViewAsType(source, R.id.lyCondition, "field 'lyCondition'", LinearLayout.class);
    target.ivType4 = Utils.findRequiredViewAsType(source, R.id.ivType4, "field 'ivType4'", ImageView.class);
    target.lySolutionTitle = Utils.findRequiredViewAsType(source, R.id.lySolutionTitle, "field 'lySolutionTitle'", LinearLayout.class);
    target.tvSolution = Utils.findRequiredViewAsType(source, R.id.tvSolution, "field 'tvSolution'", SubTextView.class);
    target.lySolution = Utils.findRequiredViewAsType(source, R.id.lySolution, "field 'lySolution'", LinearLayout.class);
    target.lyDetail = Utils.findRequiredViewAsType(source, R.id.lyDetail, "field 'lyDetail'", LinearLayout.class);
    // Only the view is bound here; no refresh listener is attached, so any refresh handling has to
    // be set up on this field by the activity.
    target.srAlert = Utils.findRequiredViewAsType(source, R.id.srAlert, "field 'srAlert'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lyPhone, "field 'lyPhone' and method 'onPhone'");
    target.lyPhone = Utils.castView(view, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    lyPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyNav, "field 'lyNav' and method 'onNav'");
    target.lyNav = Utils.castView(view, R.id.lyNav, "field 'lyNav'", LinearLayout.class);
    lyNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNav();
      }
    });
    target.bottomContainer = Utils.findRequiredViewAsType(source, R.id.bottomContainer, "field 'bottomContainer'", LinearLayout.class);
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rlRoot, "field 'rlRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlertMainNewNewActivity target = this.target;
    // A second unbind throws, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the view hierarchy. Any activity
    // code that reads these fields after unbind will get null.
    target.btnBack = null;
    target.ivStatus = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.lyRight = null;
    target.rlTitle = null;
    target.tvAlertLevel = null;
    target.tvAlertName = null;
    target.tvScope = null;
    target.tvPlant = null;
    target.lyPlant = null;
    target.tvDevice = null;
    target.lyDevice = null;
    target.tvDate = null;
    target.lyDate = null;
    target.ivType0 = null;
    target.lyDistributionTitle = null;
    target.lyChart = null;
    target.lyDistribution = null;
    target.ivType1 = null;
    target.lyDescTitle = null;
    target.tvDesc = null;
    target.lyDesc = null;
    target.ivType2 = null;
    target.lyReasonTitle = null;
    target.tvReason = null;
    target.lyReason = null;
    target.ivType3 = null;
    target.lyConditionTitle = null;
    target.tvCondition = null;
    target.lyCondition = null;
    target.ivType4 = null;
    target.lySolutionTitle = null;
    target.tvSolution = null;
    target.lySolution = null;
    target.lyDetail = null;
    target.srAlert = null;
    target.lyPhone = null;
    target.lyNav = null;
    target.bottomContainer = null;
    target.rlRoot = null;

    // Each anonymous listener holds the activity it calls. Clearing the listener removes that
    // reference from the view before the binder drops the view itself.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    lyPlantView.setOnClickListener(null);
    lyPlantView = null;
    lyDeviceView.setOnClickListener(null);
    lyDeviceView = null;
    lyPhoneView.setOnClickListener(null);
    lyPhoneView = null;
    lyNavView.setOnClickListener(null);
    lyNavView = null;
  }
}
