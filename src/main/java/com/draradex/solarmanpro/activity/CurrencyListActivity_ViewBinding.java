/*
 * Binds the activity's back button, title, search text, search layout and currency list from the
 * window's decor view into its fields. Back-button clicks go to onBack through a debouncing
 * listener. unbind nulls those fields, detaches the listener, and may run only once.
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

public class CurrencyListActivity_ViewBinding implements Unbinder {
  private CurrencyListActivity target;

  private View btnBackView;

  public CurrencyListActivity_ViewBinding(CurrencyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CurrencyListActivity_ViewBinding(final CurrencyListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Keeps the button so unbind can remove its listener after the target's fields are cleared.
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    target.lvCurrency = Utils.findRequiredViewAsType(source, R.id.lvCurrency, "field 'lvCurrency'", ListView.class);
  }

  @Override
  public void unbind() {
    CurrencyListActivity target = this.target;
    // Clearing this.target first makes any later unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.lySearch = null;
    target.lvCurrency = null;

    // Removing the listener drops the anonymous listener's reference to the activity, which it
    // holds through target.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
