/*
 * Shows the OPERATE and DEVICE business plates in a grid for selection and returns the chosen ones
 * as a comma-separated string of plate type ints. The caller's current selection arrives as
 * "checkedPlateStrs" in the same format, and initView marks each grid entry selected when its type
 * appears there. onSave joins the selected entry types back into that format, rejects an empty
 * selection with a toast, and returns RESULT_OK. Back returns RESULT_CANCELED. requestCode goes to
 * the adapter and decides whether the help dialog logs an analytics event.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.adapter.BusinessPlateGridAdapter;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.SingleGridEntity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.help.BusinessHelper;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.BusinessPlateType;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;
import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.List;

public class BusinessPlateListActivity extends AbstractActivity {
    /**
     * Set by startFrom; passed to the grid adapter and compared in showDialog.
     */
    private int requestCode = 0;
    /**
     * Comma-separated plate type ints, for example "3,5"; an empty string means nothing is
     * pre-selected.
     */
    private String checkedPlateStrs = "";
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.ivDoubt)
    ImageView ivDoubt;
    @BindView(R.id.tvSave)
    SubTextView tvSave;
    @BindView(R.id.gridView)
    GridView gridView;
    private BusinessPlateGridAdapter mGridAdapter;

    public static void startFrom(Activity activity, String checkedPlateStrs, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", requestCode);
        bundle.putString("checkedPlateStrs", checkedPlateStrs);
        AppUtil.startActivityForResult_(activity, BusinessPlateListActivity.class, bundle, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_plate_list_activity);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            checkedPlateStrs = bundle.getString("checkedPlateStrs", "");
            requestCode = bundle.getInt("requestCode");
        }
        initView();
    }

    private void initView() {
        mGridAdapter = new BusinessPlateGridAdapter(mPActivity, requestCode);
        gridView.setAdapter(mGridAdapter);

        List<SingleGridEntity> datas = new ArrayList<>();
        SingleGridEntity operatePlate = new SingleGridEntity(BusinessPlateType.OPERATE, BusinessHelper.parseBusinessPlateTypeTitleStr(mPActivity, BusinessPlateType.OPERATE)
                , BusinessHelper.parseBusinessPlateTypeDescStr(mPActivity, BusinessPlateType.OPERATE), checkIsSelected(BusinessPlateType.OPERATE));
        datas.add(operatePlate);

        SingleGridEntity devicePlate = new SingleGridEntity(BusinessPlateType.DEVICE, BusinessHelper.parseBusinessPlateTypeTitleStr(mPActivity, BusinessPlateType.DEVICE)
                , BusinessHelper.parseBusinessPlateTypeDescStr(mPActivity, BusinessPlateType.DEVICE), checkIsSelected(BusinessPlateType.DEVICE));
        datas.add(devicePlate);
        mGridAdapter.setDatas(datas);
    }

    /**
     * Splits checkedPlateStrs on commas and compares each piece, converted by
     * StringUtil.getIntValue, with type. Example: "3,5" with type 5 matches on the second piece
     * and returns true. The empty check stops "" from being split into a single empty piece.
     */
    private boolean checkIsSelected(int type) {
        if (checkedPlateStrs == null || checkedPlateStrs.equals("")) return false;
        String[] plateStrs = checkedPlateStrs.split(",");
        if (plateStrs == null || plateStrs.length <= 0) return false;
        for (String plateStr : plateStrs) {
            if (type == StringUtil.getIntValue(plateStr)) return true;
        }
        return false;
    }

    private void handleOkResult(String platStrs) {
        Intent intent = new Intent();
        intent.putExtra("checkedPlateStrs", platStrs);
        setResult(Activity.RESULT_OK, intent);
        AppUtil.finish_(mPActivity);
    }

    @OnClick(R.id.tvSave)
    void onSave() {
        // Does nothing if the adapter holds no entries.
        if (mGridAdapter == null || mGridAdapter.getDatas() == null || mGridAdapter.getDatas().isEmpty()) return;
        List<SingleGridEntity> checkedDatas = mGridAdapter.getDatas();
        // Example: with entries of types 3 and 5 both selected, the buffer becomes "3,5," and the
        // trailing comma is then stripped to give "3,5".
        StringBuffer checkedPalgeStr = new StringBuffer();
        for (SingleGridEntity singleGridEntity : checkedDatas) {
            if (singleGridEntity == null || !singleGridEntity.isSelected()) continue;
            checkedPalgeStr.append(String.valueOf(singleGridEntity.getType()));
            checkedPalgeStr.append(",");
        }
        String result = checkedPalgeStr.toString();
        if (result.endsWith(",")) result = result.substring(0, result.length() - 1);
        // With nothing selected the result is empty, so a toast is shown and the screen stays open
        // with no result set.
        if (result == null || result.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.business_plate_doubt_tips1));
            return;
        }

        handleOkResult(result);
    }

    @OnClick(R.id.ivDoubt)
    void showDialog() {
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(mPActivity);
        builder.setTitle(getResources().getString(R.string.business_plate_doubt_tips_title))
                .setMessage(getResources().getString(R.string.business_plate_doubt_tips_message))
                .setPositiveButton(getResources().getString(R.string.business_plate_doubt_tips_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
        // The analytics event is logged only when the screen was opened with the register request
        // code.
        if (requestCode == RequestCode.REQUEST_CODE_MODIFY_BUSINESS_PLATE_LIST_REGISTER)
            TCAgent.onEvent(mAppContext, "A05-注册第三步完善商家信息", "A0502-点击选择业务板块含义提示");
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        onBackKey();
    }

    @Override
    public void onBackKey() {
        // The cancel result is set before the base back handling runs.
        setResult(Activity.RESULT_CANCELED);
        super.onBackKey();
    }

}
