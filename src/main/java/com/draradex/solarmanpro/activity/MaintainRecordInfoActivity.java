/*
 * Shows one maintenance record in read-only form and opens read-only sub-pages for its persons,
 * plant, devices or object text. Launch extras supply the record id and name, plus an optional
 * already-loaded record. That record is rendered at once, then refetched from OperationServiceImpl
 * and rendered again. updateUI rebuilds the shared state the click handlers read: person, plant
 * and device lists, systemId and objectText. EventBus subscribers refetch when this record, a
 * plant, or a device of its plant changes. Editing is gated by the "C/A/A7" inner permission.
 */
package com.draradex.solarmanpro.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draradex.solarmanpro.util.ActivityManager;
import com.draradex.commonutil.apputil.SharedPrefUtil;
import com.draradex.commonutil.viewutil.ToastUtil;
import com.draradex.solarmanpro.base.AbstractActivity;
import com.draradex.solarmanpro.bean.device.DeviceBaseBean;
import com.draradex.solarmanpro.bean.plant.PlantBaseBean;
import com.draradex.solarmanpro.bean.user.UserInfoBean;
import com.draradex.solarmanpro.constant.SharedPreKey;
import com.draradex.solarmanpro.event.DeleteDeviceEvent;
import com.draradex.solarmanpro.event.DeletePlantEvent;
import com.draradex.solarmanpro.event.EditMaintainRecordEvent;
import com.draradex.solarmanpro.event.EditPlantEvent;
import com.draradex.solarmanpro.help.DeviceHelper;
import com.draradex.solarmanpro.help.MaintainHelper;
import com.draradex.solarmanpro.help.PermissionHelper;
import com.draradex.solarmanpro.help.PlantHelper;
import com.draradex.solarmanpro.okhttp.CommonSubscriber;
import com.draradex.solarmanpro.okhttp.retBean.MaintainRecordInfoRetBean;
import com.draradex.solarmanpro.okhttp.serviceImpl.OperationServiceImpl;
import com.draradex.solarmanpro.util.AppUtil;
import com.draradex.solarmanpro.util.DateTimeUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MaintainRecordInfoActivity extends AbstractActivity {
  @BindView(R.id.toolbar) RelativeLayout toolbar;
  @BindView(com.draradex.rxwidget.R.id.tvTitle) SubTextView tvTitle;
  @BindView(R.id.tvEdit) SubTextView tvEdit;
  @BindView(R.id.lyRoot) LinearLayout lyRoot;
  @BindView(R.id.lyMaintainTime) LinearLayout lyMaintainTime;
  @BindView(R.id.tvMaintainTime) SubTextView tvMaintainTime;
  @BindView(R.id.lyUpdateTime) LinearLayout lyUpdateTime;
  @BindView(R.id.tvUpdateTime) SubTextView tvUpdateTime;
  @BindView(R.id.lyCreateTime) LinearLayout lyCreateTime;
  @BindView(R.id.tvCreateTime) SubTextView tvCreateTime;
  @BindView(R.id.tvSystemType) SubTextView tvSystemType;
  @BindView(R.id.tvSystem) SubTextView tvSystem;
  @BindView(R.id.lySystem) LinearLayout lySystem;
  @BindView(R.id.tvObjectType) SubTextView tvObjectType;
  @BindView(R.id.tvObject) SubTextView tvObject;
  @BindView(R.id.lyObject) LinearLayout lyObject;
  @BindView(R.id.tvPerson) SubTextView tvPerson;
  @BindView(R.id.lyPerson) LinearLayout lyPerson;
  @BindView(R.id.tvCreator) SubTextView tvCreator;
  @BindView(R.id.lyCreator) LinearLayout lyCreator;

  //----data--
  private MaintainRecordInfoRetBean recordInfoRetBean; //记录信息
  /**
   * Set to an empty string when the extra is missing, in which case doGet never contacts the
   * server.
   */
  private String recordId;
  private String recordName;
  /**
   * Only value 1 makes the system row navigable. Any other value leaves onSystem doing nothing.
   */
  private int curSystemType=1;//1:plant
  private int curObjectType=1;//1:device, otherwise text

  //-----data
  private List<UserInfoBean> personInfoList=new ArrayList<>();

  /**
   * Holds at most one plant, added by updateUI only when the system type is 1 and the system id is
   * non-empty.
   */
  private List<PlantBaseBean> plantInfoList=new ArrayList<>();
  private List<DeviceBaseBean> deviceInfoList=new ArrayList<>();

  private String objectText; //当objectType不为1时,记录objectName
  /**
   * Passed to the object sub-pages and compared with the plant id carried by device-delete events.
   */
  private String systemId;//用于获取设备时

  //----server
  private OperationServiceImpl operationService;

  public MaintainRecordInfoActivity() {
  }


  /**
   * Packs the extras under the keys that onCreate reads back, so the keys in both places must
   * match. data may be null; the page then stays empty until doGet returns.
   */
  public static void startFrom(Activity activity, String recordId, String recordName, MaintainRecordInfoRetBean data) {
    Bundle bundle = new Bundle();
    bundle.putString("recordId",recordId);
    bundle.putString("recordName",recordName);
    bundle.putParcelable("recordInfoRetBean",data);
    AppUtil.startActivity_(activity,MaintainRecordInfoActivity.class,bundle);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // setContentView must precede ButterKnife.bind so the @BindView ids can be found.
    setContentView(R.layout.maintain_record_info_activity);
    ButterKnife.bind(this);
    ActivityManager.getStackManager().pushActivity(this);
    // Registration here is paired with unregister in onDestroy. Without that pairing the bus would
    // keep delivering events to a destroyed activity.
    EventBus.getDefault().register(this);
    //parse intent data
    Bundle bundle = getIntent().getExtras ( );
    if (bundle != null) {
      // Missing string extras default to an empty string rather than null, so later isEmpty checks
      // cover both cases.
      recordId = bundle.getString("recordId","");
      recordName = bundle.getString("recordName","");
      recordInfoRetBean = bundle.getParcelable("recordInfoRetBean");
    }
    initView();
  }


  private void initView() {
    //permission
    tvEdit.setVisibility(PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A7") ? View.VISIBLE : View.INVISIBLE);
    operationService = new OperationServiceImpl(mPActivity);
    // Renders whatever record arrived with the intent before the network result replaces it.
    updateUI();
    doGet();

  }

  private void doGet() {
    //----net
    if (TextUtils.isEmpty(recordId)) {
      return;
    }
    // doGet is also called from event handlers, so the service is created on demand if it does not
    // exist yet.
    if (operationService == null) {
      operationService = new OperationServiceImpl(mPActivity);
    }
    operationService.getMaintainRecordInfo(recordId, true)
            .subscribe(new CommonSubscriber<MaintainRecordInfoRetBean>(mPActivity) {
              @Override
              protected void onRightReturn(MaintainRecordInfoRetBean obj) {
                // The fetched record replaces the current one, and updateUI rebuilds every derived
                // list from it.
                recordInfoRetBean = obj;
                updateUI();

              }

              @Override
              protected void onFinish() {
                super.onFinish();
              }
            });
  }

  /**
   * Resets all derived state first so repeated calls do not pile up entries. When the record is
   * null, the lists stay empty and the views keep their previous text.
   */
  private void updateUI() {
    //init data
    systemId="";
    personInfoList=new ArrayList<>();
    plantInfoList=new ArrayList<>();
    deviceInfoList=new ArrayList<>();
    objectText="";
    //parse data
    if (recordInfoRetBean != null) {
      //person
      tvPerson.setText("--");
      if (recordInfoRetBean.getPersonIds()!=null&&!recordInfoRetBean.getPersonIds().isEmpty()) {
        if (recordInfoRetBean.getPersonNames()!=null&&!recordInfoRetBean.getPersonNames().isEmpty()) {
          // Shows the first person's name and the total count through a format string; for
          // example, ids [5, 7] and names ["A", "B"] give "A" and 2. The summary is only shown
          // when names exist, otherwise the text stays "--".
          tvPerson.setText(String.format(getResources().getString(R.string.maintain_record_info_text3), StringUtil.formatStr(recordInfoRetBean.getPersonNames().get(0)), recordInfoRetBean.getPersonIds().size()));
        }
        for (int i = 0; i < recordInfoRetBean.getPersonIds().size(); i++) {
          Long id = recordInfoRetBean.getPersonIds().get(i);
          // Names and photos are matched to ids by index, and missing entries become an empty
          // string. For example, 3 ids with 1 name give entries 2 and 3 an empty name.
          String name = recordInfoRetBean.getPersonNames()!=null&&recordInfoRetBean.getPersonNames().size()>i?recordInfoRetBean.getPersonNames().get(i):"";
          String picUrl = recordInfoRetBean.getPersonPhotos()!=null&&recordInfoRetBean.getPersonPhotos().size()>i?recordInfoRetBean.getPersonPhotos().get(i):"";
          personInfoList.add(new UserInfoBean(String.valueOf(id),name,picUrl));
        }
      } else  {
        personInfoList.clear();
      }
      //date
      String timezone = StringUtil.isStringValueValid(recordInfoRetBean.getTimezone())?recordInfoRetBean.getTimezone():"";
      //if not available,use local default timezone
      String c_timezone= SharedPrefUtil.getString(mAppContext, SharedPreKey.BUSINESS_TIMEZONE, "");
      TimeZone timeZone = StringUtil.isStringValueValid(c_timezone)?TimeZone.getTimeZone(c_timezone):TimeZone.getDefault();
      if(timeZone==null){
        timeZone = TimeZone.getDefault();
      }
      // A missing timestamp is passed to the formatter as 0 instead of being skipped.
      long time = recordInfoRetBean.getTime()!=null? recordInfoRetBean.getTime():0L;
      tvMaintainTime.setText(StringUtil.formatStr(DateTimeUtil.parseSecond2DateStrWithUTCStr(time, "yyyy/MM/dd HH:mm",timeZone)));
      long lastModifiedDate = recordInfoRetBean.getLastModifiedDate()!=null? recordInfoRetBean.getLastModifiedDate():0L;
      tvUpdateTime.setText(StringUtil.formatStr(DateTimeUtil.parseSecond2DateStrWithUTCStr(lastModifiedDate, "yyyy/MM/dd HH:mm",timeZone)));
      long createdDate = recordInfoRetBean.getCreatedDate()!=null? recordInfoRetBean.getCreatedDate():0L;
      tvCreateTime.setText(StringUtil.formatStr(DateTimeUtil.parseSecond2DateStrWithUTCStr(createdDate, "yyyy/MM/dd HH:mm",timeZone)));
      //system
      curSystemType = StringUtil.getIntValue(recordInfoRetBean.getSystemType());
      tvSystemType.setText(StringUtil.formatStr(MaintainHelper.parseMaintainSystemTypeStr(mPActivity, StringUtil.getIntValue(recordInfoRetBean.getSystemType()))));
      tvSystem.setText(StringUtil.formatStr(recordInfoRetBean.getSystemTypeName()));
      systemId=recordInfoRetBean.getSystemTypeId();
      // A plant entry is only recorded for system type 1 with a non-empty id, which is the exact
      // case onSystem can open.
      if (curSystemType == 1&&!TextUtils.isEmpty(recordInfoRetBean.getSystemTypeId())) {
        plantInfoList.add(new PlantBaseBean(recordInfoRetBean.getSystemTypeId(),recordInfoRetBean.getSystemTypeName()));
      }
      //object
      curObjectType = StringUtil.getIntValue(recordInfoRetBean.getObjectType());
      tvObject.setText("--");
      if (curObjectType == 1) {
        if (recordInfoRetBean.getDeviceDetailList()!=null&&!recordInfoRetBean.getDeviceDetailList().isEmpty()) {
          MaintainRecordInfoRetBean.DeviceDetailListBean firstBean = recordInfoRetBean.getDeviceDetailList().get(0);
          if (firstBean != null) {
            String firstItemName = StringUtil.formatStr(firstBean.getName()
                    ,DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity,firstBean.getType()));
            // Summary is the first device's name plus its serial number, with the total count of
            // detail entries. That count includes entries skipped by the loop below, so 3 details
            // with one lacking an id show 3 while deviceInfoList holds 2.
            tvObject.setText(String.format(getResources().getString(R.string.maintain_record_info_text4), StringUtil.formatStr(firstItemName+" "+StringUtil.formatStr(firstBean.getSerialNumber())), recordInfoRetBean.getDeviceDetailList().size()));
          }
          for (MaintainRecordInfoRetBean.DeviceDetailListBean bean : recordInfoRetBean.getDeviceDetailList()) {
            if (bean != null&&!TextUtils.isEmpty(bean.getId())) {
              String deviceName =  bean.getName();
              // A device with no name is listed under its type name instead.
              if(TextUtils.isEmpty(deviceName)){
                deviceName = DeviceHelper.getDeviceTypeNameByTypeValue(mPActivity,bean.getType());
              }
              deviceInfoList.add(new DeviceBaseBean(bean.getId(),bean.getType(),deviceName,bean.getSerialNumber()));
            }
          }
        }
      } else {
        //text
        if (recordInfoRetBean.getObjectNameList()!=null&&!recordInfoRetBean.getObjectNameList().isEmpty() ) {
          // Only the first object name is shown and kept, and it later goes to the text sub-page.
          tvObject.setText(StringUtil.formatStr(recordInfoRetBean.getObjectNameList().get(0)));
          objectText=recordInfoRetBean.getObjectNameList().get(0);
        }
      }
      tvObjectType.setText(StringUtil.formatStr(MaintainHelper.parseMaintainObjectTypeStr(mPActivity, StringUtil.getIntValue(recordInfoRetBean.getObjectType()))));
      //creator
      tvCreator.setText(StringUtil.formatStr(recordInfoRetBean.getCreatedByName()));
    }
  }

  @OnClick(R.id.lyPerson)
  void onPerson() {
    if (personInfoList==null) {
      personInfoList=new ArrayList<>();
    }
    // Always opens the person page, even with an empty list. The null guard only protects that
    // call.
    MaintainRecordPersonActivity.startFromByReadOnly(mPActivity,personInfoList);
  }

  @OnClick(R.id.lySystem)
  void onSystem() {
    // Non-plant system types are not navigable. For plants, the permission is checked before the
    // list, so a user without permission gets a toast even when no plant is set.
    if (curSystemType == 1) {
      if(!PlantHelper.checkIsHasPermission2PlantDetailPage()){
        ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_plant_detail));
        return;
      }
      if (plantInfoList==null||plantInfoList.isEmpty()) {
        return;
      }
      PlantBaseBean plantBaseBean = plantInfoList.get(0);
      if (plantBaseBean == null || TextUtils.isEmpty(plantBaseBean.getId())) {
        return;
      }

      PlantMainNewActivity.startFrom(mPActivity,plantBaseBean.getId(),plantBaseBean.getName());
    }
  }


  @OnClick(R.id.lyObject)
  void onObject() {
    if (curObjectType == 1) {
      if (deviceInfoList==null) {
        deviceInfoList=new ArrayList<>();
      }
      // Both branches pass systemId. The device branch sends the list built in updateUI, and the
      // text branch sends objectText, which may be an empty string.
      MaintainRecordObjectActivity.startFromByReadOnly4Device(mPActivity, systemId, deviceInfoList);
    } else {
      MaintainRecordObjectActivity.startFromByReadOnly4Text(mPActivity,systemId,objectText);
    }

  }


  @OnClick(R.id.tvEdit)
  void onEdit() {
    // The permission is re-checked at click time, independently of the button visibility set in
    // initView.
    if (!PermissionHelper.getInstance().checkIsHasInnerPermission("C/A/A7")) {
      ToastUtil.showShort(mAppContext, getResources().getString(R.string.no_permission_to_access));
      return;
    }
    if (TextUtils.isEmpty(recordId)) {
      return;
    }
    // Passes the current record, which is the fetched one if doGet has completed, so the edit page
    // starts from the latest data.
    MaintainRecordEditMainActivity.startFromByEdit(mPActivity, recordId, recordName, recordInfoRetBean);
  }
  @OnClick(2131361894)
  void onBack() {
    // Closes this page through AppUtil.finish_ rather than calling finish directly.
    AppUtil.finish_(mPActivity);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }


  /**
   * event
   */
  @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
  public void onEditMaintain(EditMaintainRecordEvent event) {
    // Refetches only for an edit of this same record. Delete events for it are ignored here.
    if(event==null||event.getId()==null)return;
    if(event.getId().equals(recordId)&&!event.isDelete()){
      doGet();
    }
  }

  @Subscribe(priority = 2, threadMode = ThreadMode.MAIN)
  public void onEditPlantEvent(EditPlantEvent event) {
    if(event==null||event.getId()==null) return;
    // Any plant edit carrying an id triggers a refetch, whichever plant it concerns.
    doGet();
  }

  @Subscribe(priority = 3, threadMode = ThreadMode.MAIN)
  public void onDeletePlantEvent(DeletePlantEvent event) {
    if (event == null || event.getId() == null) return;
    // Refetches on any plant deletion, so the record's system name and plant entry are reloaded.
    doGet();
  }

  @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
  public void onDeleteDeviceEvent(DeleteDeviceEvent event) {
    // The null check is on the system id, but the match below uses the event's plant id against
    // this record's systemId. Only a match triggers a refetch.
    if (event == null || event.getSystemId()==null) return;
    if(systemId!=null&&systemId.equals(event.getPlantId())){
      doGet();
    }
  }
}
