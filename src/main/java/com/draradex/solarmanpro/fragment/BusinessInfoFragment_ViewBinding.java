/*
 * Copies views from an inflated BusinessInfoFragment layout into the fragment's fields and wires
 * the plant-list row so a click calls toPlantList. The constructor looks up each view by id in
 * source. A missing id or a view of the wrong class throws, with the field name in the message.
 * unbind reverses this: it clears every field and detaches the one click listener. It must run
 * once per binding, because a second call throws.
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

public class BusinessInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until the first unbind, which clears it so that any repeated unbind can
   * be detected.
   */
  private BusinessInfoFragment target;

  /**
   * Holds the clickable row apart from the fragment's field, because unbind nulls that field
   * before it removes the listener.
   */
  private View lyPlantListView;

  public BusinessInfoFragment_ViewBinding(final BusinessInfoFragment target, View source) {
    this.target = target;

    View view;
    target.tvBasicInfo = Utils.findRequiredViewAsType(source, R.id.tvBasicInfo, "field 'tvBasicInfo'", SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
    target.lyRole = Utils.findRequiredViewAsType(source, R.id.lyRole, "field 'lyRole'", LinearLayout.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.tvContactName, "field 'tvContactName'", SubTextView.class);
    target.lyContact = Utils.findRequiredViewAsType(source, R.id.lyContact, "field 'lyContact'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    target.lyPhone = Utils.findRequiredViewAsType(source, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    target.lyEmail = Utils.findRequiredViewAsType(source, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    target.lyBaseInfo = Utils.findRequiredViewAsType(source, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
    target.tvRelationInfo = Utils.findRequiredViewAsType(source, R.id.tvRelationInfo, "field 'tvRelationInfo'", SubTextView.class);
    // The view is fetched once as a plain View, so one reference serves the typed field, the
    // listener and lyPlantListView; the message names both the field and the method for a failed
    // lookup.
    view = Utils.findRequiredView(source, R.id.lyPlantList, "field 'lyPlantList' and method 'toPlantList'");
    target.lyPlantList = Utils.castView(view, R.id.lyPlantList, "field 'lyPlantList'", LinearLayout.class);
    lyPlantListView = view;
    // ButterKnife's debouncing listener drops quick repeat clicks, so a double tap calls
    // toPlantList once.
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
    BusinessInfoFragment target = this.target;
    // A second unbind fails loudly here instead of clearing fields that may now belong to a newer
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBasicInfo = null;
    target.tvName = null;
    target.lyName = null;
    target.tvRole = null;
    target.lyRole = null;
    target.tvContactName = null;
    target.lyContact = null;
    target.tvPhone = null;
    target.lyPhone = null;
    target.tvEmail = null;
    target.lyEmail = null;
    target.lyBaseInfo = null;
    target.tvRelationInfo = null;
    target.lyPlantList = null;
    target.lyRelationInfo = null;
    target.mSvInfo = null;

    // Removing the listener cuts the view's link to the anonymous class, which captures the
    // fragment.
    lyPlantListView.setOnClickListener(null);
    lyPlantListView = null;
  }
}
