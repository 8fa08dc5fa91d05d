/*
 * Binds a UserInfoFragment to its inflated layout. The constructor finds fourteen views by id and
 * assigns them to the fragment's fields. It also makes the lyPlantList row clickable through a
 * debounced listener that calls toPlantList. unbind, which the fragment calls from onDestroyView,
 * clears all fourteen fields and removes that listener; a second call throws.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class UserInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null here means the bindings were already
   * cleared.
   */
  private UserInfoFragment target;

  /**
   * Holds the lyPlantList view so unbind can detach its listener even after the fragment field is
   * nulled.
   */
  private View view2131362499;

  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field, if the id is missing from the layout or the
    // view has a different type.
    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tvBasicInfo, "field 'tvBasicInfo'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
    target.lyRole = Utils.findRequiredViewAsType(source, R.id.lyRole, "field 'lyRole'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
    target.tvRelationInfo = Utils.findRequiredViewAsType(source, R.id.tvRelationInfo, "field 'tvRelationInfo'", SubTextView.class);
    // lyPlantList is found as a plain View first, so one reference serves both the typed field and
    // the click listener.
    view = Utils.findRequiredView(source, R.id.lyPlantList, "field 'lyPlantList' and method 'toPlantList'");
    target.lyPlantList = Utils.castView(view, R.id.lyPlantList, "field 'lyPlantList'", LinearLayout.class);
    view2131362499 = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not start the plant
    // list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlantList();
      }
    });
    target.lyRelationInfo = Utils.findRequiredViewAsType(source, R.id.lyRelationInfo, "field 'lyRelationInfo'", LinearLayout.class);
    target.mSvInfo = Utils.findRequiredViewAsType(source, R.id.mSvInfo, "field 'mSvInfo'", NestedScrollView.class);
  }

  @Override
  public void unbind() {
    UserInfoFragment target = this.target;
    // This guard makes a second unbind fail loudly instead of clearing fields on a fragment that
    // is already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBasicInfo = null;
    target.tvName = null;
    target.lyName = null;
    target.tvRole = null;
    target.lyRole = null;
    target.tvPhone = null;
    target.lyPhone = null;
    target.tvEmail = null;
    target.lyEmail = null;
    target.lyBaseInfo = null;
    target.tvRelationInfo = null;
    target.lyPlantList = null;
    target.lyRelationInfo = null;
    target.mSvInfo = null;

    // Detaching the listener drops the anonymous listener's hold on the fragment, which it
    // captured as target.
    view2131362499.setOnClickListener(null);
    view2131362499 = null;
  }
}
