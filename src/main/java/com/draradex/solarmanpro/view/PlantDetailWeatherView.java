/*
 * Fills a weather panel with the current conditions and up to three forecast columns. update()
 * sorts the forecast list with TimeComparator, sends entry 0 to the large current block and
 * entries 1 to 3 to the small columns, and formats every time value in the given zone or the
 * device default. Temperatures go through formatTimeStr(), which reads the TEMP_UNIT preference on
 * every call: value 2 converts with TempChangeUtil.degreeCtoF and labels with unit_temp_f, and any
 * other value keeps the number and labels with unit_temp_c. The refresh icon starts a spin and
 * asks PlantMainNewActivity to fetch the forecast again.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.solarmanpro.activity.PlantMainNewActivity;
import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.base.AbstractAppCompatActivity;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.help.WeatherHelper;
import com.draradex.solarmanpro.okhttp.retBean.WeatherForecastRetBean;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.FormatUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.TempChangeUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

public class PlantDetailWeatherView extends AbsFrameLayout<AbstractAppCompatActivity> {


    @BindView(R.id.ivWeather)
    ImageView ivWeather;
    @BindView(R.id.tvTemp)
    SubTextView tvTemp;
    @BindView(R.id.tvWeather)
    SubTextView tvWeather;
    @BindView(R.id.tvWeek)
    SubTextView tvWeek;
    @BindView(R.id.tvLocation)
    SubTextView tvLocation;
    @BindView(R.id.tvTempRange)
    SubTextView tvTempRange;
    @BindView(R.id.tvWind)
    SubTextView tvWind;
    @BindView(R.id.tvSunrise)
    SubTextView tvSunrise;
    @BindView(R.id.tvSunset)
    SubTextView tvSunset;
    @BindView(R.id.tvWeek1)
    SubTextView tvWeek1;
    @BindView(R.id.ivWeather1)
    ImageView ivWeather1;
    @BindView(R.id.tvWind1)
    SubTextView tvWind1;
    @BindView(R.id.tvTempRange1)
    SubTextView tvTempRange1;
    @BindView(R.id.tvWeek2)
    SubTextView tvWeek2;
    @BindView(R.id.ivWeather2)
    ImageView ivWeather2;
    @BindView(R.id.tvWind2)
    SubTextView tvWind2;
    @BindView(R.id.tvTempRange2)
    SubTextView tvTempRange2;
    @BindView(R.id.tvWeek3)
    SubTextView tvWeek3;
    @BindView(R.id.ivWeather3)
    ImageView ivWeather3;
    @BindView(R.id.tvWind3)
    SubTextView tvWind3;
    @BindView(R.id.tvTempRange3)
    SubTextView tvTempRange3;
    @BindView(R.id.tvUpdateDate)
    SubTextView tvUpdateDate;
    @BindView(R.id.tvDate)
    SubTextView tvDate;
    @BindView(R.id.tvTempUnit)
    SubTextView tvTempUnit;
    @BindView(R.id.ivRefresh)
    ImageView  ivRefresh;


    public PlantDetailWeatherView(Context context) {
        super(context, null,R.layout.plant_detail_weather_view_layout);

    }


    /**
     * A null bean leaves every field as it was.
     */
    public void update(WeatherForecastRetBean entity,TimeZone timeZone) {
        if (entity==null){
            return;
        }
        // Falls back to the device zone so the time formatting below always has a zone.
        if (timeZone==null){
            timeZone= TimeZone.getDefault();
        }
        tvLocation.setText(StringUtil.formatStr(entity.getRegionName()));
        // The location is set before this check, so it updates even when there are no forecast
        // entries.
        if (entity.getWeatherList()==null||entity.getWeatherList().isEmpty()){
            return;
        }

        // Sorts the bean's own list in place; the resulting order decides which entry counts as
        // current in slot 0.
        Collections.sort(entity.getWeatherList(),new WeatherForecastRetBean.TimeComparator());
        List<WeatherForecastRetBean.WeatherListBean> weatherListBeanList=entity.getWeatherList();
        updateUI(weatherListBeanList.get(0),timeZone,0);
        // Slots are filled only for existing entries; with two entries, slots 2 and 3 keep their
        // earlier contents.
        if (weatherListBeanList.size()>1)
            updateUI(weatherListBeanList.get(1),timeZone,1);
        if (weatherListBeanList.size()>2)
            updateUI(weatherListBeanList.get(2),timeZone,2);
        if (weatherListBeanList.size()>3)
            updateUI(weatherListBeanList.get(3),timeZone,3);
    }

    /**
     * type picks the target slot: 0 is the large current block, 1 to 3 are the small columns. Any
     * other value changes nothing.
     */
    private void updateUI(WeatherForecastRetBean.WeatherListBean entity,TimeZone timeZone,int type){
        if (entity==null){
            return;
        }
        String bigIcon=entity.getWeatherPic();
        String wind=entity.getWindSpeed();
        String temp=entity.getTemp();
        String minTemp=entity.getTempMin();
        String maxTemp=entity.getTempMax();
        String data=entity.getDatetime();
        if (type==0){
            // The update stamp uses the MM/dd HH:mm pattern inserted into the
            // plant_detail_weather_view_2 template.
            tvUpdateDate.setText(String.format(getResources().getString(R.string.plant_detail_weather_view_2), DateTimeUtil.parseSecond2DateStrWithUTCStr(StringUtil.getLongValue(data),"MM/dd HH:mm",timeZone)));
            tvWeather.setText(WeatherHelper.getWeatherDesc(mPActivity,bigIcon));
            tvTemp.setText(formatTimeStr(temp,false));
            tvTempUnit.setText(UnitUtil.parseUnitFromUnitKey(StringUtil.getDoubleValue(temp),7,mPActivity));
            ivWeather.setImageResource(WeatherHelper.getWeatherBigIcon(bigIcon));
            tvWeek.setText(DateTimeUtil.parseSecond2WeekOfDayStr(mPActivity,StringUtil.getLongValue(data),timeZone));
            tvDate.setText(DateTimeUtil.parseSecond2DateStr(StringUtil.getLongValue(data),"MM/dd",timeZone));
            // A null or empty wind speed shows "--" rather than passing an empty string to the
            // float parser.
            if (wind==null||wind.equals("")){
                tvWind.setText("--");
            }else {
                tvWind.setText(UnitUtil.parseValueWithUnitFromUnitKey("#0.##",StringUtil.getFloatValue(wind),14,mPActivity));
            }
            tvTempRange.setText(formatTempRangeStr(minTemp,maxTemp));
            // Sunrise and sunset each fall back to "--" on their own, so one can show while the
            // other is missing.
            if (entity.getSunrise()==null||entity.getSunrise().equals("")){
                tvSunrise.setText("--");
            }else {
                tvSunrise.setText(DateTimeUtil.parseSecond2DateStr(StringUtil.getLongValue(entity.getSunrise()),"HH:mm",timeZone));
            }
            if (entity.getSunset()==null||entity.getSunset().equals("")){
                tvSunset.setText("--");
            }else {
                tvSunset.setText(DateTimeUtil.parseSecond2DateStr(StringUtil.getLongValue(entity.getSunset()),"HH:mm",timeZone));
            }


        }else if(type==1){
            tvWeek1.setText(DateTimeUtil.parseSecond2WeekOfDayStr(mPActivity,StringUtil.getLongValue(data),timeZone));
            // The small columns use getWeatherIcon, while slot 0 uses getWeatherBigIcon with the
            // same icon key.
            ivWeather1.setImageResource(WeatherHelper.getWeatherIcon(bigIcon));
            if (wind==null||wind.equals("")){
                tvWind1.setText("--");
            }else {
                tvWind1.setText(UnitUtil.parseValueWithUnitFromUnitKey("#0.##",StringUtil.getFloatValue(wind),14,mPActivity));
            }
            tvTempRange1.setText(formatTempRangeStr(minTemp,maxTemp));

        }else if(type==2){
            tvWeek2.setText(DateTimeUtil.parseSecond2WeekOfDayStr(mPActivity,StringUtil.getLongValue(data),timeZone));
            ivWeather2.setImageResource(WeatherHelper.getWeatherIcon(bigIcon));
            if (wind==null||wind.equals("")){
                tvWind2.setText("--");
            }else {
                tvWind2.setText(UnitUtil.parseValueWithUnitFromUnitKey("#0.##",StringUtil.getFloatValue(wind),14,mPActivity));
            }
            tvTempRange2.setText(formatTempRangeStr(minTemp,maxTemp));
        }else if(type==3){
            tvWeek3.setText(DateTimeUtil.parseSecond2WeekOfDayStr(mPActivity,StringUtil.getLongValue(data),timeZone));
            ivWeather3.setImageResource(WeatherHelper.getWeatherIcon(bigIcon));
            if (wind==null||wind.equals("")){
                tvWind3.setText("--");
            }else {
                tvWind3.setText(UnitUtil.parseValueWithUnitFromUnitKey("#0.##",StringUtil.getFloatValue(wind),14,mPActivity));
            }
            tvTempRange3.setText(formatTempRangeStr(minTemp,maxTemp));
        }
    }

    /**
     * Puts the minimum without a unit label and the maximum with one into the
     * plant_detail_weather_view_7 template, so the unit appears once. A missing bound becomes "--"
     * on its own side.
     */
    private String formatTempRangeStr(String minStr,String maxStr){
        return String.format(getResources().getString(R.string.plant_detail_weather_view_7),formatTimeStr(minStr,false),formatTimeStr(maxStr,true));
    }

    /**
     * Returns "--" for null or empty input. Otherwise it parses a float, converts it when the unit
     * preference is 2, and formats with at most two decimals. Example with the Celsius setting:
     * "25" and showUnit true give the formatted 25, a space, then the unit_temp_c text.
     */
    private String formatTimeStr(String str,boolean showUnit){
        if (str==null||str.equals("")){
            return "--";
        }
        float objectt=StringUtil.getFloatValue(str);
        // Defaults to 1 when unset, so an unset preference displays Celsius.
        int unit=SharedPrefUtil.getInt(mAppContext,SharedPreKey.TEMP_UNIT,1);
        if (unit!=2){
            if (showUnit){
                return FormatUtil.formatHalfUp(objectt,"#0.##")+" "+getResources().getString(R.string.unit_temp_c);
            }else {
                return FormatUtil.formatHalfUp(objectt,"#0.##");
            }
        }else {
            if (showUnit){
                return FormatUtil.formatHalfUp(TempChangeUtil.degreeCtoF(objectt),"#0.##")+" "+getResources().getString(R.string.unit_temp_f);
            }else {
                return FormatUtil.formatHalfUp(TempChangeUtil.degreeCtoF(objectt),"#0.##");
            }
        }
    }

    @OnClick(R.id.ivRefresh)
    void onRefresh(){
        // With no host activity a tap does nothing. The rotation starts before the reload request,
        // and the linear interpolator keeps the spin at a steady speed.
        if (mPActivity!=null){
            Animation anim= AnimationUtils.loadAnimation(mPActivity,R.anim.set_image_view_rotate_repeat_2);
            LinearInterpolator lin = new LinearInterpolator();
            anim.setInterpolator(lin);
            ivRefresh.startAnimation(anim);
            ((PlantMainNewActivity)mPActivity).getWeatherForecastPre();
        }
    }

}
