/*
 * Connects AboutActivity's annotated fields and click methods to the views in its layout. The
 * constructor finds each required view by id and assigns it to the activity field. For the four
 * clickable views it also keeps its own reference and sets a debouncing listener that calls the
 * matching activity method. unbind reverses all of this and may run only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View btnBackView;

  private View lyVersionView;

  private View lyStatementView;

  private View lyPrivacyView;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used in the error Utils raises when the id is missing or the view
    // has the wrong type.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Kept here because unbind nulls the activity field before it clears the listener.
    btnBackView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into a single call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This id belongs to the com.draradex.rxwidget module but must still be present in this activity's
    // layout.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyVersion, "field 'lyVersion' and method 'onCheckVersion'");
    target.lyVersion = Utils.castView(view, R.id.lyVersion, "field 'lyVersion'", LinearLayout.class);
    lyVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckVersion();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyStatement, "field 'lyStatement' and method 'showStatement'");
    target.lyStatement = Utils.castView(view, R.id.lyStatement, "field 'lyStatement'", LinearLayout.class);
    lyStatementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStatement();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyPrivacy, "field 'lyPrivacy' and method 'showPrivacy'");
    target.lyPrivacy = Utils.castView(view, R.id.lyPrivacy, "field 'lyPrivacy'", LinearLayout.class);
    lyPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivacy();
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target first makes a second unbind call throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvVersion = null;
    target.lyVersion = null;
    target.lyStatement = null;
    target.lyPrivacy = null;

    // Removing the listeners drops their references to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    lyVersionView.setOnClickListener(null);
    lyVersionView = null;
    lyStatementView.setOnClickListener(null);
    lyStatementView = null;
    lyPrivacyView.setOnClickListener(null);
    lyPrivacyView = null;
  }
}
