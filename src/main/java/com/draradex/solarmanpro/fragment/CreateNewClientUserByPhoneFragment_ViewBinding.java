/*
 * Binds the views of a fragment layout to CreateNewClientUserByPhoneFragment through ButterKnife's
 * Unbinder contract. The constructor finds six views in the given root, stores them in the
 * fragment's fields and attaches listeners. Every text field and the role view send finished edits
 * to the fragment's single onAfterTextChange, and the code and role views send clicks to onClick.
 * Each view and watcher is also kept here so that unbind can detach the same instances. unbind
 * must run after the constructor, and a second call throws.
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

public class CreateNewClientUserByPhoneFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null means the bindings have already been released.
   */
  private CreateNewClientUserByPhoneFragment target;

  private View view2131296796;

  /**
   * Kept so unbind can pass this same watcher instance to removeTextChangedListener, which removes
   * a listener only by reference.
   */
  private TextWatcher view2131296796TextWatcher;

  private View view2131296471;

  private View view2131296784;

  private TextWatcher view2131296784TextWatcher;

  private View view2131296778;

  private TextWatcher view2131296778TextWatcher;

  private View view2131296779;

  private TextWatcher view2131296779TextWatcher;

  private View view2131296848;

  private TextWatcher view2131296848TextWatcher;

  /**
   * Every lookup is required and they run in a fixed order, so a layout missing any of these views
   * stops binding at that view. The description strings become the text of the resulting error.
   */
  public CreateNewClientUserByPhoneFragment_ViewBinding(
      final CreateNewClientUserByPhoneFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws instead of returning null when the id is absent from source, so the
    // casts below never see a null view.
    view = Utils.findRequiredView(source, R.id.etName, "field 'mETName' and method 'onAfterTextChange'");
    target.mETName = (SubEditText) Utils.castView(view, R.id.etName, "field 'mETName'", SubEditText.class);
    view2131296796 = view;
    view2131296796TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      // Only afterTextChanged forwards, so the fragment gets one call per edit, after the text has
      // settled. It receives just the Editable, not which field changed.
      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296796TextWatcher);
    view = Utils.findRequiredView(source, R.id.tvCode, "field 'mTVCode' and method 'onClick'");
    target.mTVCode = (SubTextView) Utils.castView(view, R.id.tvCode, "field 'mTVCode'", SubTextView.class);
    view2131296471 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap
    // reaches onClick once. onClick receives the view itself, which is how it tells this view from
    // the role view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.etPhone, "field 'mETPhone' and method 'onAfterTextChange'");
    target.mETPhone = (SubEditText) Utils.castView(view, R.id.etPhone, "field 'mETPhone'", SubEditText.class);
    view2131296784 = view;
    view2131296784TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296784TextWatcher);
    view = Utils.findRequiredView(source, R.id.etAccount, "field 'mETAccount' and method 'onAfterTextChange'");
    target.mETAccount = (SubEditText) Utils.castView(view, R.id.etAccount, "field 'mETAccount'", SubEditText.class);
    view2131296778 = view;
    view2131296778TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296778TextWatcher);
    view = Utils.findRequiredView(source, R.id.etPWD, "field 'mETPWD' and method 'onAfterTextChange'");
    // This field is cast to SubTextView, not SubEditText, so the fragment sees it through that
    // type.
    target.mETPWD = (SubTextView) Utils.castView(view, R.id.etPWD, "field 'mETPWD'", SubTextView.class);
    view2131296779 = view;
    view2131296779TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296779TextWatcher);
    // The role view gets both a click listener and a text watcher, so any change to its text,
    // including text set from code, also reaches onAfterTextChange.
    view = Utils.findRequiredView(source, R.id.tvRole, "field 'mTVRole', method 'onClick', and method 'onAfterTextChange'");
    target.mTVRole = (SubTextView) Utils.castView(view, R.id.tvRole, "field 'mTVRole'", SubTextView.class);
    view2131296848 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view2131296848TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAfterTextChange(s);
      }
    };
    ((TextView) view).addTextChangedListener(view2131296848TextWatcher);
  }

  @Override
  public void unbind() {
    CreateNewClientUserByPhoneFragment target = this.target;
    // Copying target into a local and checking it first makes a repeated unbind fail at once
    // instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the detaching below, so the binding stops referencing the fragment.
    this.target = null;

    // Nulling the fragment's fields drops its references to the views, so the fragment no longer
    // holds the view hierarchy.
    target.mETName = null;
    target.mTVCode = null;
    target.mETPhone = null;
    target.mETAccount = null;
    target.mETPWD = null;
    target.mTVRole = null;

    ((TextView) view2131296796).removeTextChangedListener(view2131296796TextWatcher);
    view2131296796TextWatcher = null;
    view2131296796 = null;
    // Setting the click listener to null removes the anonymous listener that refers to the
    // fragment.
    view2131296471.setOnClickListener(null);
    view2131296471 = null;
    ((TextView) view2131296784).removeTextChangedListener(view2131296784TextWatcher);
    view2131296784TextWatcher = null;
    view2131296784 = null;
    ((TextView) view2131296778).removeTextChangedListener(view2131296778TextWatcher);
    view2131296778TextWatcher = null;
    view2131296778 = null;
    ((TextView) view2131296779).removeTextChangedListener(view2131296779TextWatcher);
    view2131296779TextWatcher = null;
    view2131296779 = null;
    // The role view had two listeners attached, so both are removed here.
    view2131296848.setOnClickListener(null);
    ((TextView) view2131296848).removeTextChangedListener(view2131296848TextWatcher);
    view2131296848TextWatcher = null;
    view2131296848 = null;
  }
}
