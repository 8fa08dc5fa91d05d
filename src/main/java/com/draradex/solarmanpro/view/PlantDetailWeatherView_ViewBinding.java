/*
 * Binds the weather view's annotated fields to views in the inflated layout and routes taps on
 * ivRefresh to onRefresh(). The constructor resolves every field by id under source. Only
 * ivRefresh is looked up as a plain view and then cast, because its reference must be kept for
 * detaching the listener later. unbind() nulls every field the constructor set, then removes that
 * listener, and refuses to run a second time.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantDetailWeatherView_ViewBinding implements Unbinder {
    /**
     * Cleared in unbind(); a null value marks the binding as already released.
     */
    private PlantDetailWeatherView target;

    /**
     * The only clickable view here; kept so its listener can be detached after target.ivRefresh is
     * nulled.
     */
    private View ivRefreshView;

    public PlantDetailWeatherView_ViewBinding(PlantDetailWeatherView target) {
        // Searches the view's own hierarchy for the bound ids.
        this(target, target);
    }
    public PlantDetailWeatherView_ViewBinding(final PlantDetailWeatherView target, View source) {
        this.target = target;
        // findRequiredView fails with the quoted description if the layout lacks this id; castView
        // then checks that it is an ImageView.
        View ivRefreshView = Utils.findRequiredView(source, R.id.ivRefresh, "field 'ivRefresh' and method 'onRefresh'");
        target.ivRefresh = Utils.castView(ivRefreshView, R.id.ivRefresh,"field 'ivRefresh'", ImageView.class);
        this.ivRefreshView = ivRefreshView;
        // The debouncing listener drops a repeated tap that arrives before the previous one is
        // handled, which avoids starting two reloads from one double tap.
        ivRefreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRefresh();
            }
        });

        // Each lookup fails immediately if the id is missing or has the wrong view type, so a
        // layout mismatch shows up at bind time rather than on first use in update().
        target.ivWeather = Utils.findRequiredViewAsType(source, R.id.ivWeather, "field 'ivWeather'", ImageView.class);
        target.tvTemp = Utils.findRequiredViewAsType(source, R.id.tvTemp, "field 'tvTemp'", SubTextView.class);
        target.tvWeather = Utils.findRequiredViewAsType(source, R.id.tvWeather, "field 'tvWeather'", SubTextView.class);
        target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tvWeek, "field 'tvWeek'", SubTextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", SubTextView.class);
        target.tvTempRange = Utils.findRequiredViewAsType(source, R.id.tvTempRange, "field 'tvTempRange'", SubTextView.class);
        target.tvWind = Utils.findRequiredViewAsType(source, R.id.tvWind, "field 'tvWind'", SubTextView.class);
        target.tvSunrise = Utils.findRequiredViewAsType(source, R.id.tvSunrise, "field 'tvSunrise'", SubTextView.class);
        target.tvSunset = Utils.findRequiredViewAsType(source, R.id.tvSunset, "field 'tvSunset'", SubTextView.class);
        target.tvWeek1 = Utils.findRequiredViewAsType(source, R.id.tvWeek1, "field 'tvWeek1'", SubTextView.class);
        target.ivWeather1 = Utils.findRequiredViewAsType(source, R.id.ivWeather1, "field 'ivWeather1'", ImageView.class);
        target.tvWind1 = Utils.findRequiredViewAsType(source, R.id.tvWind1, "field 'tvWind1'", SubTextView.class);
        target.tvTempRange1 = Utils.findRequiredViewAsType(source, R.id.tvTempRange1, "field 'tvTempRange1'", SubTextView.class);
        target.tvWeek2 = Utils.findRequiredViewAsType(source, R.id.tvWeek2, "field 'tvWeek2'", SubTextView.class);
        target.ivWeather2 = Utils.findRequiredViewAsType(source, R.id.ivWeather2, "field 'ivWeather2'", ImageView.class);
        target.tvWind2 = Utils.findRequiredViewAsType(source, R.id.tvWind2, "field 'tvWind2'", SubTextView.class);
        target.tvTempRange2 = Utils.findRequiredViewAsType(source, R.id.tvTempRange2, "field 'tvTempRange2'", SubTextView.class);
        target.tvWeek3 = Utils.findRequiredViewAsType(source, R.id.tvWeek3, "field 'tvWeek3'", SubTextView.class);
        target.ivWeather3 = Utils.findRequiredViewAsType(source, R.id.ivWeather3, "field 'ivWeather3'", ImageView.class);
        target.tvWind3 = Utils.findRequiredViewAsType(source, R.id.tvWind3, "field 'tvWind3'", SubTextView.class);
        target.tvTempRange3 = Utils.findRequiredViewAsType(source, R.id.tvTempRange3, "field 'tvTempRange3'", SubTextView.class);
        target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", SubTextView.class);
        target.tvTempUnit = Utils.findRequiredViewAsType(source, R.id.tvTempUnit, "field 'tvTempUnit'", SubTextView.class);
    }

    @Override
    public void unbind() {
        PlantDetailWeatherView target = this.target;
        // Guards against a double unbind, which would otherwise find ivRefreshView already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fields releases the target's references to the views after teardown.
        target.ivRefresh=null;
        target.ivWeather = null;
        target.tvTemp = null;
        target.tvWeather = null;
        target.tvWeek = null;
        target.tvLocation = null;
        target.tvTempRange = null;
        target.tvWind = null;
        target.tvSunrise = null;
        target.tvSunset = null;
        target.tvWeek1 = null;
        target.ivWeather1 = null;
        target.tvWind1 = null;
        target.tvTempRange1 = null;
        target.tvWeek2 = null;
        target.ivWeather2 = null;
        target.tvWind2 = null;
        target.tvTempRange2 = null;
        target.tvWeek3 = null;
        target.ivWeather3 = null;
        target.tvWind3 = null;
        target.tvTempRange3 = null;
        target.tvUpdateDate = null;
        target.tvDate = null;
        target.tvTempUnit = null;

        // The listener is removed through the stored reference, because target.ivRefresh was
        // nulled above.
        ivRefreshView.setOnClickListener(null);
        ivRefreshView=null;
    }
}
