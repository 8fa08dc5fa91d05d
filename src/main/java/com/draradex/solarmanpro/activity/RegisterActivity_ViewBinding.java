/*
 * Binds the views of a registration screen to the fields of a RegisterActivity and routes clicks
 * on nine of those views to the activity's handler methods. The constructor looks up each view by
 * resource ID under a root view, casts it to the field's widget type and stores it on the
 * activity. For each clickable view it also keeps its own reference, so that unbind can clear the
 * activity's fields and detach the listeners later. Binding must happen once, after the layout
 * exists, and unbind may run only once afterwards.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.FloatLabeledEditText;
import com.draradex.solarmanpro.widget.SubButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

/**
 * Holds the bound activity plus one private reference for every view that got a click listener;
 * the activity's own fields are not enough for unbinding because unbind nulls them first.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null afterwards, which is how unbind detects a second
   * call.
   */
  private RegisterActivity target;

  /**
   * These nine references are used only in unbind, to remove the click listeners and then drop the
   * views.
   */
  private View btnBackView;
  private View tvPhoneView;
  private View btnSendView;
  private View tvSwitchView;
  private View lyBusinessTypeView;
  private View lyBusinessNameView;
  private View lyBusinessAreaView;
  private View lyBusinessCategoryView;
  private View btnNextView;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set;
   * otherwise the first required lookup throws.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a layout under source that lacks any listed ID, or holds a view
   * of the wrong class, makes ButterKnife throw IllegalStateException and the binding is left half
   * done.
   */
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds ButterKnife's error message, naming the field and handler
    // that needed the missing view.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    // castView checks the found view against SubImageButton and fails with the same kind of
    // descriptive error on a mismatch.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    // DebouncingOnClickListener drops clicks that arrive before its re-enable has run, so a fast
    // double tap calls onBack once; the same applies to every handler wired below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", RelativeLayout.class);
    // The title ID comes from another library's R class, so the view is found only if the inflated
    // layout uses that library's resource ID.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", SubTextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", SubTextView.class);
    // Unlike the plain field lookups, clickable views are found first as a raw View so the same
    // object can be cast, stored in tvPhoneView and given a listener.
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onPhone'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    tvPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", SubEditText.class);
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onSend'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", SubTextView.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSend();
      }
    });
    target.cbStatement = Utils.findRequiredViewAsType(source, R.id.cbStatement, "field 'cbStatement'", CheckBox.class);
    target.tvStatement = Utils.findRequiredViewAsType(source, R.id.tvStatement, "field 'tvStatement'", SubTextView.class);
    target.tvStatementTips = Utils.findRequiredViewAsType(source, R.id.tvStatementTips, "field 'tvStatementTips'", SubTextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.etNickName, "field 'etNickName'", SubEditText.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", SubEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.etPsw, "field 'etPsw'", SubEditText.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tvBusinessType, "field 'tvBusinessType'", SubTextView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", SubTextView.class);
    target.tvBusinessNamePre = Utils.findRequiredViewAsType(source, R.id.tvBusinessNamePre, "field 'tvBusinessNamePre'", SubTextView.class);
    target.tvBusinessArea = Utils.findRequiredViewAsType(source, R.id.tvBusinessArea, "field 'tvBusinessArea'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSwitch, "field 'tvSwitch' and method 'toSwitch'");
    target.tvSwitch = Utils.castView(view, R.id.tvSwitch, "field 'tvSwitch'", SubTextView.class);
    tvSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSwitch();
      }
    });
    // scrollView also resolves through a third-party library's R class rather than the app's own.
    target.scrollView = Utils.findRequiredViewAsType(source, com.hiflying.R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.lyPhoneEmail = Utils.findRequiredViewAsType(source, R.id.lyPhoneEmail, "field 'lyPhoneEmail'", LinearLayout.class);
    target.lyAccount = Utils.findRequiredViewAsType(source, R.id.lyAccount, "field 'lyAccount'", LinearLayout.class);
    target.lyBusiness = Utils.findRequiredViewAsType(source, R.id.lyBusiness, "field 'lyBusiness'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.lyBusinessType, "field 'lyBusinessType' and method 'onBusinessType'");
    target.lyBusinessType = Utils.castView(view, R.id.lyBusinessType, "field 'lyBusinessType'", LinearLayout.class);
    lyBusinessTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessType();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBusinessName, "field 'lyBusinessName' and method 'onBusinessName'");
    target.lyBusinessName = Utils.castView(view, R.id.lyBusinessName, "field 'lyBusinessName'", LinearLayout.class);
    lyBusinessNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessName();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyBusinessArea, "field 'lyBusinessArea' and method 'onBusinessArea'");
    target.lyBusinessArea = Utils.castView(view, R.id.lyBusinessArea, "field 'lyBusinessArea'", LinearLayout.class);
    lyBusinessAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessArea();
      }
    });
    target.tvBusinessTypeRed = Utils.findRequiredViewAsType(source, R.id.tvBusinessTypeRed, "field 'tvBusinessTypeRed'", SubTextView.class);
    target.tvBusinessAreaRed = Utils.findRequiredViewAsType(source, R.id.tvBusinessAreaRed, "field 'tvBusinessAreaRed'", SubTextView.class);
    target.tvBusinessCategoryRed = Utils.findRequiredViewAsType(source, R.id.tvBusinessCategoryRed, "field 'tvBusinessCategoryRed'", SubTextView.class);
    target.tvBusinessCategory = Utils.findRequiredViewAsType(source, R.id.tvBusinessCategory, "field 'tvBusinessCategory'", SubTextView.class);
    target.lySuccess = Utils.findRequiredViewAsType(source, R.id.lySuccess, "field 'lySuccess'", LinearLayout.class);
    // The three pointLine fields are bound as plain View, so no type check happens for them.
    target.pointLine1 = Utils.findRequiredView(source, R.id.pointLine1, "field 'pointLine1'");
    target.pointLine2 = Utils.findRequiredView(source, R.id.pointLine2, "field 'pointLine2'");
    target.pointLine3 = Utils.findRequiredView(source, R.id.pointLine3, "field 'pointLine3'");
    target.lyPoint = Utils.findRequiredViewAsType(source, R.id.lyPoint, "field 'lyPoint'", LinearLayout.class);
    target.flName = Utils.findRequiredViewAsType(source, R.id.flName, "field 'flName'", FloatLabeledEditText.class);
    target.flCode = Utils.findRequiredViewAsType(source, R.id.flCode, "field 'flCode'", FloatLabeledEditText.class);
    target.flNickName = Utils.findRequiredViewAsType(source, R.id.flNickName, "field 'flNickName'", FloatLabeledEditText.class);
    target.flUserName = Utils.findRequiredViewAsType(source, R.id.flUserName, "field 'flUserName'", FloatLabeledEditText.class);
    target.flPsw = Utils.findRequiredViewAsType(source, R.id.flPsw, "field 'flPsw'", FloatLabeledEditText.class);
    // This clickable lookup sits after the plain lookups, but its listener works the same as the
    // earlier ones and it is cleared alongside them in unbind.
    view = Utils.findRequiredView(source, R.id.lyBusinessCategory, "field 'lyBusinessCategory' and method 'onBusinessCategory'");
    target.lyBusinessCategory = Utils.castView(view, R.id.lyBusinessCategory, "field 'lyBusinessCategory'", LinearLayout.class);
    lyBusinessCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessCategory();
      }
    });
    // btnNext is the last view bound; if any earlier lookup throws, neither toNext nor any later
    // handler gets wired.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'toNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", SubButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toNext();
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared right away while the method still nulls the
    // activity's fields.
    RegisterActivity target = this.target;
    // A second unbind, or an unbind after a failed construction that never set target, fails fast
    // here instead of touching the released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the activity drop its hold on the view hierarchy; any later
    // code in the activity that reads these fields will see null.
    target.btnBack = null;
    target.toolbar = null;
    target.tvTitle = null;
    target.tvDesc = null;
    target.tvTips = null;
    target.tvPhone = null;
    target.etName = null;
    target.etCode = null;
    target.btnSend = null;
    target.cbStatement = null;
    target.tvStatement = null;
    target.tvStatementTips = null;
    target.etNickName = null;
    target.etUserName = null;
    target.etPsw = null;
    target.tvBusinessType = null;
    target.tvBusinessName = null;
    target.tvBusinessNamePre = null;
    target.tvBusinessArea = null;
    target.tvSwitch = null;
    target.scrollView = null;
    target.lyRoot = null;
    target.lyPhoneEmail = null;
    target.lyAccount = null;
    target.lyBusiness = null;
    target.lyBusinessType = null;
    target.lyBusinessName = null;
    target.lyBusinessArea = null;
    target.tvBusinessTypeRed = null;
    target.tvBusinessAreaRed = null;
    target.tvBusinessCategoryRed = null;
    target.tvBusinessCategory = null;
    target.lySuccess = null;
    target.pointLine1 = null;
    target.pointLine2 = null;
    target.pointLine3 = null;
    target.lyPoint = null;
    target.flName = null;
    target.flCode = null;
    target.flNickName = null;
    target.flUserName = null;
    target.flPsw = null;
    target.lyBusinessCategory = null;
    target.btnNext = null;

    // Listeners are removed through the saved references because the activity fields are already
    // null; each listener holds the activity, so leaving it attached would keep the activity
    // reachable through the view.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvPhoneView.setOnClickListener(null);
    tvPhoneView = null;
    btnSendView.setOnClickListener(null);
    btnSendView = null;
    tvSwitchView.setOnClickListener(null);
    tvSwitchView = null;
    lyBusinessTypeView.setOnClickListener(null);
    lyBusinessTypeView = null;
    lyBusinessNameView.setOnClickListener(null);
    lyBusinessNameView = null;
    lyBusinessAreaView.setOnClickListener(null);
    lyBusinessAreaView = null;
    lyBusinessCategoryView.setOnClickListener(null);
    lyBusinessCategoryView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
