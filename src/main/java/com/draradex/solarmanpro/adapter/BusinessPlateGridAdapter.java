/*
 * Shows selectable business plates in a grid, each cell with a title, a description and a checkbox
 * mirrored into the entity's selected flag. getView recycles cells through a tag-stored ViewHolder
 * and rebinds the text and check state each time. The checkbox listener writes changes back to the
 * list and refuses to let the last selected plate be unchecked. The request code chosen at
 * construction decides whether checking a plate also records a registration-step analytics event.
 */
package com.draradex.solarmanpro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessPlateType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.List;

public class BusinessPlateGridAdapter extends BaseAdapter {
    private Context mContext;
    private List<SingleGridEntity> gridEntities;
    /**
     * Compared in the checkbox listener; only the register request code enables analytics events.
     */
    private int requestCode = 0;

    public BusinessPlateGridAdapter(Context context, int requestCode) {
        this.mContext = context;
        this.requestCode = requestCode;
    }

    public BusinessPlateGridAdapter(Context context, int requestCode, List<SingleGridEntity> gridEntities) {
        this.mContext = context;
        this.requestCode = requestCode;
        this.gridEntities = gridEntities;
    }

    public void setDatas(List<SingleGridEntity> gridEntities) {
        this.gridEntities = gridEntities;
        this.notifyDataSetChanged();
    }

    public List<SingleGridEntity> getDatas() {
        return this.gridEntities;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; getItem returns null in that case and otherwise throws from
        // List.get on a bad index.
        return this.gridEntities == null ? 0 : this.gridEntities.size();
    }

    @Override
    public SingleGridEntity getItem(int i) {
        return this.gridEntities == null ? null : this.gridEntities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.business_plate_grid_item_layout, viewGroup, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvTitle.setText(StringUtil.formatStr(gridEntities.get(position).getText()));
        viewHolder.tvDescribe.setText(StringUtil.formatStr(gridEntities.get(position).getValue()));
        // Detach the listener of a recycled view so it does not update the previous item
        viewHolder.cbCheck.setOnCheckedChangeListener(null);
        // The saved selected flag is restored without triggering any listener, because none is
        // attached at this point.
        viewHolder.cbCheck.setChecked(gridEntities.get(position).isSelected());
        viewHolder.lyItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        viewHolder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The new state is written to the entity first, so the scan below already sees
                // this cell as unchecked.
                gridEntities.get(position).setSelected(b);
                if (!b) {
                    // At least one plate has to stay selected
                    boolean isAllFalse = true;
                    // Null entries are skipped. For example, with plate A selected and plate B
                    // not, unchecking A leaves no selected entity, so the toast shows and A is
                    // checked again.
                    for (SingleGridEntity entity : gridEntities) {
                        if (entity != null && entity.isSelected()) {
                            isAllFalse = false;
                            break;
                        }
                    }
                    if (isAllFalse) {
                        ToastUtil.showShort(mContext, mContext.getResources().getString(R.string.business_plate_doubt_tips1));
                        // setChecked(true) re-enters this listener with b true, which sets the
                        // flag and may log an event before control returns here.
                        compoundButton.setChecked(true);
                        gridEntities.get(position).setSelected(true);
                    }
                }
                // Events are logged only when a plate becomes checked under the register request
                // code, separately for the operate and device types; other types log nothing.
                if (b && requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_PLATE_LIST_REGISTER) {
                    if (gridEntities.get(position).getType() == BusinessPlateType.OPERATE) {
                        TCAgent.onEvent(mContext, "A05-注册第三步完善商家信息", "A0503-点击运维板块");
                    } else if (gridEntities.get(position).getType() == BusinessPlateType.DEVICE) {
                        TCAgent.onEvent(mContext, "A05-注册第三步完善商家信息", "A0504-点击设备板块");
                    }
                }
            }
        });
        return view;
    }

    static class ViewHolder {
        @BindView(R.id.lyItem)
        LinearLayout lyItem;
        /**
         * This id comes from com.draradex.rxwidget.R, not the app's R. The generated binding has to
         * look up the same id.
         */
        @BindView(com.draradex.rxwidget.R.id.tvTitle)
        SubTextView tvTitle;
        @BindView(R.id.tvDescribe)
        SubTextView tvDescribe;
        @BindView(R.id.cbCheck)
        CheckBox cbCheck;

         /**
          * ButterKnife finds the binding by this holder's binary name plus _ViewBinding, which
          * fills the annotated fields from root.
          */
         ViewHolder(View root) {
            ButterKnife.bind(this, root);
        }
    }
}
