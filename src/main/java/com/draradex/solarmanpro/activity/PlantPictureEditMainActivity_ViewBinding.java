/*
 * Binds the views of PlantPictureEditMainActivity's layout to its fields with ButterKnife and
 * wires three of them to its handlers: tvBack to onBack, tvSave to onSave and ivPlant to onReload.
 * The two-argument constructor finds each required view under source, casts it to the field's
 * type, and keeps the clickable views so unbind can later detach their listeners. unbind may run
 * only once; it nulls every bound field of the activity and the stored views, so they no longer
 * keep the layout reachable.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomRoundAngleImageView;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantPictureEditMainActivity_ViewBinding implements Unbinder {
  private PlantPictureEditMainActivity target;

  private View tvBackView;

  private View tvSaveView;

  private View ivPlantView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public PlantPictureEditMainActivity_ViewBinding(PlantPictureEditMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantPictureEditMainActivity_ViewBinding(final PlantPictureEditMainActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method if the id is absent, so a
    // layout missing any of these views fails at binding instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.tvBack, "field 'tvBack' and method 'onBack'");
    target.tvBack = Utils.castView(view, R.id.tvBack, "field 'tvBack'", SubTextView.class);
    tvBackView = view;
    // The debouncing listener ignores a second tap that arrives before the next frame, so a quick
    // double tap does not run onBack twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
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
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.etTitle, "field 'etTitle'", SubEditText.class);
    target.dividerTitleLine = Utils.findRequiredView(source, R.id.dividerTitleLine, "field 'dividerTitleLine'");
    target.etDescribe = Utils.findRequiredViewAsType(source, R.id.etDescribe, "field 'etDescribe'", SubEditText.class);
    target.dividerDescribeLine = Utils.findRequiredView(source, R.id.dividerDescribeLine, "field 'dividerDescribeLine'");
    view = Utils.findRequiredView(source, R.id.ivPlant, "field 'ivPlant' and method 'onReload'");
    target.ivPlant = Utils.castView(view, R.id.ivPlant, "field 'ivPlant'", CustomRoundAngleImageView.class);
    ivPlantView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReload();
      }
    });
    target.tvReLoad = Utils.findRequiredViewAsType(source, R.id.tvReLoad, "field 'tvReLoad'", SubTextView.class);
    target.flPicture = Utils.findRequiredViewAsType(source, R.id.flPicture, "field 'flPicture'", FrameLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PlantPictureEditMainActivity target = this.target;
    // A repeated call throws because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.toolbar = null;
    target.etTitle = null;
    target.dividerTitleLine = null;
    target.etDescribe = null;
    target.dividerDescribeLine = null;
    target.ivPlant = null;
    target.tvReLoad = null;
    target.flPicture = null;
    target.lyRoot = null;

    // The anonymous listeners each hold the activity, so they are removed from the saved views
    // before those references are dropped.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
    ivPlantView.setOnClickListener(null);
    ivPlantView = null;
  }
}
