/*
 * Connects the three views of DeviceControlActivity to its fields by id. Each lookup fails when
 * the view is missing or of another type, and unbind clears the fields again and can run only
 * once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class DeviceControlActivity_ViewBinding implements Unbinder {
  private DeviceControlActivity target;

  /**
   * Uses the window's decor view as the root, so it only works after setContentView, which is why
   * onCreate calls ButterKnife.bind after setting the layout.
   */
  public DeviceControlActivity_ViewBinding(DeviceControlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceControlActivity_ViewBinding(DeviceControlActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceControlActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.mWebView = null;
    target.lyRoot = null;
  }
}
