/*
 * Connects a general plant-row view to its child widgets and click handlers, and later undoes that
 * link. The constructor looks up each child of source by resource id, casts it to the field's
 * widget type and stores it on target. For the attention icon, the tag strip and the whole row, it
 * also attaches a listener that calls back into target. unbind may run once after construction; it
 * clears every widget field on target and then removes the three listeners, using the view
 * references kept for that purpose.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.CustomRoundAngleImageView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantListActivity$LvGeneralItem_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null here also marks the bindings as
     * already cleared.
     */
    private PlantListActivity.LvGeneralItem target;

    /**
     * This field and the next two hold the clickable attention icon, tag strip and row, so unbind
     * can still reach them to detach their listeners after the target's fields are nulled.
     */
    private View view7f0a0172;

    private View view7f0a0303;

    private View view7f0a027c;

    /**
     * Searches the item itself as the view tree, which works because the item type is passed as a
     * View.
     */
    public PlantListActivity$LvGeneralItem_ViewBinding(PlantListActivity.LvGeneralItem target) {
        this(target, target);
    }

    /**
     * Every lookup is required: a missing id or a widget of another type throws at once, with the
     * quoted field text in the message, so the row layout must declare every one of these ids.
     */
    public PlantListActivity$LvGeneralItem_ViewBinding(final PlantListActivity.LvGeneralItem target, View source) {
        this.target = target;

        View view;
        target.ivStation = Utils.findRequiredViewAsType(source, R.id.ivStation, "field 'ivStation'", CustomRoundAngleImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", SubTextView.class);
        // Lookup and cast are split so the same View can be both stored on target and given a
        // listener; the description names both the field and the method it feeds.
        view = Utils.findRequiredView(source, R.id.ivAttention, "field 'ivAttention' and method 'onCancel'");
        target.ivAttention = Utils.castView(view, R.id.ivAttention, "field 'ivAttention'", ImageView.class);
        view7f0a0172 = view;
        // The debouncing listener drops a click that arrives before clicks are re-enabled on the
        // main thread, so a quick double tap sends one unfollow request rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancel();
            }
        });
        target.ivCommStatus = Utils.findRequiredViewAsType(source, R.id.ivCommStatus, "field 'ivCommStatus'", ImageView.class);
        target.tvCommStatus = Utils.findRequiredViewAsType(source, R.id.tvCommStatus, "field 'tvCommStatus'", SubTextView.class);
        target.ivAlertStatus = Utils.findRequiredViewAsType(source, R.id.ivAlertStatus, "field 'ivAlertStatus'", ImageView.class);
        target.tvAlertStatus = Utils.findRequiredViewAsType(source, R.id.tvAlertStatus, "field 'tvAlertStatus'", SubTextView.class);
        target.tvPower = Utils.findRequiredViewAsType(source, R.id.tvPower, "field 'tvPower'", SubTextView.class);
        target.lyPower = Utils.findRequiredViewAsType(source, R.id.lyPower, "field 'lyPower'", LinearLayout.class);
        target.tvDayEnergy = Utils.findRequiredViewAsType(source, R.id.tvDayEnergy, "field 'tvDayEnergy'", SubTextView.class);
        target.lyDayEnergy = Utils.findRequiredViewAsType(source, R.id.lyDayEnergy, "field 'lyDayEnergy'", LinearLayout.class);
        // The tag strip and the whole row below both call onSelect, so a tap on the tags opens the
        // same detail screen as a tap on the row.
        view = Utils.findRequiredView(source, R.id.lyTags, "field 'lyTags' and method 'onSelect'");
        target.lyTags = Utils.castView(view, R.id.lyTags, "field 'lyTags'", LinearLayout.class);
        view7f0a0303 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelect();
            }
        });
        target.hsvTags = Utils.findRequiredViewAsType(source, R.id.hsvTags, "field 'hsvTags'", HorizontalScrollView.class);
        target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyItem, "field 'lyItem' and method 'onSelect'");
        target.lyItem = Utils.castView(view, R.id.lyItem, "field 'lyItem'", LinearLayout.class);
        view7f0a027c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSelect();
            }
        });
    }

    @Override
    public void unbind() {
        PlantListActivity.LvGeneralItem target = this.target;
        // A second unbind throws instead of passing silently, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivStation = null;
        target.tvName = null;
        target.tvCapacity = null;
        target.ivAttention = null;
        target.ivCommStatus = null;
        target.tvCommStatus = null;
        target.ivAlertStatus = null;
        target.tvAlertStatus = null;
        target.tvPower = null;
        target.lyPower = null;
        target.tvDayEnergy = null;
        target.lyDayEnergy = null;
        target.lyTags = null;
        target.hsvTags = null;
        target.tvUpdateDate = null;
        target.tvAddr = null;
        target.lyItem = null;

        // Listeners are removed through the kept references, since the matching fields on target
        // were nulled just above.
        view7f0a0172.setOnClickListener(null);
        view7f0a0172 = null;
        view7f0a0303.setOnClickListener(null);
        view7f0a0303 = null;
        view7f0a027c.setOnClickListener(null);
        view7f0a027c = null;
    }
}
