/*
 * Binds tvOK to AuthorizeSubmitSuccessActivity and routes its taps through a debounced listener to
 * onBack. unbind nulls the field and detaches the listener, and it can succeed only once per
 * binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class AuthorizeSubmitSuccessActivity_ViewBinding implements Unbinder {
  private AuthorizeSubmitSuccessActivity target;

  private View tvOKView;

  public AuthorizeSubmitSuccessActivity_ViewBinding(AuthorizeSubmitSuccessActivity target) {
    // Searches from the window's decor view, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  public AuthorizeSubmitSuccessActivity_ViewBinding(final AuthorizeSubmitSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string appears in the exception message if the view is missing.
    view = Utils.findRequiredView(source, R.id.tvOK, "field 'tvOK' and method 'onBack'");
    target.tvOK = Utils.castView(view, R.id.tvOK, "field 'tvOK'", TextView.class);
    // Kept so that unbind can clear the listener after the activity field is nulled.
    tvOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  public void unbind() {
    AuthorizeSubmitSuccessActivity target = this.target;
    // A repeated unbind throws because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOK = null;

    tvOKView.setOnClickListener(null);
    tvOKView = null;
  }
}
