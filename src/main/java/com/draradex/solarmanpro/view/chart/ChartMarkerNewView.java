/*
 * Builds the tooltip for the app's multi-series line, bar and combined charts. Each refresh clears
 * a container and adds one small white text row per piece of information. The rows hold the
 * highlighted entry's date and the entry each data set has at the same x index. The multi-line and
 * multi-bar charts can also add a weather row. The constructor must receive the chart, because
 * refreshContent branches on its concrete type and getXOffset reads its right edge to keep the
 * marker in view.
 */
package com.draradex.solarmanpro.view.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.draradex.solarmanpro.bean.chart.ChartBarDataEntity;
import com.draradex.solarmanpro.constant.ChartDateType;
import com.draradex.solarmanpro.help.ChartHelper;
import com.draradex.solarmanpro.help.WeatherHelper;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.util.UnitUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class ChartMarkerNewView extends MarkerView {

    /**
     * Container found in the inflated layout. It is emptied and refilled on every refreshContent,
     * so it never keeps rows from an earlier highlight.
     */
    private LinearLayout lyMarkers;
    /**
     * The chart this marker belongs to. Its concrete subclass decides which refreshContent branch
     * runs. A chart of any other type gets at most the date row.
     */
    private Chart mChart;
    /**
     * The most recently highlighted entry. It is read back only in refreshContent, to test the
     * type of its data.
     */
    private Entry entity;

    public ChartMarkerNewView(Context context, int layoutResource, Chart mChart) {
        super(context, layoutResource);
        this.mChart = mChart;
        // Looked up once. The layout resource passed in must contain a LinearLayout with this id,
        // or refreshContent fails on the container.
        lyMarkers = (LinearLayout) findViewById(R.id.lyMarkers);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        this.entity = e;
        // X index of the highlighted entry. Every data set is queried at this same index, so all
        // rows describe one column of the chart.
        final int offset = e.getXIndex();
        // Drops the previous highlight's rows before the rows are rebuilt in order.
        lyMarkers.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The date row comes first, and only when the highlighted entry carries a
        // ChartBarDataEntity; other entries get no date row.
        if (this.entity.getData() instanceof ChartBarDataEntity) {
            ChartBarDataEntity data = (ChartBarDataEntity) e.getData();
            SubTextView subTextView = new SubTextView(getContext(), null);
            subTextView.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
            subTextView.setTextSize(COMPLEX_UNIT_SP, 11);
            subTextView.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);
            subTextView.setText(StringUtil.formatStr(data.getDateStr()));
            lyMarkers.addView(subTextView, params);
        }
        if (mChart instanceof MultipleDataLineChart) {
            String valueFormat = ((MultipleDataLineChart) mChart).getValueFormat();
            LineData lineData = ((MultipleDataLineChart) mChart).getData();
            // Each data set adds exactly one row that starts as "--". The row count therefore
            // matches the data set count even when a set has no entry or no ChartBarDataEntity at
            // this index.
            if (lineData != null && lineData.getDataSets() != null && !lineData.getDataSets().isEmpty()) {
                List<ILineDataSet> list = lineData.getDataSets();
                for (ILineDataSet set : list) {
                    SubTextView subTextView = new SubTextView(getContext(), null);
                    subTextView.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
                    subTextView.setTextSize(COMPLEX_UNIT_SP, 11);
                    subTextView.setText("--");
                    subTextView.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);
                    if (set != null) {
                        // This local shadows the field; it is this set's own entry for the
                        // highlighted index, not the highlighted entry.
                        Entry entity = set.getEntryForXIndex(offset);
                        if (entity != null && entity.getData() != null && entity.getData() instanceof ChartBarDataEntity) {
                            ChartBarDataEntity data = (ChartBarDataEntity) entity.getData();
                            // A value is shown only when the entity is marked valid and the
                            // returned entry really sits at the highlighted index. For example,
                            // with a highlight at index 5, a lookup that returns the entry at
                            // index 4 shows the label followed by "--".
                            boolean isValid = data.isValid() && entity.getXIndex() == offset;
                            String typeValue = data.getTypeValue();
                            // The label falls back to the chart-wide single type value when the
                            // entry has none. If that is also unusable, the row shows the bare
                            // value without a label.
                            if (!StringUtil.isStringValueValid(typeValue)) {
                                typeValue = ((MultipleDataLineChart) mChart).getSingleTypeValue();
                            }
                            if (StringUtil.isStringValueValid(typeValue)) {
                                if (isValid) {
                                    // The two-argument format string receives the label, then the
                                    // original value converted through valueFormat and the entry's
                                    // unit key.
                                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                            , data.getOriginalValue(), data.getUnitKey(), getContext())));
                                } else {
                                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, "--"));
                                }
                            } else {
                                if (isValid) {
                                    subTextView.setText(UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                            , data.getOriginalValue(), data.getUnitKey(), getContext()));
                                } else {
                                    subTextView.setText("--");
                                }
                            }
                        }
                    }
                    lyMarkers.addView(subTextView, params);
                }
            }
            // The weather row goes after all series rows. It appears only when the chart shows
            // weather and its array holds at least one key.
            SparseArray<String> weatherArray = ((MultipleDataLineChart) mChart).getWeatherArray();
            if (((MultipleDataLineChart) mChart).isShowWeather() && weatherArray != null && weatherArray.size() != 0) {
                // Line charts key the weather array by the x index divided by 3600 using integer
                // division. So x index 7300 reads key 2, and indices 0 to 3599 all read key 0.
                int index = offset / 3600;
                SubTextView subTextView = new SubTextView(getContext(), null);
                subTextView.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
                subTextView.setTextSize(COMPLEX_UNIT_SP, 11);
                subTextView.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);
                // A missing key still produces the row, with "--" as the weather text.
                if (weatherArray.get(index) != null) {
                    // The row label comes from ChartHelper with the DAY date type; the bar branch
                    // uses MONTH instead.
                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), ChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.DAY), WeatherHelper.getWeatherDesc(getContext(), weatherArray.get(index))));
                } else {
                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), ChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.DAY), "--"));
                }
                lyMarkers.addView(subTextView, params);
            }
        } else if (mChart instanceof MultipleDataBarChart) {
            String valueFormat = ((MultipleDataBarChart) mChart).getValueFormat();
            // The multi-bar branch repeats the line logic row for row, reading bar data sets
            // instead.
            BarData barData = ((MultipleDataBarChart) mChart).getBarData();
            if (barData != null && barData.getDataSets() != null && !barData.getDataSets().isEmpty()) {
                List<IBarDataSet> list = barData.getDataSets();
                for (IBarDataSet set : list) {
                    SubTextView subTextView = new SubTextView(getContext(), null);
                    subTextView.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
                    subTextView.setTextSize(COMPLEX_UNIT_SP, 11);
                    subTextView.setText("--");
                    subTextView.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);
                    if (set != null) {
                        Entry entity = set.getEntryForXIndex(offset);
                        if (entity != null && entity.getData() != null && entity.getData() instanceof ChartBarDataEntity) {
                            ChartBarDataEntity data = (ChartBarDataEntity) entity.getData();
                            boolean isValid = data.isValid() && entity.getXIndex() == offset;
                            String typeValue = data.getTypeValue();
                            if (!StringUtil.isStringValueValid(typeValue)) {
                                typeValue = ((MultipleDataBarChart) mChart).getSingleTypeValue();
                            }
                            if (StringUtil.isStringValueValid(typeValue)) {
                                if (isValid) {
                                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                            , data.getOriginalValue(), data.getUnitKey(), getContext())));
                                } else {
                                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, "--"));
                                }
                            } else {
                                if (isValid) {
                                    subTextView.setText(UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                            , data.getOriginalValue(), data.getUnitKey(), getContext()));
                                } else {
                                    subTextView.setText("--");
                                }
                            }
                        }
                    }
                    lyMarkers.addView(subTextView, params);
                }
            }
            SparseArray<String> weatherArray = ((MultipleDataBarChart) mChart).getWeatherArray();
            if (((MultipleDataBarChart) mChart).isShowWeather() && weatherArray != null && weatherArray.size() != 0) {
                // Bar charts key the weather array one past the x index, so the first bar (index
                // 0) reads key 1.
                int index = offset + 1;
                SubTextView subTextView = new SubTextView(getContext(), null);
                subTextView.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
                subTextView.setTextSize(COMPLEX_UNIT_SP, 11);
                subTextView.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);
                if (weatherArray.get(index) != null) {
                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), ChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.MONTH), WeatherHelper.getWeatherDesc(getContext(), weatherArray.get(index))));
                } else {
                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), ChartHelper.parseLegendTextByTypeAndDateType(getContext(), 10, ChartDateType.MONTH), "--"));
                }
                lyMarkers.addView(subTextView, params);
            }
        } else if (mChart instanceof CombinedLineBarChart) {
            String valueFormat = ((CombinedLineBarChart) mChart).getValueFormat();
            LineData lineData = ((CombinedLineBarChart) mChart).getLineData();
            BarData barData = ((CombinedLineBarChart) mChart).getBarData();
            // For the combined chart, bar rows come before line rows and there is no weather row.
            // Unlike the other branches, a bar set with no usable entry at this index adds no row
            // at all.
            if (barData != null && barData.getDataSets() != null && !barData.getDataSets().isEmpty()) {
                List<IBarDataSet> list = barData.getDataSets();
                for (IBarDataSet set : list) {
                    if (set != null) {
                        Entry entity = set.getEntryForXIndex(offset);
                        if (entity != null && entity.getData() != null && entity.getData() instanceof ChartBarDataEntity) {
                            ChartBarDataEntity data = (ChartBarDataEntity) entity.getData();
                            // One bar entry can expand into several rows, one per element of its
                            // original values array; a null or empty array adds nothing.
                            if (data.getOriginalValues() != null && data.getOriginalValues().length > 0) {
                                int[] unitKeys = data.getUnitKeys();
                                String[] typeValues = data.getTypeValues();
                                boolean[] isValids = data.getIsValids();
                                for (int i = 0; i < data.getOriginalValues().length; i++) {
                                    SubTextView subTextView = new SubTextView(getContext(), null);
                                    subTextView.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
                                    subTextView.setTextSize(COMPLEX_UNIT_SP, 11);
                                    subTextView.setText("--");
                                    subTextView.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);
                                    // Each per-row array is optional. When it is null or shorter
                                    // than the values array, the row falls back to the entity's
                                    // single field. For example, three values with a two-element
                                    // typeValues array label the third row with getTypeValue().
                                    boolean isValid = ((isValids != null && isValids.length > i) ? isValids[i] : data.isValid()) && entity.getXIndex() == offset;
                                    String typeValue = (typeValues != null && typeValues.length > i) ? typeValues[i] : data.getTypeValue();
                                    int unitKey = (unitKeys != null && unitKeys.length > i) ? unitKeys[i] : data.getUnitKey();
                                    if (!StringUtil.isStringValueValid(typeValue)) {
                                        typeValue = ((CombinedLineBarChart) mChart).getSingleTypeValue();
                                    }

                                    if (StringUtil.isStringValueValid(typeValue)) {
                                        if (isValid) {
                                            subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                                    , data.getOriginalValues()[i], unitKey, getContext())));
                                        } else {
                                            subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, "--"));
                                        }
                                    } else {
                                        if (isValid) {
                                            subTextView.setText(UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                                    , data.getOriginalValues()[i], unitKey, getContext()));
                                        } else {
                                            subTextView.setText("--");
                                        }
                                    }
                                    lyMarkers.addView(subTextView, params);
                                }
                            }
                        }
                    }
                }
            }
            // Line sets then add one row each, as in the other branches, using only the
            // single-value fields.
            if (lineData != null && lineData.getDataSets() != null && !lineData.getDataSets().isEmpty()) {
                List<ILineDataSet> list = lineData.getDataSets();
                for (ILineDataSet set : list) {
                    SubTextView subTextView = new SubTextView(getContext(), null);
                    subTextView.setTextColor(getResources().getColor(com.draradex.rxwidget.R.color.white));
                    subTextView.setTextSize(COMPLEX_UNIT_SP, 11);
                    subTextView.setText("--");
                    subTextView.setPadding(MeasureUtil.dip2px(getContext(), 5), 0, MeasureUtil.dip2px(getContext(), 5), 0);
                    if (set != null) {
                        Entry entity = set.getEntryForXIndex(offset);
                        if (entity != null && entity.getData() != null && entity.getData() instanceof ChartBarDataEntity) {
                            ChartBarDataEntity data = (ChartBarDataEntity) entity.getData();
                            boolean isValid = data.isValid() && entity.getXIndex() == offset;
                            String typeValue = data.getTypeValue();
                            if (!StringUtil.isStringValueValid(typeValue)) {
                                typeValue = ((CombinedLineBarChart) mChart).getSingleTypeValue();
                            }
                            if (StringUtil.isStringValueValid(typeValue)) {
                                if (isValid) {
                                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                            , data.getOriginalValue(), data.getUnitKey(), getContext())));
                                } else {
                                    subTextView.setText(String.format(getContext().getResources().getString(R.string.chart_view_format_text1), typeValue, "--"));
                                }
                            } else {
                                if (isValid) {
                                    subTextView.setText(UnitUtil.parseValueWithUnitFromUnitKey(valueFormat
                                            , data.getOriginalValue(), data.getUnitKey(), getContext()));
                                } else {
                                    subTextView.setText("--");
                                }
                            }
                        }
                    }
                    lyMarkers.addView(subTextView, params);
                }
            }
        }
    }

    //获取x轴平移的距离
    @Override
    public int getXOffset(float xpos) {
        // Returns the shift from the touch x to the marker's left edge. With a width of 200 and a
        // chart right edge of 1000, xpos 50 gives -50, pinning the marker at x 0. xpos 300 gives
        // -100, centring it. xpos 950 overflows the right edge and gives -200 plus 20 dp, so the
        // marker's right edge sits 20 dp past the point.
        final int right = mChart.getRight();
        if (xpos > getWidth() / 2F) {
            if (xpos + getWidth() / 2F > right) {
                return -getWidth() + MeasureUtil.dip2px(getContext(), 20);
            } else {
                return -(getWidth() / 2);
            }
        } else {
            return (int) -xpos;
        }
    }

    // 获取y轴平移的距离
    @Override
    public int getYOffset(float ypos) {
        // No vertical shift is returned; draw below sets its own y and does not call this.
        return 0;
    }

    @Override
    public void draw(Canvas canvas, float posX, float posY) {
        // The vertical position ignores posY: the marker is always drawn a quarter of its own
        // height from the top, while x follows the touch through getXOffset.
        final float x = posX + getXOffset(posX);
        final float y = (getHeight() / 4F);
        // The canvas is shifted only for this draw and shifted back right after, so later chart
        // drawing keeps its own coordinates.
        canvas.translate(x, y);
        draw(canvas);
        canvas.translate(-x, -y);
    }


}
