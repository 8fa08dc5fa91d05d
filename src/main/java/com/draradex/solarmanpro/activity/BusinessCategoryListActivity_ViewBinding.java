/*
 * Binds the category list activity's back button, title, search views and list from a view tree,
 * and sends back-button clicks to onBack. The constructor fills the fields, and unbind nulls them
 * and removes the click listener it added.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessCategoryListActivity_ViewBinding implements Unbinder {
  private BusinessCategoryListActivity target;

  private View btnBackView;

  public BusinessCategoryListActivity_ViewBinding(BusinessCategoryListActivity target) {
    // Searches from the window's decor view, so every bound id must be present in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public BusinessCategoryListActivity_ViewBinding(final BusinessCategoryListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Stored so unbind can later clear the listener on this exact view.
    btnBackView = view;
    // The debouncing listener drops rapid repeat taps, so a double tap does not call onBack twice
    // in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The tvTitle id comes from the com.draradex.rxwidget resources, not this app's R.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    // Each find throws if the id is absent or the view is not of the named class, so a layout
    // change surfaces at bind time.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    BusinessCategoryListActivity target = this.target;
    // Calling unbind twice throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.lvList = null;

    // Removing the listener drops the inner class's reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
