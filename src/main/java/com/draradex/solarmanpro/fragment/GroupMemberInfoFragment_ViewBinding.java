/*
 * Connects GroupMemberInfoFragment to the views of its inflated layout and to its one click
 * handler. The constructor looks up each view by id in source, type-checks it, and stores it
 * straight into a field of the target. It also attaches a click listener to lyPlantList that calls
 * target.toPlantList(). unbind() later nulls every field it set and detaches that listener. It can
 * run only once per binding.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Binds the views and click handlers of GroupMemberInfoFragment; ButterKnife finds it by name at run time.
 */
public class GroupMemberInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; it stays set until unbind(), which sets it to null to mark the
   * binding as cleared.
   */
  private GroupMemberInfoFragment target;

  /**
   * Kept only so that unbind() can reach the same view again and remove the click listener it was
   * given.
   */
  private View view2131362499;

  /**
   * The fields and toPlantList are written and called directly, so in GroupMemberInfoFragment they
   * must not be private, and that class must stay in this package.
   */
  public GroupMemberInfoFragment_ViewBinding(final GroupMemberInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the layout has no view with this id
    // or the view is of another type; the quoted text names the field in that error.
    target.srInfo = Utils.findRequiredViewAsType(source, R.id.srInfo, "field 'srInfo'", SwipeRefreshLayout.class);
    // The lookup and the cast are split here because this one view serves both as a field and as
    // the click source; the description names both so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.lyPlantList, "field 'lyPlantList' and method 'toPlantList'");
    target.lyPlantList = Utils.castView(view, R.id.lyPlantList, "field 'lyPlantList'", LinearLayout.class);
    view2131362499 = view;
    // ButterKnife's debouncing listener drops a repeated click that arrives before the previous
    // one has been handled, so rapid taps open the plant list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toPlantList();
      }
    });
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.lyUserName = Utils.findRequiredViewAsType(source, R.id.lyUserName, "field 'lyUserName'", LinearLayout.class);
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    target.lyGroup = Utils.findRequiredViewAsType(source, R.id.lyGroup, "field 'lyGroup'", LinearLayout.class);
    target.lyRole = Utils.findRequiredViewAsType(source, R.id.lyRole, "field 'lyRole'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", SubTextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tvGroup, "field 'tvGroup'", SubTextView.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
    target.tvRelationInfo = Utils.findRequiredViewAsType(source, R.id.tvRelationInfo, "field 'tvRelationInfo'", SubTextView.class);
    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tvBasicInfo, "field 'tvBasicInfo'", SubTextView.class);
    target.lyRelationInfo = Utils.findRequiredViewAsType(source, R.id.lyRelationInfo, "field 'lyRelationInfo'", LinearLayout.class);
    target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GroupMemberInfoFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a call made while the fields are being nulled
    // also sees the binding as cleared.
    this.target = null;

    // Nulling each bound field lets the fragment release its views while the fragment object
    // itself lives on.
    target.srInfo = null;
    target.lyPlantList = null;
    target.lyName = null;
    target.lyUserName = null;
    target.lyPhone = null;
    target.lyEmail = null;
    target.lyGroup = null;
    target.lyRole = null;
    target.tvName = null;
    target.tvUserName = null;
    target.tvPhone = null;
    target.tvEmail = null;
    target.tvGroup = null;
    target.tvRole = null;
    target.tvRelationInfo = null;
    target.tvBasicInfo = null;
    target.lyRelationInfo = null;
    target.lyBaseInfo = null;

    // Removing the listener drops the anonymous listener's reference to the fragment; without it
    // the view would keep the fragment reachable.
    view2131362499.setOnClickListener(null);
    view2131362499 = null;
  }
}
