/*
 * Looks up the web screen's five views in the given root, stores them in the activity's fields,
 * and wires the back and close buttons to onBack and onClose through debouncing click listeners.
 * The two clickable views are also kept here so that unbind can detach their listeners later.
 * unbind clears every bound field and works only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of WebViewActivity; ButterKnife finds it by name at run time.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View btnBackView;

  private View tvCloseView;

  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // With no root given, the window's decor view is searched, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is not found under the root; the text names the field
    // and method for that error.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title id comes from the rxwidget module's R, not this app's, so that layout must include
    // the title view under that id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvClose, "field 'tvClose' and method 'onClose'");
    target.tvClose = Utils.castView(view, R.id.tvClose, "field 'tvClose'", SubTextView.class);
    tvCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClose();
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind fails here with an exception rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvClose = null;
    target.progressBar = null;
    target.mWebView = null;

    // Listeners are removed through the kept views, because the activity's fields were nulled just
    // above.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
  }
}
