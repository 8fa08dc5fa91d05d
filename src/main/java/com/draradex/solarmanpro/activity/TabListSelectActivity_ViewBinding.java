/*
 * Connects TabListSelectActivity's view fields to the views in its layout and attaches the close
 * button's click handler; unbind clears both again. The single-argument constructor searches the
 * window's decor view, and unbind may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TabListSelectActivity_ViewBinding implements Unbinder {
  private TabListSelectActivity target;

  private View btnCloseView;

  @UiThread
  public TabListSelectActivity_ViewBinding(TabListSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TabListSelectActivity_ViewBinding(final TabListSelectActivity target, View source) {
    this.target = target;

    View view;
    // tvTitle and lyContent are resolved with the imported widget-library R ids, the other views
    // with the app module's R. A view missing from the layout makes the lookup throw during
    // binding.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.btnClose, "field 'btnClose' and method 'onBack'");
    target.btnClose = Utils.castView(view, com.sunbeatsolar.business.R.id.btnClose, "field 'btnClose'", SubImageButton.class);
    // The raw view is kept so that unbind can detach its listener after the activity field has
    // been cleared.
    btnCloseView = view;
    // The debouncing listener drops repeat taps that arrive in quick succession before it calls
    // onBack.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.flowLayout = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.flowLayout, "field 'flowLayout'", TagFlowLayout.class);
    target.lyContent = Utils.findRequiredViewAsType(source, R.id.lyContent, "field 'lyContent'", LinearLayout.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TabListSelectActivity target = this.target;
    // Because target is cleared right after this check, a second unbind call fails here instead of
    // touching fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnClose = null;
    target.flowLayout = null;
    target.lyContent = null;
    target.lyRoot = null;

    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
  }
}
