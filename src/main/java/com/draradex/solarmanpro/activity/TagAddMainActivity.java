/*
 * Lets the user type a tag name, creates the tag on the server and returns the new tag's id to the
 * launching screen. startFromPlant supplies the request code and a plant id. onCreate registers
 * the activity with the stack manager, reads the extras and sets up a live character counter.
 * Tapping complete hides the keyboard and rejects a blank name. Otherwise it sends an
 * AddTagReqBean through TagServiceImpl, then either finishes with RESULT_OK or shows a toast
 * chosen from the server's error code; the back button reports RESULT_CANCELED.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SpanUtils;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.requestBean.AddTagReqBean;
import com.draradex.solarmanpro.okhttp.retBean.CommonStringRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.TagServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.KeyboardUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.draradex.solarmanpro.constant.RequestCode;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建一个电站标签
 */
public class TagAddMainActivity extends AbstractActivity {

    @BindView(R.id.btnBack)
    SubImageButton btnBack;

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;

    @BindView(R.id.tvComplete)
    SubTextView tvComplete;

    @BindView(R.id.etName)
    SubEditText etName;

    @BindView(R.id.tvNameNum)
    SubTextView tvNameNum;

    private TagServiceImpl tagService;

    private String plantId;
    /**
     * Selects both the type list sent in the request and whether a successful add finishes the
     * screen.
     */
    private int requestCode = 0;
    /**
     * Counter limit read from the edit_text_input_max_length integer resource in initView; it is 0
     * until then.
     */
    private int maxNum = 0;

    public static void startFromPlant(Activity activity, String plantId) {
        Bundle bundle = new Bundle();
        bundle.putInt("requestCode", RequestCode.REQUEST_CODE_TAG_PLANT_ADD);
        bundle.putString("plantId", plantId);
        AppUtil.startActivityForResult_(activity, TagAddMainActivity.class, bundle, RequestCode.REQUEST_CODE_TAG_PLANT_ADD);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.tag_add_main_activity);

        ButterKnife.bind(this);

        ActivityManager.getStackManager().pushActivity(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            requestCode = bundle.getInt("requestCode");
            plantId = bundle.getString("plantId", "");
        }

        initView();
    }

    private void initView() {
        tagService = new TagServiceImpl(mPActivity);

        maxNum = getResources().getInteger(R.integer.edit_text_input_max_length);
        etName.setSubEditTextWatcher(new SubEditText.SubEditTextWatcher() {
            @Override
            public void onTextChanged(int length, String text) {
                // The counter never shows more than maxNum: with a limit of 20 and 25 typed
                // characters it reads 20/20.
                int max = (length > maxNum) ? maxNum : length;
                updateTagNameNum(max);
            }
        });

        // Fills in the counter as 0/maxNum so it is visible before the first edit.
        updateTagNameNum(0);
    }

    private void updateTagNameNum(int length) {
        // Builds one styled string: the current count in the theme color, then the slash and the
        // limit in the describe color, all three at font size 12.
        SpanUtils spanUtilsLength = new SpanUtils(mPActivity)
                .append(String.valueOf(length))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_theme_color))
                .setFontSize(12, true)
                .append("/")
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_describe_color))
                .setFontSize(12, true)
                .append(String.valueOf(maxNum))
                .setForegroundColor(ContextCompat.getColor(mAppContext, R.color.text_describe_color))
                .setFontSize(12, true);
        tvNameNum.setText(spanUtilsLength.create());
    }
    
    private void addTagPre() {
        String tagName = etName.getText().toString().trim();
        // Leading and trailing spaces are trimmed, so a name made only of spaces counts as empty
        // and shows the tips toast without sending any request.
        if (tagName == null || tagName.equals("")) {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.tag_add_main_tips1));
            return;
        } else {
            addTag();
        }
    }

    private void addTag() {
        // Recreates the service if the field is null, so the call below always has an instance.
        if (tagService == null) {
            tagService = new TagServiceImpl(mPActivity);
        }

        String tagName = etName.getText().toString().trim();

        List<Integer> types = new ArrayList<>();
        // The list holds object type 1 (plant) only for request code 60; any other launch sends an
        // empty list.
        if (requestCode == RequestCode.REQUEST_CODE_TAG_PLANT_ADD) {
            types.add(1);
        }

        AddTagReqBean addTagReqBean = new AddTagReqBean(tagName, types);

        tagService.addTag(addTagReqBean, true).subscribe(new CommonSubscriber<CommonStringRetBean>(mPActivity, false) {
            @Override
            protected void onRightReturn(CommonStringRetBean commonStringRetBean) {
                // Only a non-empty id in getCommon finishes the screen; a success reply without
                // one leaves the screen open with no message.
                if (commonStringRetBean != null && commonStringRetBean.getCommon() != null && !commonStringRetBean.getCommon().equals("")) {
                    handleOkResult(commonStringRetBean.getCommon());
                }
            }

            @Override
            protected void onErrorReturn(int httpCode, CommonStringRetBean commonStringRetBean) {
                // The parent handler runs first, then one toast is picked. TAG_COUNT_EXCEED
                // formats the tips9 string with the value 50, any other valid code is mapped by
                // ServerErrorHelper, and a missing or invalid code falls back to the
                // commonsubscriber_6 text.
                super.onErrorReturn(httpCode, commonStringRetBean);
                if (commonStringRetBean != null && StringUtil.isStringValueValid(commonStringRetBean.getCode())) {
                    if (commonStringRetBean.getCode().equals("TAG_COUNT_EXCEED")) {
                        ToastUtil.showShort(mAppContext, String.format(getResources().getString(R.string.plant_tags_edit_main_tips9), 50));
                    } else {
                        ToastUtil.showShort(mAppContext, ServerErrorHelper.parseServerErrorCode(mPActivity, commonStringRetBean.getCode()));
                    }
                } else {
                    ToastUtil.showShort(mAppContext, getResources().getString(R.string.commonsubscriber_6));
                }
            }
        });
    }

    private void handleOkResult(String tagIdString) {
        // For any request code other than the plant-add one, a successful add sets no result and
        // leaves the screen open.
        if (requestCode == RequestCode.REQUEST_CODE_TAG_PLANT_ADD) {
            Intent intent = new Intent();
            intent.putExtra("tagId", tagIdString);
            setResult(Activity.RESULT_OK, intent);
            AppUtil.finish_(mPActivity);
        }
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        // The canceled result is set before onBackKey runs.
        setResult(Activity.RESULT_CANCELED);
        onBackKey();
    }

    @OnClick(R.id.tvComplete)
    void onSave() {
        // Hides the keyboard for the focused view before the name is validated and sent.
        KeyboardUtil.hideKeyboardAnyWay(mAppContext, getCurrentFocus());
        addTagPre();
    }
}
