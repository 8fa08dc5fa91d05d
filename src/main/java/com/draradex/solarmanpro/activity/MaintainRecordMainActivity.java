/*
 * Shows one maintenance record, read by id and name from the launch extras. doGet fetches the
 * details from OperationServiceImpl, and updateUI fills the summary text. It then queues messages
 * on SafeHandler so the HTML content and remarks load into two WebViews 200 ms later. The more
 * button opens a popup whose edit and delete entries each depend on an inner permission code, and
 * a confirmed delete posts EditMaintainRecordEvent and closes the screen. EventBus is registered
 * in onCreate and unregistered in onDestroy, and the subscribers call doGet again after record,
 * plant or device events. If the detail request fails with an error judged to mean no permission,
 * the screen finishes.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.pop.GridPopEntity;
import com.draradex.solarmanpro.dialog.CustomAlertDialog;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditMaintainRecordEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.ServerErrorHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.BaseRetBean;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.pop.GridPop;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 维护记录主页
 */
public class MaintainRecordMainActivity extends AbstractActivity {

    @BindView(com.draradex.rxwidget.R.id.tvTitle)
    SubTextView tvTitle;
    @BindView(R.id.btnMore)
    SubImageButton btnMore;
    @BindView(R.id.lyInfo)
    LinearLayout lyInfo;
    @BindView(R.id.tvSystem)
    SubTextView tvSystem;
    @BindView(R.id.tvObject)
    SubTextView tvObject;
    @BindView(R.id.tvPerson)
    SubTextView tvPerson;
    @BindView(R.id.tvNoContent)
    SubTextView tvNoContent;
    @BindView(R.id.wbContent)
    WebView wbContent;
    @BindView(R.id.tvNoRemark)
    SubTextView tvNoRemark;
    @BindView(R.id.wbRemark)
    WebView wbRemark;
    @BindView(com.draradex.rxwidget.R.id.lyContent)
    LinearLayout lyContent;
    @BindView(com.hiflying.R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.btnBack)
    SubImageButton btnBack;
    @BindView(R.id.lyRemark)
    LinearLayout lyRemark;
    @BindView(R.id.lyRoot)
    LinearLayout lyRoot;

    /**
     * Empty when the extras lack it; doGet, edit, delete, info and the delete dialog all return
     * early on an empty id.
     */
    private String recordId;
    /**
     * Starts from the extras and is replaced by the server's name when that is non-empty; it is
     * the title and is passed on to the edit and info screens.
     */
    private String recordName;

    /**
     * Last successful detail response, null until one arrives; the edit and info screens receive
     * it as is.
     */
    private MaintainRecordInfoRetBean recordInfoRetBean;

    private OperationServiceImpl operationService;
    /**
     * Created in initView before doGet, and updateUI still checks it for null before queueing
     * delayed loads.
     */
    private SafeHandler mHandler;

    /**
     * Rebuilt by checkMoreAction; an entry's position is the index the popup reports on click, and
     * its type (1 edit, 2 delete) picks the action.
     */
    private List<GridPopEntity> gridPopEntities = new ArrayList<>();
    private GridPop mGridPop;

    /**
     * Set from the record's system type id in updateUI and compared in onDeleteDeviceEvent to
     * decide whether to refetch.
     */
    private String systemId;

    /**
     * doGet resets this to true, and only onErrorReturn can make it false, which makes onFinish
     * close the screen.
     */
    private boolean isHasPermission2Detail = true;

    /**
     * The bundle keys must match the ones onCreate reads back.
     */
    public static void startFrom(Activity from, String recordId, String recordName) {
        Bundle bundle = new Bundle();
        bundle.putString("recordId", recordId);
        bundle.putString("recordName", recordName);
        AppUtil.startActivity_(from, MaintainRecordMainActivity.class, bundle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maintain_record_main_activity);
        ButterKnife.bind(this);
        ActivityManager.getStackManager().pushActivity(this);
        // The subscribers below only receive events between this call and the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            recordId = bundle.getString("recordId", "");
            recordName = bundle.getString("recordName", "");
        }
        // Must run after ButterKnife.bind and after the extras are read, since it uses the bound
        // views and the record id and name.
        initView();
    }

    private void initView() {
        mHandler = new SafeHandler(this);
        operationService = new OperationServiceImpl(mPActivity);
        tvTitle.setText(StringUtil.formatStr(recordName, ""));
        // Hides btnMore up front when the user has neither edit nor delete permission.
        checkMoreAction();
        initWebView();
        doGet();
    }

    private void initWebView() {
        initWebView(wbContent);
        initWebView(wbRemark);
    }

    /**
     * The parameter shadows the field of the same name, so the content and remark views get
     * identical settings.
     */
    private void initWebView(WebView wbContent) {
        WebSettings webSettings = wbContent.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(false);
        webSettings.setDomStorageEnabled(true);

        // Local file access is on, but pages loaded from file URLs cannot read other files or
        // other origins.
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        // 是否自动加载图片
        if (Build.VERSION.SDK_INT >= 19) {
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        // 允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // Each WebView gets its own client, so link taps and SSL errors are handled the same in
        // both.
        wbContent.setWebViewClient(new SubWebViewClient());

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 300 dp is converted to pixels for the screen density, so an empty or short page still
        // takes that much height.
        wbContent.setMinimumHeight(MeasureUtil.dip2px(mAppContext, 300));
    }

    /**
     * Intercepts link taps inside the record HTML and asks the user what to do about SSL errors.
     */
    private class SubWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A link that is no web page, such as a phone or mail link, opens its app.
            if (!TextUtils.isEmpty(url) && AppUtil.openAppOfLink(mPActivity, Uri.parse(url))) {
                return true;
            }
            // Any other non-empty link opens in WebViewActivity with a close button, and returning
            // true keeps the embedded view on the record's HTML.
            if (!TextUtils.isEmpty(url)) {
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                bundle.putBoolean("shouldShowClose",true);

                AppUtil.startActivity_(mPActivity, WebViewActivity.class, bundle);
                return true;
            }
            // Only an empty url reaches the default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String s) {
            super.onPageFinished(view, s);

        }

        @Override
        public void onPageStarted(WebView view, String s, Bitmap bitmap) {
            super.onPageStarted(view, s, bitmap);

        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

        }

        @Override
        public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
            // The dialog cannot be dismissed with the back key, so the user must pick one; OK
            // calls proceed and Cancel calls cancel on the pending load.
            new CustomAlertDialog.Builder(mPActivity).setCancelByBackKey(false).setTitle(getResources().getString(R.string.webview_ssl_error_tip_dialog_title)).setMessage(getResources().getString(R.string.webview_ssl_error_tip_dialog_message)).setPositiveButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    handler.proceed();
                }
            }).setNegativeButton(getResources().getString(R.string.webview_ssl_error_tip_dialog_cancel), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    handler.cancel();
                }
            }).create().show();
        }
    }

    /**
     * Loads the record details; on success the response is stored and updateUI redraws, and on a
     * permission error the screen closes in onFinish.
     */
    private void doGet() {
        isHasPermission2Detail = true;
        // With no id no request is made, and the flag stays true, so nothing closes.
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        operationService.getMaintainRecordInfo(recordId, true).subscribe(new CommonSubscriber<MaintainRecordInfoRetBean>(mPActivity){
            @Override
            protected void onRightReturn(MaintainRecordInfoRetBean response) {
                recordInfoRetBean = response;
                updateUI();
            }

            @Override
            protected void onErrorReturn(int errorCode, MaintainRecordInfoRetBean response) {
                super.onErrorReturn(errorCode, response);
                // The helper turns the HTTP code and the response's code into a yes or no; a no
                // here leads onFinish to finish the activity.
                isHasPermission2Detail = ServerErrorHelper.checkIsHasOperationPermission(errorCode,(response==null?null:response.getCode()));
            }

            @Override
            protected void onFinish() {
                super.onFinish();
                // A success leaves the flag at the true value set at the start of doGet, so only
                // the error path can close the screen here.
                if(!isHasPermission2Detail){
                    AppUtil.finish_(mPActivity);
                }
            }
        });
    }

    /**
     * Redraws every summary field from recordInfoRetBean; when it is null only the object text,
     * systemId and title are reset.
     */
    private void updateUI() {
        // Cleared first so a reload never keeps the previous record's system id or object text.
        systemId = "";
        tvObject.setText("--");
        if (null != recordInfoRetBean) {
            if (!TextUtils.isEmpty(recordInfoRetBean.getName())) {
                recordName = recordInfoRetBean.getName();
            }
            systemId = recordInfoRetBean.getSystemTypeId();
            tvSystem.setText(StringUtil.formatStr(recordInfoRetBean.getSystemTypeName()));
            tvObject.setText("--");
            // Object type 1 shows the first device and the device count. For example, three
            // devices whose first has name "Inv A" and serial "S1" give the format string "Inv A
            // S1" and 3. An empty device name falls back to the device type's name.
            if (StringUtil.getIntValue(recordInfoRetBean.getObjectType()) == 1) {
                if (recordInfoRetBean.getDeviceDetailList() != null && !recordInfoRetBean.getDeviceDetailList().isEmpty()) {
                    MaintainRecordInfoRetBean.DeviceDetailListBean deviceDetailListBean = recordInfoRetBean.getDeviceDetailList().get(0);
                    String deviceName = StringUtil.formatStr(deviceDetailListBean.getName(), DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity, deviceDetailListBean.getType()));
                    tvObject.setText(String.format(getResources().getString(R.string.maintain_record_main_text4), StringUtil.formatStr(deviceName + " " + StringUtil.formatStr(deviceDetailListBean.getSerialNumber())), recordInfoRetBean.getDeviceDetailList().size()));
                }
            } else {
                // Any other object type shows the first name in the object name list, and "--"
                // when that list is null or empty.
                if (recordInfoRetBean.getObjectNameList() != null && !recordInfoRetBean.getObjectNameList().isEmpty()) {
                    tvObject.setText(StringUtil.formatStr(recordInfoRetBean.getObjectNameList().get(0)));
                }
            }
            tvPerson.setText("--");
            // Both lists must be non-empty: the text shows the first person name and takes the
            // count from the id list.
            if (recordInfoRetBean.getPersonIds() != null && !recordInfoRetBean.getPersonIds().isEmpty() && recordInfoRetBean.getPersonNames() != null && !recordInfoRetBean.getPersonNames().isEmpty()) {
                tvPerson.setText(String.format(getResources().getString(R.string.maintain_record_main_text5), StringUtil.formatStr(recordInfoRetBean.getPersonNames().get(0)), recordInfoRetBean.getPersonIds().size()));
            }
            //区分有无内容和备注信息
            if (TextUtils.isEmpty(recordInfoRetBean.getContent())) {
                tvNoContent.setText("--");
                tvNoContent.setVisibility(View.VISIBLE);
                wbContent.setVisibility(View.GONE);
            } else {
                tvNoContent.setVisibility(View.GONE);
                wbContent.setVisibility(View.VISIBLE);
                // Loading is deferred 200 ms through the handler with what 0 for content, and what
                // 1 below for remarks.
                if(mHandler != null) {
                    Message message = mHandler.obtainMessage();
                    message.what = 0;
                    mHandler.sendMessageDelayed(message, 200);
                }
            }
            if (TextUtils.isEmpty(recordInfoRetBean.getRemarks())) {
                tvNoRemark.setVisibility(View.VISIBLE);
                wbRemark.setVisibility(View.GONE);
            } else {
                tvNoRemark.setVisibility(View.GONE);
                wbRemark.setVisibility(View.VISIBLE);
                if(mHandler != null){
                    Message message = mHandler.obtainMessage();
                    message.what = 1;
                    mHandler.sendMessageDelayed(message, 200);
                }
            }
        }
        // Set again at the end because the server may have supplied a new name above.
        tvTitle.setText(StringUtil.formatStr(recordName,""));
    }

    /**
     * 刷新更多按钮功能
     */
    private void checkMoreAction() {
        // The list is cleared and rebuilt, so the entries always reflect the permissions as they
        // are now.
        if (gridPopEntities == null) {
            gridPopEntities = new ArrayList<>();
        }
        gridPopEntities.clear();
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A7")) {
            // Code C/A/A7 gives the edit entry; C/A/A6 gives the delete entry.
            gridPopEntities.add(new GridPopEntity(1, getResources().getString(R.string.maintain_record_main_more_pop_text1), R.mipmap.btn_grid_edit));
        }
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A6")) {
            gridPopEntities.add(new GridPopEntity(2, getResources().getString(R.string.maintain_record_main_more_pop_text2), R.mipmap.btn_grid_delete));
        }
        if (null == gridPopEntities || gridPopEntities.isEmpty()) {
            btnMore.setVisibility(View.INVISIBLE);
        } else {
            btnMore.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 展示更多pop
     */
    private void showGridPopPre() {
        // An open popup is closed before a new one is built, so only one is shown at a time.
        if (mGridPop != null && mGridPop.isShowing()) {
            mGridPop.dismiss();
        }
        // Permissions are rechecked on every tap, so a lost permission removes the entry and may
        // hide the button.
        checkMoreAction();
        if (null == gridPopEntities || gridPopEntities.isEmpty()) {
            btnMore.setVisibility(View.INVISIBLE);
        } else {
            mGridPop = new GridPop(mPActivity, gridPopEntities, ViewGroup.LayoutParams.MATCH_PARENT, true, new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Guards against a position outside the list before mapping the entry to its
                    // type.
                    if (null != gridPopEntities && gridPopEntities.size() > position) {
                        toItemClick(gridPopEntities.get(position).getType());
                    }
                    mGridPop.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mGridPop.dismiss();
                }
            }, new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            // The popup fills the width and sits at the bottom of the root layout.
            mGridPop.showAtLocation(lyRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Maps the popup entry type to an action; unknown types do nothing.
     */
    private void toItemClick(int type) {
        switch (type) {
            case 1:
                toEditRecord();
                break;
            case 2:
                showDeleteDialog();
                break;
            default:
                break;
        }
    }

    /**
     * 修改信息
     */
    private void toEditRecord() {
        // Edit permission is checked again at click time; without it only a toast is shown.
        if (PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A7")) {
            if (TextUtils.isEmpty(recordId)) {
                return;
            }
            MaintainRecordEditMainActivity.startFromByEdit(mPActivity, recordId, recordName, recordInfoRetBean);
        } else {
            ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
        }
    }

    /**
     * 弹出删除dialog
     */
    private void showDeleteDialog() {
        // Without an id there is nothing to delete, so no dialog is shown.
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        // Only the positive button deletes; the negative one just closes the dialog.
        new CustomAlertDialog.Builder(mPActivity).setTitle(getResources().getString(R.string.maintain_record_main_delete_dialog_title)).setMessage(getResources().getString(R.string.maintain_record_main_delete_dialog_message)).setPositiveButton(getResources().getString(R.string.maintain_record_main_delete_dialog_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                deleteRecord();
            }
        }).setNegativeButton(getResources().getString(R.string.maintain_record_main_delete_dialog_cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        }).create().show();
    }

    private void deleteRecord() {
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        if (operationService == null) {
            operationService = new OperationServiceImpl(mPActivity);
        }
        operationService.deleteMaintainRecord(recordId, true).subscribe(new CommonSubscriber<BaseRetBean>(mPActivity){
            @Override
            protected void onRightReturn(BaseRetBean response) {
                // The event carries the delete flag, so this activity's own onEditMaintain ignores
                // it and does not refetch before finishing.
                EventBus.getDefault().post(new EditMaintainRecordEvent(recordId, recordName, true));
                AppUtil.finish_(mPActivity);
            }

            @Override
            protected void onErrorReturn(int errorCode, BaseRetBean response) {
                super.onErrorReturn(errorCode, response);
            }
        });
    }

    @OnClick(R.id.lyInfo)
    void onInfo() {
        if (TextUtils.isEmpty(recordId)) {
            return;
        }
        // The record response may still be null if no detail load has succeeded.
        MaintainRecordInfoActivity.startFrom(mPActivity, recordId, recordName, recordInfoRetBean);
    }

    @OnClick(R.id.btnMore)
    void onMore() {
        showGridPopPre();
    }

    @OnClick(R.id.btnBack)
    void onBack() {
        AppUtil.finish_(mPActivity);
    }

    private void updateContent() {
        if (null != recordInfoRetBean && !TextUtils.isEmpty(recordInfoRetBean.getContent())) {
            // The HTML string is loaded with an empty base URL, as UTF-8 text/html.
            wbContent.loadDataWithBaseURL("", recordInfoRetBean.getContent(), "text/html", "UTF-8", null);
        }
    }

    private void updateRemark() {
        if (null != recordInfoRetBean && !TextUtils.isEmpty(recordInfoRetBean.getRemarks())) {
            wbRemark.loadDataWithBaseURL("", recordInfoRetBean.getRemarks(), "text/html", "UTF-8", null);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mHandler != null) {
            // Pending what 0 and what 1 messages are dropped, so no WebView load runs after the
            // activity is destroyed.
            mHandler.removeCallbacksAndMessages(null);
        }
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void onEditMaintain(EditMaintainRecordEvent event) {
        // Refetches only for this record's id and only for an edit; a delete event is skipped.
        if (null != event && null != event.getId() && event.getId().equals(recordId) && !event.isDelete()) {
            doGet();
        }
    }

    @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
    public void onEditPlantEvent(EditPlantEvent event) {
        // Any plant edit with a non-null id refetches, whatever record or plant it concerns.
        if (null != event && null != event.getId()) {
            doGet();
        }
    }

    @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
    public void onDeletePlantEvent(DeletePlantEvent event) {
        // Any plant delete with a non-null id refetches as well.
        if (null != event && null != event.getId()) {
            doGet();
        }
    }

    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    public void onDeleteDeviceEvent(DeleteDeviceEvent event) {
        // The event needs a non-null system id, and a refetch happens only when its plant id
        // equals this record's systemId.
        if (null != event && null != event.getSystemId()) {
            if (null != systemId && systemId.equals(event.getPlantId())) {
                doGet();
            }
        }
    }

    /**
     * 延时加载内容(0)和备注(1)
     */
    private static class SafeHandler extends Handler {
        /**
         * A weak reference means a queued message does not keep a destroyed activity reachable.
         */
        private WeakReference<MaintainRecordMainActivity> ref;

        public SafeHandler(MaintainRecordMainActivity activity) {
            ref = new WeakReference<MaintainRecordMainActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            MaintainRecordMainActivity activity = ref.get();
            // If the activity has been collected, the message is dropped; what values other than 0
            // and 1 are ignored.
            if (null != activity && null != msg) {
                switch (msg.what) {
                    case 0:
                        activity.updateContent();
                        break;
                    case 1:
                        activity.updateRemark();
                        break;
                }
            }
        }
    }
}
