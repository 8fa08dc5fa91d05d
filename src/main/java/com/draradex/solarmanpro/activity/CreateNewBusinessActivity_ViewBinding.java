/*
 * Binds CreateNewBusinessActivity's form views by id under a root view and attaches debounced
 * click handlers to eight of them: back, save, phone and five selectable rows (business type,
 * name, area, role and category). Each clickable view is looked up once, cast into the activity's
 * field, and also kept in a private field here so that unbind can later remove its listener. Other
 * views are only assigned: two radio buttons and their group, edit fields, labels, layout rows and
 * four plain divider views. The constructor must run once the layout is in place, since every
 * lookup is required, and unbind reverses all of it exactly once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CreateNewBusinessActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind uses that to refuse a second call.
   */
  private CreateNewBusinessActivity target;

  /**
   * This field and the seven view* fields below exist only so that unbind can detach the
   * listeners. The activity's own fields are cleared separately.
   */
  private View viewBtnBack;

  private View viewTvSave;

  private View viewTvPhone;

  private View viewLyBusinessType;

  private View viewLyBusinessName;

  private View viewLyBusinessArea;

  private View viewLyRole;

  private View viewLyBusinessCategory;

  public CreateNewBusinessActivity_ViewBinding(CreateNewBusinessActivity target) {
    // Searches from the decor view so any id in the activity's window can be found. The activity
    // must already have its window.
    this(target, target.getWindow().getDecorView());
  }

  public CreateNewBusinessActivity_ViewBinding(final CreateNewBusinessActivity target,
      View source) {
    this.target = target;

    View view;
    // Looked up as a plain View so it can be both cast into btnBack and stored in viewBtnBack. The
    // string becomes the failure message if the id is missing.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    viewBtnBack = view;
    // A debounced listener ignores further clicks on any debounced view until the main thread's
    // next message runs, so a double tap on back calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBack();
      }
    });
    // The title id is resolved from the rxwidget module's R class rather than this app's.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.tvSave, "field 'tvSave' and method 'onSave'");
    target.tvSave = Utils.castView(view, R.id.tvSave, "field 'tvSave'", SubTextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSave();
      }
    });
    // The two radio buttons and their group are bound only as fields; no listener is attached to
    // them here.
    target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
    target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
    target.rgCheck = Utils.findRequiredViewAsType(source, R.id.rgCheck, "field 'rgCheck'", RadioGroupLinear.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", SubEditText.class);
    target.lyName = Utils.findRequiredViewAsType(source, R.id.lyName, "field 'lyName'", LinearLayout.class);
    target.tvEmailPhoneTitle = Utils.findRequiredViewAsType(source, R.id.tvEmailPhoneTitle, "field 'tvEmailPhoneTitle'", SubTextView.class);
    // The phone label itself is clickable and calls onPhone, while the neighbouring etEmailPhone
    // is only bound.
    view = Utils.findRequiredView(source, R.id.tvPhone, "field 'tvPhone' and method 'onPhone'");
    target.tvPhone = Utils.castView(view, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPhone();
      }
    });
    target.etEmailPhone = Utils.findRequiredViewAsType(source, R.id.etEmailPhone, "field 'etEmailPhone'", SubEditText.class);
    target.lyEmailPhone = Utils.findRequiredViewAsType(source, R.id.lyEmailPhone, "field 'lyEmailPhone'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.etUserName, "field 'etUserName'", SubEditText.class);
    target.lyUserName = Utils.findRequiredViewAsType(source, R.id.lyUserName, "field 'lyUserName'", LinearLayout.class);
    // Divider fields use findRequiredView without a type, so they accept any View subclass and
    // cannot fail a cast.
    target.dividerNameLine = Utils.findRequiredView(source, R.id.dividerNameLine, "field 'dividerNameLine'");
    target.dividerPhoneLine = Utils.findRequiredView(source, R.id.dividerPhoneLine, "field 'dividerPhoneLine'");
    target.dividerEmailPhoneLine = Utils.findRequiredView(source, R.id.dividerEmailPhoneLine, "field 'dividerEmailPhoneLine'");
    target.dividerUserNameLine = Utils.findRequiredView(source, R.id.dividerUserNameLine, "field 'dividerUserNameLine'");
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", SubTextView.class);
    target.lyPassword = Utils.findRequiredViewAsType(source, R.id.lyPassword, "field 'lyPassword'", LinearLayout.class);
    target.tvBusinessType = Utils.findRequiredViewAsType(source, R.id.tvBusinessType, "field 'tvBusinessType'", SubTextView.class);
    // Here the whole row, not its text view, receives the click, so a tap anywhere in the row
    // calls onBusinessType. The same pattern holds for the name, area, role and category rows.
    view = Utils.findRequiredView(source, R.id.lyBusinessType, "field 'lyBusinessType' and method 'onBusinessType'");
    target.lyBusinessType = Utils.castView(view, R.id.lyBusinessType, "field 'lyBusinessType'", LinearLayout.class);
    viewLyBusinessType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBusinessType();
      }
    });
    target.tvBusinessName = Utils.findRequiredViewAsType(source, R.id.tvBusinessName, "field 'tvBusinessName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyBusinessName, "field 'lyBusinessName' and method 'onBusinessName'");
    target.lyBusinessName = Utils.castView(view, R.id.lyBusinessName, "field 'lyBusinessName'", LinearLayout.class);
    viewLyBusinessName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBusinessName();
      }
    });
    target.tvBusinessArea = Utils.findRequiredViewAsType(source, R.id.tvBusinessArea, "field 'tvBusinessArea'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyBusinessArea, "field 'lyBusinessArea' and method 'onBusinessArea'");
    target.lyBusinessArea = Utils.castView(view, R.id.lyBusinessArea, "field 'lyBusinessArea'", LinearLayout.class);
    viewLyBusinessArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBusinessArea();
      }
    });
    target.tvRole = Utils.findRequiredViewAsType(source, R.id.tvRole, "field 'tvRole'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyRole, "field 'lyRole' and method 'onRole'");
    target.lyRole = Utils.castView(view, R.id.lyRole, "field 'lyRole'", LinearLayout.class);
    viewLyRole = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onRole();
      }
    });
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    target.tvBusinessNamePre = Utils.findRequiredViewAsType(source, R.id.tvBusinessNamePre, "field 'tvBusinessNamePre'", SubTextView.class);
    target.tvBusinessCategory = Utils.findRequiredViewAsType(source, R.id.tvBusinessCategory, "field 'tvBusinessCategory'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyBusinessCategory, "field 'lyBusinessCategory' and method 'onBusinessCategory'");
    target.lyBusinessCategory = Utils.castView(view, R.id.lyBusinessCategory, "field 'lyBusinessCategory'", LinearLayout.class);
    viewLyBusinessCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBusinessCategory();
      }
    });
  }

  @Override
  public void unbind() {
    CreateNewBusinessActivity target = this.target;
    // Fails if the bindings were already cleared, so unbind must be called only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above sees null on any later call.
    this.target = null;

    // Nulls every field set in the constructor, in the same order, so the activity stops
    // referencing the views. A new binding needs a matching line here.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvSave = null;
    target.rBtn1 = null;
    target.rBtn2 = null;
    target.rgCheck = null;
    target.etName = null;
    target.lyName = null;
    target.tvEmailPhoneTitle = null;
    target.tvPhone = null;
    target.etEmailPhone = null;
    target.lyEmailPhone = null;
    target.etUserName = null;
    target.lyUserName = null;
    target.dividerNameLine = null;
    target.dividerPhoneLine = null;
    target.dividerEmailPhoneLine = null;
    target.dividerUserNameLine = null;
    target.tvPassword = null;
    target.lyPassword = null;
    target.tvBusinessType = null;
    target.lyBusinessType = null;
    target.tvBusinessName = null;
    target.lyBusinessName = null;
    target.tvBusinessArea = null;
    target.lyBusinessArea = null;
    target.tvRole = null;
    target.lyRole = null;
    target.lyRoot = null;
    target.tvBusinessNamePre = null;
    target.tvBusinessCategory = null;
    target.lyBusinessCategory = null;

    // Each anonymous listener holds the activity, so it is removed from its view before the view
    // reference is dropped. The view* fields must still be set, which the single-call guard
    // ensures.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewLyBusinessType.setOnClickListener(null);
    viewLyBusinessType = null;
    viewLyBusinessName.setOnClickListener(null);
    viewLyBusinessName = null;
    viewLyBusinessArea.setOnClickListener(null);
    viewLyBusinessArea = null;
    viewLyRole.setOnClickListener(null);
    viewLyRole = null;
    viewLyBusinessCategory.setOnClickListener(null);
    viewLyBusinessCategory = null;
  }
}
