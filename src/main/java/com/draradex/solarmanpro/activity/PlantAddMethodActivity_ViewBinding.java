/*
 * Binds PlantAddMethodActivity's back button, title and operation list from its window's view
 * tree, and routes back-button clicks to onBack. unbind clears the three fields and the listener,
 * and it may run only once.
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

/**
 * Binds the views and click handlers of PlantAddMethodActivity; ButterKnife finds it by name at run time.
 */
public class PlantAddMethodActivity_ViewBinding implements Unbinder {
  private PlantAddMethodActivity target;

  private View btnBackView;

  public PlantAddMethodActivity_ViewBinding(PlantAddMethodActivity target) {
    // Uses the decor view as the search root, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public PlantAddMethodActivity_ViewBinding(final PlantAddMethodActivity target, View source) {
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
    // The title id comes from the rxwidget R class, so the activity's layout must contain a view
    // with that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    PlantAddMethodActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvList = null;

    // Removing the listener stops the back button from holding the activity after unbinding.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
