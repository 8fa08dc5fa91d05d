/*
 * Wires the success screen's views and its two click handlers, searching the window's decor view
 * when only the activity is given. Back and Complete use debouncing listeners, so a rapid second
 * tap is dropped before it reaches onBack or onNext. Any missing id or wrong view type makes
 * binding fail at construction.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantCreateSuccessActivity_ViewBinding implements Unbinder {
  private PlantCreateSuccessActivity target;

  /**
   * The clickable views are kept so that unbind can remove their listeners; the other fields only
   * need nulling.
   */
  private View btnBackView;

  private View tvCompleteView;

  public PlantCreateSuccessActivity_ViewBinding(PlantCreateSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantCreateSuccessActivity_ViewBinding(final PlantCreateSuccessActivity target,
      View source) {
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
    // This id resolves from com.draradex.rxwidget.R, not the app's R, so the layout must include a
    // view with that library id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // The same view found here becomes both the tvComplete field and the source of onNext calls.
    view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onNext'");
    target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    tvCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNext();
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListViewForScrollView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.ivSuccess, "field 'ivSuccess'", ImageView.class);
  }

  @Override
  public void unbind() {
    PlantCreateSuccessActivity target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.lvList = null;
    target.ivSuccess = null;

    // Removing the listeners stops the views from holding a reference to the activity through the
    // handlers.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvCompleteView.setOnClickListener(null);
    tvCompleteView = null;
  }
}
