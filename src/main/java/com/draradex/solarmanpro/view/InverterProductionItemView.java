/*
 * Inflates a collapsible section and fills it from a DeviceRealTimeEntity plus a map of named
 * readings. The DV/DC/DP readings for strings 1 to 32 become PV rows, and the AV/AC/A_Fo readings
 * for three phases become AC rows. The grid shows the entity's grid entries, minus any that were
 * already shown as a PV or AC row. setData stores its inputs and calls updateUI, and a tap on the
 * tab toggles isShow and reruns updateUI. needRemoveKeys is shared between the two: updateUI fills
 * it during the PV and AC passes, and isPVOrAC reads it afterwards, so the grid filtering has to
 * come after those passes.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.draradex.solarmanpro.adapter.DeviceGridAdapter;
import com.draradex.solarmanpro.adapter.InverterPVorACAdapter;
import com.draradex.solarmanpro.bean.device.DeviceRealTimeEntity;
import com.draradex.solarmanpro.bean.device.InverterPVorACEntity;
import com.draradex.solarmanpro.bean.device.InverterValueBean;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.util.BigDecimalUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 设备功率车间itemView
 */
public class InverterProductionItemView extends LinearLayout {

    /**
     * Set by every constructor; the adapters and the W unit lookup read it.
     */
    private Context mContext;

    private LinearLayout lyTab;
    private SubTextView tvType;
    private ImageView ivType;
    private LinearLayout lyContent;
    private NoScrollGridView gridView;

    /**
     * lyPv and lyAc wrap the row lists and are hidden when their list has no rows, while lvPv and
     * lvAc show the rows.
     */
    private LinearLayout lyPv, lyAc;
    private ListViewForScrollView lvPv, lvAc;

    /**
     * Stays null until setData runs, and updateUI does nothing while it or its grid list is null.
     */
    private DeviceRealTimeEntity entity;

    public InverterProductionItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public InverterProductionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public InverterProductionItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        initView();
    }

    private DeviceGridAdapter mAdapter;
    private InverterPVorACAdapter pvAdapter, acAdapter;

    /**
     * True expands the content and turns the arrow to 180 degrees. setData overwrites it and a tab
     * tap flips it.
     */
    private boolean isShow = true;
    /**
     * Keyed by the DV/DC/DP/AV/AC/A_Fo names built in initView. getValue supplies the displayed
     * text, and getOriginalValue supplies the numbers for computed power.
     */
    private Map<String, InverterValueBean> inverterValuesMaps;
    private String[] inverterPVkeys, inverterACkeys;
    /**
     * Replaced with a fresh list on every updateUI, so keys from an earlier pass cannot hide grid
     * entries.
     */
    private List<String> needRemoveKeys = new ArrayList<>();

    private void initView() {
        // If no inflater comes back, every view field stays null. updateUI checks most of them
        // before use.
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            View parentView = inflater.inflate(R.layout.inverter_production_lv_item_layout, this, true);
            lyTab = parentView.findViewById(R.id.lyTab);
            tvType = parentView.findViewById(R.id.tvType);
            ivType = parentView.findViewById(R.id.ivType);
            lyContent = parentView.findViewById(com.draradex.rxwidget.R.id.lyContent);
            gridView = parentView.findViewById(R.id.gridView);

            lyPv = parentView.findViewById(R.id.lyPv);
            lyAc = parentView.findViewById(R.id.lyAc);

            lvPv = parentView.findViewById(R.id.lvPv);
            lvAc = parentView.findViewById(R.id.lvAc);

            // Each tap reruns the full updateUI, rebuilding all three adapters as well as the
            // visibility.
            lyTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    isShow = !isShow;
                    updateUI();
                }
            });
        }

        // There are 32 strings with three keys each, giving 96 slots: voltage at i*3, current at
        // i*3+1 and power at i*3+2. For example, i=0 fills DV1, DC1 and DP1 at indices 0 to 2, and
        // i=31 fills DV32 to DP32 at indices 93 to 95.
        inverterPVkeys = new String[32 * 3];
        inverterACkeys = new String[3 * 3];

        for (int i = 0; i < 32; i++) {
            inverterPVkeys[i * 3] = "DV" + (i + 1);
            inverterPVkeys[i * 3 + 1] = "DC" + (i + 1);
            inverterPVkeys[i * 3 + 2] = "DP" + (i + 1);
        }

        // There are three AC triples in nine slots, laid out the same way: AV1, AC1 and A_Fo1 at
        // indices 0 to 2, up to AV3, AC3 and A_Fo3 at indices 6 to 8.
        for (int i = 0; i < 3; i++) {
            inverterACkeys[i * 3] = "AV" + (i + 1);
            inverterACkeys[i * 3 + 1] = "AC" + (i + 1);
            inverterACkeys[i * 3 + 2] = "A_Fo" + (i + 1);
        }

    }


    public void setData(DeviceRealTimeEntity entity, Map<String, InverterValueBean> inverterValuesMaps, boolean isShow) {
        this.entity = entity;
        this.inverterValuesMaps = inverterValuesMaps;
        this.isShow = isShow;
        updateUI();
    }

    private void updateUI() {
        // When the entity or its grid list is missing, the previous content stays on screen
        // unchanged.
        if (this.entity != null && this.entity.getGridEntities() != null) {
            if (tvType != null) {
                tvType.setText(StringUtil.formatStr(this.entity.getTitle()));
            }

            List<DeviceRealTimeEntity.DeviceRealTimeGridEntity> oldGrids = this.entity.getGridEntities();
            needRemoveKeys = new ArrayList<>();

            List<InverterPVorACEntity> pvEntities = new ArrayList<>();
            List<InverterPVorACEntity> acEntities = new ArrayList<>();

            String Vkey, Ckey, Pkey;
            String Vval = "", Cval = "", Pval = "";
            InverterPVorACEntity adapterEntity;
            // The length % 3 check keeps i+1 and i+2 inside the array on every step of the loop.
            if (this.inverterValuesMaps != null && inverterPVkeys != null && inverterPVkeys.length > 0 && inverterPVkeys.length % 3 == 0) {
                for (int i = 0; i < inverterPVkeys.length; i = i + 3) {
                    // The row label counts triples, not indices, so i=3 gives "PV2".
                    Vkey = "PV" + (i / 3 + 1);
                    Vval = this.inverterValuesMaps.get(inverterPVkeys[i]) == null ? "" : this.inverterValuesMaps.get(inverterPVkeys[i]).getValue();
                    Cval = this.inverterValuesMaps.get(inverterPVkeys[i + 1]) == null ? "" : this.inverterValuesMaps.get(inverterPVkeys[i + 1]).getValue();
                    Pval = this.inverterValuesMaps.get(inverterPVkeys[i + 2]) == null ? "" : this.inverterValuesMaps.get(inverterPVkeys[i + 2]).getValue();
                    // A string gets a row only if its voltage or current is valid. A valid power
                    // reading alone does not add a row.
                    if (StringUtil.isStringValueValid(Vval) || StringUtil.isStringValueValid(Cval)) {
                        // A valid power reading is shown as is. Otherwise power is computed when
                        // both voltage and current are valid, and "--" is shown when only one of
                        // them is.
                        if (StringUtil.isStringValueValid(Pval)) {
                            adapterEntity = new InverterPVorACEntity(1, Vkey, Vval, Cval, Pval);
                        } else if (StringUtil.isStringValueValid(Vval) && StringUtil.isStringValueValid(Cval)) {
                            // 无有效功率时由电压 * 电流计算
                            String VvalLast = this.inverterValuesMaps.get(inverterPVkeys[i]) == null ? "" : this.inverterValuesMaps.get(inverterPVkeys[i]).getOriginalValue();
                            String CvalLast = this.inverterValuesMaps.get(inverterPVkeys[i + 1]) == null ? "" : this.inverterValuesMaps.get(inverterPVkeys[i + 1]).getOriginalValue();
                            // The original current and voltage values are multiplied through
                            // BigDecimalUtil with 2 as the last argument. For example, 8.2 and
                            // 300.5 give 2464.1, which DeviceHelper then formats with the W unit.
                            double PvalLast = BigDecimalUtil.multiply(StringUtil.getDoubleValue(CvalLast), StringUtil.getDoubleValue(VvalLast), 2);
                            adapterEntity = new InverterPVorACEntity(1, Vkey, Vval, Cval, DeviceHelper.getValueWithUnit(PvalLast + "", "W", mContext));
                        } else {
                            adapterEntity = new InverterPVorACEntity(1, Vkey, Vval, Cval, "--");
                        }
                        pvEntities.add(adapterEntity);

                        // All three keys of the string are recorded, including DP, so none of them
                        // reappear in the grid.
                        needRemoveKeys.add(inverterPVkeys[i]);
                        needRemoveKeys.add(inverterPVkeys[i + 1]);
                        needRemoveKeys.add(inverterPVkeys[i + 2]);
                    }
                }
            }

            String ACkey, VAkey;
            if (this.inverterValuesMaps != null && inverterACkeys != null && inverterACkeys.length > 0 && inverterACkeys.length % 3 == 0) {
                String[] aclNames = new String[]{"R", "S", "T"};
                for (int i = 0; i < inverterACkeys.length; i = i + 3) {
                    ACkey = "AC" + (i / 3 + 1);
                    // i/3 runs only 0 to 2 here, so the label is always R, S or T. The "AC"+n form
                    // would apply only with more than three triples.
                    ACkey = 3 > i / 3 ? aclNames[i / 3] : ACkey;
                    Vval = this.inverterValuesMaps.get(inverterACkeys[i]) == null ? "" : this.inverterValuesMaps.get(inverterACkeys[i]).getValue();
                    Cval = this.inverterValuesMaps.get(inverterACkeys[i + 1]) == null ? "" : this.inverterValuesMaps.get(inverterACkeys[i + 1]).getValue();
                    // The A_Fo reading is passed as the row's last value with no computed
                    // fallback. Rows take 2 as the first argument here and 1 for PV.
                    VAkey = this.inverterValuesMaps.get(inverterACkeys[i + 2]) == null ? "" : this.inverterValuesMaps.get(inverterACkeys[i + 2]).getValue();
                    if (StringUtil.isStringValueValid(Vval) || StringUtil.isStringValueValid(Cval)) {
                        acEntities.add(new InverterPVorACEntity(2, ACkey, Vval, Cval, VAkey));
                        needRemoveKeys.add(inverterACkeys[i]);
                        needRemoveKeys.add(inverterACkeys[i + 1]);
                        needRemoveKeys.add(inverterACkeys[i + 2]);
                    }
                }
            }


            if (lyPv != null && lvPv != null) {
                // A new adapter is created on every update, even when the row content is
                // unchanged.
                if (!pvEntities.isEmpty()) {
                    lyPv.setVisibility(VISIBLE);
                    pvAdapter = new InverterPVorACAdapter(mContext, pvEntities);
                    lvPv.setAdapter(pvAdapter);
                } else {
                    lyPv.setVisibility(GONE);
                }
            }

            if (lyAc != null && lvAc != null) {
                if (!acEntities.isEmpty()) {
                    lyAc.setVisibility(VISIBLE);
                    acAdapter = new InverterPVorACAdapter(mContext, acEntities);
                    lvAc.setAdapter(acAdapter);
                } else {
                    lyAc.setVisibility(GONE);
                }
            }

            List<DeviceRealTimeEntity.DeviceRealTimeGridEntity> newGrids = new ArrayList<>();
            // Grid entries whose key is null or was recorded in needRemoveKeys are dropped, and
            // the rest keep their order.
            if (oldGrids != null && !oldGrids.isEmpty()) {
                for (DeviceRealTimeEntity.DeviceRealTimeGridEntity old : oldGrids) {
                    if (!isPVOrAC(old.getKey())) {
                        newGrids.add(old);
                    }
                }
            }
            if (gridView != null) {
                // The grid still gets an adapter when newGrids is empty.
                mAdapter = new DeviceGridAdapter(mContext, newGrids);
                gridView.setAdapter(mAdapter);
            }

            lyContent.setVisibility(isShow ? View.VISIBLE : View.GONE);
            // This view rotates the arrow to 180 when expanded and 0 when collapsed, the opposite
            // of the filter views.
            ivType.setRotation(isShow ? 180.0f : 0.0f);
        }
    }

    /**
     * Uses a linear scan over needRemoveKeys. A null key counts as a match, so entries without a
     * key never reach the grid.
     */
    private boolean isPVOrAC(String key) {
        if (key == null)
            return true;
        if (needRemoveKeys != null && needRemoveKeys.size() > 0) {
            for (int i = 0; i < needRemoveKeys.size(); i++) {
                if (key.equals(needRemoveKeys.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
