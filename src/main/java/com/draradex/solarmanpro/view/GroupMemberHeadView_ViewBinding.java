/*
 * Binds the GroupMemberHeadView's two divider views and its lyGroup container from a source view
 * onto the target's fields, and unbind nulls those fields again. The one-argument constructor
 * looks the views up inside the target itself.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sunbeatsolar.business.R;

public class GroupMemberHeadView_ViewBinding implements Unbinder {

    private GroupMemberHeadView target;

    public GroupMemberHeadView_ViewBinding(GroupMemberHeadView target) {
        this(target, target);
    }

    public GroupMemberHeadView_ViewBinding(GroupMemberHeadView target, View source) {
        this.target = target;

        target.divideView1 = Utils.findRequiredView(source, R.id.divideView1, "field 'divideView1'");
        target.lyGroup = Utils.findRequiredViewAsType(source, R.id.lyGroup, "field 'lyGroup'", LinearLayout.class);
        target.divideView2 = Utils.findRequiredView(source, R.id.divideView2, "field 'divideView2'");
    }

    @Override
    public void unbind() {
        GroupMemberHeadView target = this.target;
        // unbind may run only once per binding, because target is nulled right after this check
        // and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.divideView1 = null;
        target.lyGroup = null;
        target.divideView2 = null;
    }
}
