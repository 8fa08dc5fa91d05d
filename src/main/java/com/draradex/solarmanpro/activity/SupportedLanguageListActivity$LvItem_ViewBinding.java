/*
 * Binds the divider and checked text view of a language list row to that row's fields, and clears
 * them again on unbind.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubCheckedTextView;
import com.sunbeatsolar.business.R;

public class SupportedLanguageListActivity$LvItem_ViewBinding implements Unbinder {
  private SupportedLanguageListActivity.LvItem target;

  /**
   * The row is passed as its own search root, which compiles because LvItem is itself a View; the
   * ids are looked up among its children.
   */
  public SupportedLanguageListActivity$LvItem_ViewBinding(SupportedLanguageListActivity.LvItem target) {
    this(target, target);
  }

  public SupportedLanguageListActivity$LvItem_ViewBinding(SupportedLanguageListActivity.LvItem target, View source) {
    this.target = target;

    target.dividerLine = Utils.findRequiredView(source, R.id.dividerLine, "field 'dividerLine'");
    target.tvChecked = Utils.findRequiredViewAsType(source, R.id.tvChecked, "field 'tvChecked'", SubCheckedTextView.class);
  }

  @Override
  public void unbind() {
    SupportedLanguageListActivity.LvItem target = this.target;
    // Throws on a second call, since target is set to null just below and stays null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dividerLine = null;
    target.tvChecked = null;
  }
}
