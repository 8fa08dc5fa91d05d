/*
 * Wires PlantInformationFragment to its layout: the constructor finds each view by id, casts it to
 * the field's type and stores it straight into the fragment's package-visible fields. Six views
 * also get click listeners: tvBasicInfo and lyBaseInfo call onDetail, tvPicInfo, tvNoPic and
 * lyPicInfo call onPicture, and lyExpand calls showAll. unbind reverses all of this and may run
 * only once. The class sits in the fragment's package because it writes those fields directly.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.NoScrollGridView;
import com.draradex.solarmanpro.widget.SubScrollView;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantInformationFragment_ViewBinding implements Unbinder {
    private PlantInformationFragment target;

    /**
     * The clickable views are kept here so unbind can detach their listeners after the fragment's
     * own fields are nulled.
     */
    private View viewTvBasicInfo;
    private View viewLyBaseInfo;
    private View viewTvPicInfo;
    private View viewTvNoPic;
    private View viewLyPicInfo;
    private View viewLyExpand;

    /**
     * Each required lookup throws if the id is missing from the view tree or the view has the
     * wrong type; the description string names the field and method for that error message.
     */
    public PlantInformationFragment_ViewBinding(final PlantInformationFragment target, View source) {
        this.target = target;

        View view;
        target.mSvInfo = Utils.findRequiredViewAsType(source, R.id.mSvInfo, "field 'mSvInfo'", SubScrollView.class);
        // Click-bound views are fetched as plain View first, cast for the field, and kept uncast
        // in the matching view field.
        view = Utils.findRequiredView(source, R.id.tvBasicInfo, "field 'tvBasicInfo' and method 'onDetail'");
        target.tvBasicInfo = Utils.castView(view, R.id.tvBasicInfo, "field 'tvBasicInfo'", SubTextView.class);
        viewTvBasicInfo = view;
        // The debouncing listener drops a repeat click that comes too soon after the last one, so
        // a double tap opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDetail();
            }
        });
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
        target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
        target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", SubTextView.class);
        target.lyAddr = Utils.findRequiredViewAsType(source, R.id.lyAddr, "field 'lyAddr'", LinearLayout.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tvType, "field 'tvType'", SubTextView.class);
        target.lyType = Utils.findRequiredViewAsType(source, R.id.lyType, "field 'lyType'", LinearLayout.class);
        target.tvGridType = Utils.findRequiredViewAsType(source, R.id.tvGridType, "field 'tvGridType'", SubTextView.class);
        target.lyGridType = Utils.findRequiredViewAsType(source, R.id.lyGridType, "field 'lyGridType'", LinearLayout.class);
        target.tvCapacity = Utils.findRequiredViewAsType(source, R.id.tvCapacity, "field 'tvCapacity'", SubTextView.class);
        target.lyCapacity = Utils.findRequiredViewAsType(source, R.id.lyCapacity, "field 'lyCapacity'", LinearLayout.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tvRate, "field 'tvRate'", SubTextView.class);
        target.lyRate = Utils.findRequiredViewAsType(source, R.id.lyRate, "field 'lyRate'", LinearLayout.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", SubTextView.class);
        target.lyStartDate = Utils.findRequiredViewAsType(source, R.id.lyStartDate, "field 'lyStartDate'", LinearLayout.class);
        target.tvStartStatus = Utils.findRequiredViewAsType(source, R.id.tvStartStatus, "field 'tvStartStatus'", SubTextView.class);
        target.lyStartStatus = Utils.findRequiredViewAsType(source, R.id.lyStartStatus, "field 'lyStartStatus'", LinearLayout.class);
        target.tvOwnPhone = Utils.findRequiredViewAsType(source, R.id.tvOwnPhone, "field 'tvOwnPhone'", SubTextView.class);
        target.lyOwnPhone = Utils.findRequiredViewAsType(source, R.id.lyOwnPhone, "field 'lyOwnPhone'", LinearLayout.class);
        target.tvCreator = Utils.findRequiredViewAsType(source, R.id.tvCreator, "field 'tvCreator'", SubTextView.class);
        target.lyCreator = Utils.findRequiredViewAsType(source, R.id.lyCreator, "field 'lyCreator'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.lyBaseInfo, "field 'lyBaseInfo' and method 'onDetail'");
        target.lyBaseInfo = Utils.castView(view, R.id.lyBaseInfo, "field 'lyBaseInfo'", LinearLayout.class);
        viewLyBaseInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvPicInfo, "field 'tvPicInfo' and method 'onPicture'");
        target.tvPicInfo = Utils.castView(view, R.id.tvPicInfo, "field 'tvPicInfo'", SubTextView.class);
        viewTvPicInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPicture();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNoPic, "field 'tvNoPic' and method 'onPicture'");
        target.tvNoPic = Utils.castView(view, R.id.tvNoPic, "field 'tvNoPic'", SubTextView.class);
        viewTvNoPic = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPicture();
            }
        });
        // gvPic gets no listener here; its item and blank-touch listeners are set in the
        // fragment's initView.
        target.gvPic = Utils.findRequiredViewAsType(source, R.id.gvPic, "field 'gvPic'", NoScrollGridView.class);
        view = Utils.findRequiredView(source, R.id.lyPicInfo, "field 'lyPicInfo' and method 'onPicture'");
        target.lyPicInfo = Utils.castView(view, R.id.lyPicInfo, "field 'lyPicInfo'", LinearLayout.class);
        viewLyPicInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onPicture();
            }
        });
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
        target.lyExpand = Utils.castView(view, R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
        viewLyExpand = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showAll();
            }
        });
        // This id comes from the library's resource class, so a layout lacking that view makes
        // binding fail here rather than later.
        target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    }

    /**
     * target is cleared first, so a second call finds null and throws.
     */
    @Override
    public void unbind() {
        PlantInformationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field keeps the fragment from holding the old view tree after it is gone.
        target.mSvInfo = null;
        target.tvBasicInfo = null;
        target.tvName = null;
        target.lyName = null;
        target.tvAddr = null;
        target.lyAddr = null;
        target.tvType = null;
        target.lyType = null;
        target.tvGridType = null;
        target.lyGridType = null;
        target.tvCapacity = null;
        target.lyCapacity = null;
        target.tvRate = null;
        target.lyRate = null;
        target.tvStartDate = null;
        target.lyStartDate = null;
        target.tvStartStatus = null;
        target.lyStartStatus = null;
        target.tvOwnPhone = null;
        target.lyOwnPhone = null;
        target.tvCreator = null;
        target.lyCreator = null;
        target.lyBaseInfo = null;
        target.tvPicInfo = null;
        target.tvNoPic = null;
        target.gvPic = null;
        target.lyPicInfo = null;
        target.ivExpand = null;
        target.lyExpand = null;
        target.lyMore = null;

        // Each stored listener captures target, so it is removed from its view before the
        // reference is dropped.
        viewTvBasicInfo.setOnClickListener(null);
        viewTvBasicInfo = null;
        viewLyBaseInfo.setOnClickListener(null);
        viewLyBaseInfo = null;
        viewTvPicInfo.setOnClickListener(null);
        viewTvPicInfo = null;
        viewTvNoPic.setOnClickListener(null);
        viewTvNoPic = null;
        viewLyPicInfo.setOnClickListener(null);
        viewLyPicInfo = null;
        viewLyExpand.setOnClickListener(null);
        viewLyExpand = null;
    }
}
