/*
 * Binds the back button, title and list of the language screen to SupportedLanguageListActivity
 * and routes back-button clicks to onBack(). unbind() undoes both.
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

public class SupportedLanguageListActivity_ViewBinding implements Unbinder {
  private SupportedLanguageListActivity target;

  private View btnBackClickView;

  public SupportedLanguageListActivity_ViewBinding(SupportedLanguageListActivity target) {
    // Searches the decor view, so the content view must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SupportedLanguageListActivity_ViewBinding(final SupportedLanguageListActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id comes from another module's resource class, so the layout must contain that
    // module's tvTitle view.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    SupportedLanguageListActivity target = this.target;
    // A second unbind() throws here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.lvList = null;

    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
  }
}
