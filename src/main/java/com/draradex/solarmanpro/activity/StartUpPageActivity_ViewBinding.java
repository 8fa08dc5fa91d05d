/*
 * Binds StartUpPageActivity's welcome image and countdown text from the window's decor view with
 * ButterKnife, throwing if either is missing or of the wrong type. Countdown clicks are routed
 * through a debouncing listener to onSkip. unbind clears both fields and the listener, and a
 * second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class StartUpPageActivity_ViewBinding implements Unbinder {
  private StartUpPageActivity target;

  private View tvCountdownView;

  public StartUpPageActivity_ViewBinding(StartUpPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public StartUpPageActivity_ViewBinding(final StartUpPageActivity target, View source) {
    this.target = target;

    View view;
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.ivWelcome, "field 'ivWelcome'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCountdown, "field 'tvCountdown' and method 'onSkip'");
    target.tvCountdown = Utils.castView(view, R.id.tvCountdown, "field 'tvCountdown'", SubTextView.class);
    // The clickable view is kept so unbind can detach its listener.
    tvCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSkip();
      }
    });
  }

  @Override
  public void unbind() {
    StartUpPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcome = null;
    target.tvCountdown = null;

    tvCountdownView.setOnClickListener(null);
    tvCountdownView = null;
  }
}
