/*
 * Connects MineFragment's annotated view fields and click handlers to the views of its inflated
 * layout. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target. The five clickable views are also kept in the view7f0a… fields, so that
 * unbind can remove their listeners. Clicks go through DebouncingOnClickListener to the fragment's
 * package-private handler methods. unbind nulls the target's view fields and these listeners, and
 * it may run only once.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call finds it null and throws.
   */
  private MineFragment target;

  private View view7f0a01b0;

  private View view7f0a020b;

  private View view7f0a0284;

  private View view7f0a02e6;

  private View view7f0a007b;

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout; the description string names
    // the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.ivPortrait, "field 'ivPortrait' and method 'onEdit'");
    target.ivPortrait = Utils.castView(view, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    view7f0a01b0 = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double tap
    // does not open two screens or two logout dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEdit();
      }
    });
    // Views without a click handler are looked up and cast in a single call.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tvLanguage, "field 'tvLanguage'", SubTextView.class);
    target.lyGuide = Utils.findRequiredViewAsType(source, R.id.lyGuide, "field 'lyGuide'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyLanguage, "field 'lyLanguage' and method 'onLanguage'");
    target.lyLanguage = Utils.castView(view, R.id.lyLanguage, "field 'lyLanguage'", LinearLayout.class);
    view7f0a0284 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLanguage();
      }
    });
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyAbout, "field 'lyAbout' and method 'onAbout'");
    target.lyAbout = Utils.castView(view, R.id.lyAbout, "field 'lyAbout'", LinearLayout.class);
    view7f0a020b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAbout();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLogout, "field 'btnLogout' and method 'onLogout'");
    target.btnLogout = Utils.castView(view, R.id.btnLogout, "field 'btnLogout'", SubButton.class);
    view7f0a007b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogout();
      }
    });
    view = Utils.findRequiredView(source, R.id.lySet, "field 'lySet' and method 'onSet'");
    target.lySet = Utils.castView(view, R.id.lySet, "field 'lySet'", LinearLayout.class);
    view7f0a02e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSet();
      }
    });
    target.lyCustomer = Utils.findRequiredViewAsType(source, R.id.lyCustomer, "field 'lyCustomer'", LinearLayout.class);
    target.lyManual = Utils.findRequiredViewAsType(source, R.id.lyManual, "field 'lyManual'", LinearLayout.class);
    target.srMine = Utils.findRequiredViewAsType(source, R.id.srMine, "field 'srMine'", SwipeRefreshLayout.class);
    target.flHeader = Utils.findRequiredViewAsType(source, R.id.flHeader, "field 'flHeader'", FrameLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.ivHeader, "field 'ivHeader'", ImageView.class);
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.tvRole = null;
    target.tvLanguage = null;
    target.lyGuide = null;
    target.lyLanguage = null;
    target.tvVersion = null;
    target.lyAbout = null;
    target.btnLogout = null;
    target.lySet = null;
    target.lyCustomer = null;
    target.lyManual = null;
    target.srMine = null;
    target.flHeader = null;
    target.ivHeader = null;

    // Removing the listeners stops the views from holding references back to the fragment through
    // the anonymous listener classes.
    view7f0a01b0.setOnClickListener(null);
    view7f0a01b0 = null;
    view7f0a0284.setOnClickListener(null);
    view7f0a0284 = null;
    view7f0a020b.setOnClickListener(null);
    view7f0a020b = null;
    view7f0a007b.setOnClickListener(null);
    view7f0a007b = null;
    view7f0a02e6.setOnClickListener(null);
    view7f0a02e6 = null;
  }
}
