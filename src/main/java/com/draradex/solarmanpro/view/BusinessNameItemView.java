/*
 * Shows one editable name row for a single language: a label naming the language, a text field
 * holding the name, and a divider that takes the highlight color while the field has focus. update
 * fills the row from an existing name bean, or from a language type alone for a new entry.
 * getCurrentNameListBean turns the edited text back into a bean.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.draradex.solarmanpro.base.AbsFrameLayout;
import com.draradex.solarmanpro.bean.user.UserOrgNameListBean;
import com.draradex.solarmanpro.constant.SupportedLanguageType;
import com.draradex.solarmanpro.help.LanguageHelper;
import com.draradex.solarmanpro.util.MeasureUtil;
import com.draradex.solarmanpro.util.StringUtil;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessNameItemView extends AbsFrameLayout {

  @BindView(R.id.tvName)
  SubTextView tvName;

  @BindView(R.id.etName)
  SubEditText etName;

  @BindView(R.id.dividerLine)
  View dividerLine;

  private int mWidth = 0;

  private SupportedLanguageType languageType = null;
  private UserOrgNameListBean  nameListBean = null;

  public BusinessNameItemView(Context context) {
    super(context, null, R.layout.business_name_item_view_layout);
  }

  /**
   * Calls onFocusChanged directly with needFocus because the listener only reports later changes.
   * Without this call, the divider keeps its layout color until the first focus change.
   */
  public void init(boolean needFocus) {

    etName.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        onFocusChanged(hasFocus);
      }
    });

    if (needFocus) {
      etName.requestFocus();
    }

    onFocusChanged(needFocus);
  }

  /**
   * With focus, the divider uses title_bg_color and the cursor moves to the end of the text;
   * without focus, the divider returns to divider_line_color.
   */
  private void onFocusChanged(boolean hasFocus) {
    if (dividerLine != null) {
      dividerLine.setBackgroundColor(hasFocus ? ContextCompat.getColor(mPActivity, com.draradex.configlib.R.color.title_bg_color) :
              ContextCompat.getColor(mPActivity, R.color.divider_line_color));
    }

    if (hasFocus) {
      etName.setSelection(etName.getText() == null ? 0 : etName.getText().length());
    }
  }

  public void update(SupportedLanguageType languageType, UserOrgNameListBean nameItemViewData) {
    this.languageType = languageType;
    this.nameListBean = nameItemViewData;
    mWidth = MeasureUtil.getScreenWidth(mPActivity) - MeasureUtil.dip2px(mPActivity, 20);

    if (nameItemViewData != null) {
      String languageTypeTip = LanguageHelper.getLanguageTypeByCode(nameItemViewData.getLanguage()).getTypeValue();

      tvName.setText(String.format(getResources().getString(R.string.business_name_list_new_text4), languageTypeTip));

      etName.setText(StringUtil.formatStr(nameItemViewData.getName(), ""));
    } else {
      if (languageType != null) {
        tvName.setText(String.format(getResources().getString(R.string.business_name_list_new_text4),
                languageType.getTypeValue()));
      }

      etName.setText("");
    }
  }

  /**
   * Trims the text, so "  Plant A  " becomes "Plant A", and writes it into the bean given to
   * update, changing that object in place. With no bean but a known language, it creates a bean
   * and keeps it, so later calls update the same instance. With neither, it returns null.
   */
  public UserOrgNameListBean getCurrentNameListBean() {

    String name = etName.getText().toString().trim();

    if (nameListBean == null) {

      if (languageType != null) {
        nameListBean = new UserOrgNameListBean(languageType.getCode(), name);
      }
    } else {
      nameListBean.setName(name);
    }

    return nameListBean;
  }
}
