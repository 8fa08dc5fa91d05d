package com.draradex.configlib.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import java.lang.Object;
import java.lang.Override;

/**
 * The @Autowired injector of SmartLinkResultUnknowActivity, in the form the ARouter compiler gives
 * it (the project runs no ARouter compiler): ARouter.inject finds it by its name and fills the
 * fields from the intent's extras, keeping a field's value where its extra is absent. */
public class SmartLinkResultUnknowActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    SmartLinkResultUnknowActivity substitute = (SmartLinkResultUnknowActivity)target;
    substitute.loggerSn = substitute.getIntent().getExtras() == null ? substitute.loggerSn : substitute.getIntent().getExtras().getString("loggerSn", substitute.loggerSn);
    substitute.loggerWifiPwd = substitute.getIntent().getExtras() == null ? substitute.loggerWifiPwd : substitute.getIntent().getExtras().getString("loggerWifiPwd", substitute.loggerWifiPwd);
    substitute.routerPwd = substitute.getIntent().getExtras() == null ? substitute.routerPwd : substitute.getIntent().getExtras().getString("routerPwd", substitute.routerPwd);
    substitute.uid = substitute.getIntent().getExtras() == null ? substitute.uid : substitute.getIntent().getExtras().getString("uid", substitute.uid);
    substitute.configEntrance = substitute.getIntent().getIntExtra("configEntrance", substitute.configEntrance);
  }
}
