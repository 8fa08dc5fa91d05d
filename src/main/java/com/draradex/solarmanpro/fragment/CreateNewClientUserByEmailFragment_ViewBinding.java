/*
 * Connects CreateNewClientUserByEmailFragment to its layout. The constructor looks up the five
 * views, assigns them to the fragment's fields, and attaches a TextWatcher to each that forwards
 * afterTextChanged to onAfterTextChange. The role row also gets a click listener that calls
 * onSelectRole. Each view and watcher is kept in a field so unbind can detach exactly the
 * listeners added here and then drop every reference. Binding must happen before the fragment's
 * handlers touch its views, and unbind may run only once, since a second call throws
 * IllegalStateException.
 */
package com.draradex.solarmanpro.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class CreateNewClientUserByEmailFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which doubles as the marker that the bindings are already cleared.
   */
  private CreateNewClientUserByEmailFragment target;

  private View etNameView;
  private TextWatcher etNameTextWatcher;
  private View etEmailView;
  private TextWatcher etEmailTextWatcher;
  private View etAccountView;
  private TextWatcher etAccountTextWatcher;
  private View etPWDView;
  private TextWatcher etPWDTextWatcher;
  private View tvRoleView;
  private TextWatcher tvRoleTextWatcher;

  public CreateNewClientUserByEmailFragment_ViewBinding(
      final CreateNewClientUserByEmailFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is missing from the layout, so a
    // renamed id surfaces at bind time rather than as a null field later.
    view = Utils.findRequiredView(source, R.id.etName, "field 'mETName' and method 'onAfterTextChange'");
    target.mETName = Utils.castView(view, R.id.etName, "field 'mETName'", SubEditText.class);
    etNameView = view;
    // Only afterTextChanged does work; the other two callbacks stay empty because the fragment
    // re-reads the complete texts after each edit.
    etNameTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etNameTextWatcher);
    view = Utils.findRequiredView(source, R.id.etEmail, "field 'mETEmail' and method 'onAfterTextChange'");
    target.mETEmail = Utils.castView(view, R.id.etEmail, "field 'mETEmail'", SubEditText.class);
    etEmailView = view;
    etEmailTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etEmailTextWatcher);
    view = Utils.findRequiredView(source, R.id.etAccount, "field 'mETAccount' and method 'onAfterTextChange'");
    target.mETAccount = Utils.castView(view, R.id.etAccount, "field 'mETAccount'", SubEditText.class);
    etAccountView = view;
    etAccountTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etAccountTextWatcher);
    view = Utils.findRequiredView(source, R.id.etPWD, "field 'mETPWD' and method 'onAfterTextChange'");
    // The password view is bound as a SubTextView rather than an edit text, and the TextWatcher
    // cast below relies on it being a TextView.
    target.mETPWD = Utils.castView(view, R.id.etPWD, "field 'mETPWD'", SubTextView.class);
    etPWDView = view;
    etPWDTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(etPWDTextWatcher);
    // The role row gets both a click listener and a text watcher, so a role set from
    // onActivityResult also triggers onAfterTextChange.
    view = Utils.findRequiredView(source, R.id.tvRole, "field 'mTVRole', method 'onSelectRole', and method 'onAfterTextChange'");
    target.mTVRole = Utils.castView(view, R.id.tvRole, "field 'mTVRole'", SubTextView.class);
    tvRoleView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap from opening
    // the role picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectRole();
      }
    });
    tvRoleTextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(tvRoleTextWatcher);
  }

  @Override
  public void unbind() {
    CreateNewClientUserByEmailFragment target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields lets the destroyed view hierarchy be collected while the
    // fragment object itself lives on.
    target.mETName = null;
    target.mETEmail = null;
    target.mETAccount = null;
    target.mETPWD = null;
    target.mTVRole = null;

    ((TextView) etNameView).removeTextChangedListener(etNameTextWatcher);
    // Each watcher is removed from the same view it was added to before both references are
    // dropped.
    etNameTextWatcher = null;
    etNameView = null;
    ((TextView) etEmailView).removeTextChangedListener(etEmailTextWatcher);
    etEmailTextWatcher = null;
    etEmailView = null;
    ((TextView) etAccountView).removeTextChangedListener(etAccountTextWatcher);
    etAccountTextWatcher = null;
    etAccountView = null;
    ((TextView) etPWDView).removeTextChangedListener(etPWDTextWatcher);
    etPWDTextWatcher = null;
    etPWDView = null;
    // tvRole is the only view given a click listener, so it is the only one reset here.
    tvRoleView.setOnClickListener(null);
    ((TextView) tvRoleView).removeTextChangedListener(tvRoleTextWatcher);
    tvRoleTextWatcher = null;
    tvRoleView = null;
  }
}
