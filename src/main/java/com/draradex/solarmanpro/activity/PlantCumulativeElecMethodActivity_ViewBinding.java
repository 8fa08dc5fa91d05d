/*
 * Binds the method screen's back button, title and method list, using the window's decor view as
 * the search root when only the activity is given. The back button gets a debouncing listener that
 * forwards to onBack. Its view is kept so that unbind can remove that listener.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantCumulativeElecMethodActivity_ViewBinding implements Unbinder {
  private PlantCumulativeElecMethodActivity target;

  private View btnBackView;

  public PlantCumulativeElecMethodActivity_ViewBinding(PlantCumulativeElecMethodActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlantCumulativeElecMethodActivity_ViewBinding(
      final PlantCumulativeElecMethodActivity target, View source) {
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
    // This id comes from com.draradex.rxwidget.R, so the layout must hold that library's title view.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // The list must be a ListView or a subclass; any other type with this id fails the cast at
    // bind time.
    target.lvMethod = Utils.findRequiredViewAsType(source, R.id.lvMethod, "field 'lvMethod'", ListView.class);
  }

  @Override
  public void unbind() {
    PlantCumulativeElecMethodActivity target = this.target;
    // Calling unbind a second time throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvMethod = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
