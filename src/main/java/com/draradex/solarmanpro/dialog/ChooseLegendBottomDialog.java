/*
 * Builds a bottom-anchored dialog in which the user picks chart legend entries shown as tags in a
 * TagFlowLayout. The Builder collects the options, and create() inflates the layout, seeds the
 * selection from each entity's checked flag and wires the callbacks. The adapter callbacks, the
 * tag click listener and the two buttons all share two sets held in the Builder: the selected tag
 * positions and the unit keys of those entries. The selected count and unit count are checked
 * against the configured limits. On confirm, the selection is written back onto the entities and
 * handed to OnLegendChooseListener before the dialog is dismissed.
 */
package com.draradex.solarmanpro.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.bean.chart.ChartLegendEntity;
import com.draradex.solarmanpro.util.ExceptionUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 图例选择器Dialog
 */
public class ChooseLegendBottomDialog extends Dialog {


    public ChooseLegendBottomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Used by Builder.create() with the bottom dialog theme.
     */
    public ChooseLegendBottomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ChooseLegendBottomDialog(Context context) {
        super(context);
    }

    /**
     * Its fields are read by the anonymous callbacks when events fire, not copied at create()
     * time, so the Builder instance stays reachable for as long as the dialog is shown.
     */
    public static class Builder {
        private Context context;
        private String title;
        private CharSequence titleSequence;
        private TagFlowLayout flowLayout;
        private TagAdapter mTagAdapter;
        private OnLegendChooseListener legendChooseListener;
        /**
         * Entities rendered as tags; their checked flags give the initial selection and are
         * overwritten on confirm.
         */
        private List<ChartLegendEntity> entities;
        /**
         * Looked up by tag position for unit keys and for the reset button, so its order must line
         * up with entities; create() falls back to entities itself when this is null.
         */
        private List<ChartLegendEntity> defaultEntities;
        /**
         * Unit keys of the currently selected entries, kept alongside integerCheckeds so the unit
         * limit can be checked by set size.
         */
        private Set<Integer> unitKeyCheckeds;
        /**
         * Positions of the currently selected tags.
         */
        private Set<Integer> integerCheckeds;
        /**
         * By default only the back key cancels, not a touch outside.
         */
        private boolean canCancelOnTouchOutSide = false;
        private boolean canCancelByBackKey = true;
        // 最大选择个数，默认是1
        private int chooseMaxNum = 1;
        // 单位最多显示个数
        private int chooseUnitMaxNum = 1;
        // 最小选择个数
        private int chooseMinNum = 1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCancelByBackKey(boolean cancelByBackKey) {
            this.canCancelByBackKey = cancelByBackKey;
            return this;
        }

        /**
         * Set whether the dialog should be canceled on touch outside
         *
         * @param cancelOnTouchOutside
         * @return
         */
        public Builder setCancelOnTouchOutSide(boolean cancelOnTouchOutside) {
            this.canCancelOnTouchOutSide = cancelOnTouchOutside;
            return this;
        }

        /**
         * Set the Dialog title from resource
         *
         * @param title
         * @return
         */

        public Builder setTitle(int title) {
            // Resolves the resource text through the context; a CharSequence title set through the
            // other overload still takes precedence in create().
            this.title = (String) context.getText(title);
            return this;
        }

        /***
         * Set the Dialog title from String
         * *
         *
         * @param title
         * @return
         */

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Takes precedence over the String title in create(), so it can carry styled text.
         */
        public Builder setTitle(CharSequence title) {
            this.titleSequence = title;
            return this;
        }

        public Builder setOnLegendChooseListener(OnLegendChooseListener l) {
            this.legendChooseListener = l;
            return this;
        }

        public Builder setEntities(List<ChartLegendEntity> entities) {
            this.entities = entities;
            return this;
        }

        public Builder setDefaultEntities(List<ChartLegendEntity> defaultEntities) {
            this.defaultEntities = defaultEntities;
            return this;
        }

        public Builder setChooseUnitMaxNum(int chooseUnitMaxNum) {
            this.chooseUnitMaxNum = chooseUnitMaxNum;
            return this;
        }

        public Builder setChooseMaxNum(int chooseMaxNum) {
            this.chooseMaxNum = chooseMaxNum;
            return this;
        }

        public Builder setChooseMinNum(int chooseMinNum) {
            this.chooseMinNum = chooseMinNum;
            return this;
        }

        /**
         * Tells whether any other selected position still maps to this unit key, skipping
         * positions beyond defaultEntities. unSelected removes the position first and then calls
         * this. Example: positions 0 and 2 both have unitKey 5; unselecting 2 leaves {0}, which
         * still matches 5, so 5 stays in unitKeyCheckeds.
         */
        private boolean isUnitKeyStillChecked(int unitKey) {
            if (integerCheckeds == null || defaultEntities == null) return false;
            for (Integer pos : integerCheckeds) {
                if (pos != null && pos < defaultEntities.size() && defaultEntities.get(pos).getUnitKey() == unitKey) {
                    return true;
                }
            }
            return false;
        }

        /**
         * Create the custom dialog
         */

        public ChooseLegendBottomDialog create() {
            // instantiate the dialog with the custom Theme
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The cancel flags are applied here, once, so setters called after create() don't
            // change them.
            final ChooseLegendBottomDialog dialog = new ChooseLegendBottomDialog(context,R.style.AlertActivity_AlertStyle);
            dialog.setCancelable(canCancelByBackKey);
            dialog.setCanceledOnTouchOutside(canCancelOnTouchOutSide);



            // Without an inflater the dialog is returned with no content.
            if (inflater != null) {
                View layout = inflater.inflate(com.sunbeatsolar.business.R.layout.choose_legend_bottom_dialog_layout, null);
                dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                SubTextView tvTitle = (SubTextView) layout.findViewById(R.id.tvTitle);
                flowLayout = (TagFlowLayout) layout.findViewById(com.sunbeatsolar.business.R.id.flowLayout);
                ScrollView scrollView = (ScrollView) layout.findViewById(com.hiflying.R.id.scrollView);
                LinearLayout lyContent = (LinearLayout) layout.findViewById(R.id.lyContent);
                SubTextView tvDefault = (SubTextView) layout.findViewById(com.sunbeatsolar.business.R.id.tvDefault);
                SubTextView tvOk = (SubTextView) layout.findViewById(com.sunbeatsolar.business.R.id.tvOk);


                // set the dialog title
                if (titleSequence != null) {
                    tvTitle.setText(titleSequence);
                } else {
                    // Falls back to a default title string when neither title form was set.
                    tvTitle.setText(title == null ? context.getResources().getString(com.sunbeatsolar.business.R.string.choose_legend_bottom_dialog_text1) : title);
                }

               if (entities == null) entities = new ArrayList<>();
               // Sharing the same list means the default button restores whatever checked flags
               // the entities currently hold.
               if (defaultEntities == null) defaultEntities = entities;

                // The layout itself enforces the maximum count; the click listener below only
                // shows a message when a tap is refused.
                flowLayout.setMaxSelectCount(chooseMaxNum);
                LayoutInflater mInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                mTagAdapter = new TagAdapter<ChartLegendEntity>(entities) {

                    @Override
                    public View getView(FlowLayout parent, int position, ChartLegendEntity value) {
                        if (mInflater != null) {
                            SubTextView tv = (SubTextView) mInflater.inflate(com.sunbeatsolar.business.R.layout.choose_legend_tag_item_layout,
                                    flowLayout, false);
                            tv.setText(StringUtil.formatStr(value.getText()));
                            return tv;
                        }
                        return null;
                    }

                    // Called when a tag becomes selected; records the position and the unit key
                    // looked up in defaultEntities, creating the sets on first use.
                    @Override
                    public void onSelected(int position, View view) {
                        super.onSelected(position, view);
                        if (integerCheckeds == null) integerCheckeds = new HashSet<>();
                        if (unitKeyCheckeds == null) unitKeyCheckeds = new HashSet<>();
                        if (!integerCheckeds.contains(position)) {
                            integerCheckeds.add(position);
                        }

                        if (defaultEntities != null && defaultEntities.size() > position) {
                            int unitKey=defaultEntities.get(position).getUnitKey();

                            if(!unitKeyCheckeds.contains(unitKey)){
                                unitKeyCheckeds.add(unitKey);
                            }
                        }


                    }

                    // Removes the position before the unit key check, so isUnitKeyStillChecked
                    // sees only the remaining selections and keeps a unit that another selected
                    // tag still uses.
                    @Override
                    public void unSelected(int position, View view) {
                        super.unSelected(position, view);
                        if (integerCheckeds != null && !integerCheckeds.isEmpty()) {
                            if (integerCheckeds.contains(position)) {
                                integerCheckeds.remove(position);
                            }
                        }
                        if (defaultEntities != null && defaultEntities.size() > position) {
                            int unitKey=defaultEntities.get(position).getUnitKey();
                            if(unitKeyCheckeds!=null&&!unitKeyCheckeds.isEmpty()){
                                if(unitKeyCheckeds.contains(unitKey)&&!isUnitKeyStillChecked(unitKey)){
                                    unitKeyCheckeds.remove(unitKey);
                                }
                            }
                        }
                    }
                };
                // Fresh sets are seeded from the entities' checked flags before the adapter is
                // attached, so the layout shows these tags as selected when it first builds them.
                integerCheckeds = new HashSet<>();
                unitKeyCheckeds=new HashSet<>();
                for (int i = 0; i < entities.size(); i++) {
                    if (entities.get(i).isChecked()) {
                        integerCheckeds.add(i);
                        unitKeyCheckeds.add(entities.get(i).getUnitKey());
                    }
                }
                if (integerCheckeds != null && !integerCheckeds.isEmpty()) {
                    mTagAdapter.setSelectedList(integerCheckeds);
                }
                flowLayout.setAdapter(mTagAdapter);
                flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                    @Override
                    public boolean onTagClick(View view, int position, FlowLayout parent) {
                        // Taps on positions outside defaultEntities skip all limit checks.
                        if (defaultEntities != null && defaultEntities.size() > position) {
                            int unitKey=defaultEntities.get(position).getUnitKey();
                            // The unit limit is checked only when it is above 1. Example: limit 2
                            // with units {A, B} selected, tapping a tag of unit C gives {A, B, C},
                            // size 3 > 2, so a message is shown, the position and C are dropped
                            // and the selection is pushed back to the adapter.
                            if(unitKeyCheckeds!=null&&chooseUnitMaxNum>1&&unitKeyCheckeds.size()>chooseUnitMaxNum){
                                ToastUtil.showShort(context, String.format(context.getResources().getString(com.sunbeatsolar.business.R.string.choose_legend_dialog_text5),chooseUnitMaxNum));
                                if (integerCheckeds != null && !integerCheckeds.isEmpty()) {
                                    if (integerCheckeds.contains(position)) {
                                        integerCheckeds.remove(position);
                                        if(unitKeyCheckeds.contains(unitKey)){
                                            unitKeyCheckeds.remove(unitKey);
                                        }
                                        if(mTagAdapter!=null){
                                            mTagAdapter.setSelectedList(integerCheckeds);
                                        }
                                    }
                                }
                            }
                            // A full set that doesn't contain the tapped position means the layout
                            // refused the new selection, so only a message is shown here.
                            if (integerCheckeds != null && chooseMaxNum>0&&integerCheckeds.size()>=chooseMaxNum){
                                if(!integerCheckeds.contains(position)) {
                                    ToastUtil.showShort(context, String.format(context.getResources().getString(com.sunbeatsolar.business.R.string.choose_legend_dialog_text6),chooseMaxNum));
                                }
                            }
                            // Once the selection has fallen below the minimum, the tapped position
                            // is put back. Example: minimum 1, only position 3 selected; tapping
                            // it empties the set, so 3 is re-added and re-applied.
                            if(integerCheckeds !=null && chooseMinNum>0 && integerCheckeds.size()<chooseMinNum){
                                integerCheckeds.add(position);
                                if(mTagAdapter!=null){
                                    mTagAdapter.setSelectedList(integerCheckeds);
                                }

                            }
                        }

                        return false;
                    }
                });
                flowLayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                    @Override
                    public void onSelected(Set<Integer> selectPosSet) {

                    }
                });
                tvDefault.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rebuilds both sets from the default entities' checked flags and pushes
                        // them to the adapter; defaultEntities is non-null here because create()
                        // assigned it.
                        if (integerCheckeds == null) integerCheckeds = new HashSet<>();
                        if (unitKeyCheckeds == null) unitKeyCheckeds = new HashSet<>();
                        integerCheckeds.clear();
                        unitKeyCheckeds.clear();
                        for (int i = 0; i < defaultEntities.size(); i++) {
                            if (defaultEntities.get(i).isChecked()) {
                                integerCheckeds.add(i);
                                unitKeyCheckeds.add(defaultEntities.get(i).getUnitKey());
                            }
                        }
                        if (mTagAdapter != null) {
                            mTagAdapter.setSelectedList(integerCheckeds);
                        }
                    }
                });

                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Flags are written onto the same list objects and that list is passed on;
                        // with no listener set, the entities keep their old flags.
                        if (legendChooseListener != null && entities != null) {
                            for (int i = 0; i < entities.size(); i++) {
                                if (integerCheckeds != null && integerCheckeds.contains(i)) {
                                    entities.get(i).setChecked(true);
                                } else {
                                    entities.get(i).setChecked(false);
                                }
                            }

                            legendChooseListener.onChoose(entities);


                        }
                        // An IllegalArgumentException from dismiss is handed to ExceptionUtil so
                        // the click handler doesn't crash.
                        try {
                            dialog.dismiss();
                        }catch (IllegalArgumentException e){
                            ExceptionUtil.handleException(e);
                        }
                    }
                });


                dialog.setContentView(layout);
                // Anchors the window at the bottom of the screen, full width and only as tall as
                // its content.
                Window window = dialog.getWindow();
                if (window != null) {
                    window.setGravity(Gravity.BOTTOM);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }
            }
            return dialog;
        }

        public Builder setContentView(View v) {

            return this;
        }
    }

    /**
     * Receives the entity list with each checked flag set to match the confirmed selection.
     */
    public interface OnLegendChooseListener {
        void onChoose(List<ChartLegendEntity> entities);
    }
}
