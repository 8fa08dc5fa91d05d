/*
 * Binds the views of GroupMemberSelectActivity's layout to its fields and routes clicks on seven
 * of them to its handler methods, using ButterKnife's Unbinder contract. The constructor finds
 * each view by resource id under a source view and casts it to the field's type. For each
 * clickable view it also keeps a reference and attaches a listener that calls onBack, onCountry,
 * onLevel1 to onLevel4 or onSearch. unbind reverses this work and may run only once per binding.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class GroupMemberSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private GroupMemberSelectActivity target;

  /**
   * These click-view fields keep each view that received a listener, so unbind can detach the
   * listener even after the activity's own fields are nulled.
   */
  private View btnBackClickView;

  private View lyLevel0ClickView;

  private View lyLevel1ClickView;

  private View lyLevel2ClickView;

  private View lyLevel3ClickView;

  private View lyLevel4ClickView;

  private View tvSearchClickView;

  public GroupMemberSelectActivity_ViewBinding(GroupMemberSelectActivity target) {
    // Searches from the window's decor view, so every id is looked up across the whole activity
    // window; the content view must already be set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public GroupMemberSelectActivity_ViewBinding(final GroupMemberSelectActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap calls onBack once;
    // the anonymous class captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The id for tvTitle comes from a different R class than the other ids, so that resource must
    // be present in the merged resources for the lookup to succeed.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.tvComplete = Utils.findRequiredViewAsType(source, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
    target.tvLevel0 = Utils.findRequiredViewAsType(source, R.id.tvLevel0, "field 'tvLevel0'", SubTextView.class);
    // Follows the same steps as btnBack: look the view up once, cast it to the field type, keep it
    // for unbind, then attach the click listener.
    view = Utils.findRequiredView(source, R.id.lyLevel0, "field 'lyLevel0' and method 'onCountry'");
    target.lyLevel0 = Utils.castView(view, R.id.lyLevel0, "field 'lyLevel0'", LinearLayout.class);
    lyLevel0ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCountry();
      }
    });
    target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tvLevel1, "field 'tvLevel1'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLevel1, "field 'lyLevel1' and method 'onLevel1'");
    target.lyLevel1 = Utils.castView(view, R.id.lyLevel1, "field 'lyLevel1'", LinearLayout.class);
    lyLevel1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel1();
      }
    });
    target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tvLevel2, "field 'tvLevel2'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLevel2, "field 'lyLevel2' and method 'onLevel2'");
    target.lyLevel2 = Utils.castView(view, R.id.lyLevel2, "field 'lyLevel2'", LinearLayout.class);
    lyLevel2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel2();
      }
    });
    target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tvLevel3, "field 'tvLevel3'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLevel3, "field 'lyLevel3' and method 'onLevel3'");
    target.lyLevel3 = Utils.castView(view, R.id.lyLevel3, "field 'lyLevel3'", LinearLayout.class);
    lyLevel3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel3();
      }
    });
    target.tvLevel4 = Utils.findRequiredViewAsType(source, R.id.tvLevel4, "field 'tvLevel4'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyLevel4, "field 'lyLevel4' and method 'onLevel4'");
    target.lyLevel4 = Utils.castView(view, R.id.lyLevel4, "field 'lyLevel4'", LinearLayout.class);
    lyLevel4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLevel4();
      }
    });
    // The next five views are bound to fields only and get no click listener.
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    target.lyIndexes = Utils.findRequiredViewAsType(source, R.id.lyIndexes, "field 'lyIndexes'", LinearLayout.class);
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
    target.lvMember = Utils.findRequiredViewAsType(source, R.id.lvMember, "field 'lvMember'", PullToRefreshListView.class);
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
    // tvSearch is both a bound field and a click source; a cast to a type other than SubTextView
    // would throw here during construction.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    GroupMemberSelectActivity target = this.target;
    // A second unbind call fails fast here instead of dereferencing the listener fields that were
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw, even if the steps below fail part
    // way.
    this.target = null;

    // Nulling every bound field stops the activity from holding views after unbind; any code that
    // reads these fields afterwards gets null.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvComplete = null;
    target.etSearch = null;
    target.lySearch = null;
    target.tvLevel0 = null;
    target.lyLevel0 = null;
    target.tvLevel1 = null;
    target.lyLevel1 = null;
    target.tvLevel2 = null;
    target.lyLevel2 = null;
    target.tvLevel3 = null;
    target.lyLevel3 = null;
    target.tvLevel4 = null;
    target.lyLevel4 = null;
    target.horizontalScrollView = null;
    target.lyIndexes = null;
    target.tvNoData = null;
    target.lvMember = null;
    target.lyRoot = null;
    target.tvSearch = null;

    // Removing each listener drops the anonymous object that captures the activity, so the views
    // no longer reference it; each kept click view is then released as well.
    btnBackClickView.setOnClickListener(null);
    btnBackClickView = null;
    lyLevel0ClickView.setOnClickListener(null);
    lyLevel0ClickView = null;
    lyLevel1ClickView.setOnClickListener(null);
    lyLevel1ClickView = null;
    lyLevel2ClickView.setOnClickListener(null);
    lyLevel2ClickView = null;
    lyLevel3ClickView.setOnClickListener(null);
    lyLevel3ClickView = null;
    lyLevel4ClickView.setOnClickListener(null);
    lyLevel4ClickView = null;
    tvSearchClickView.setOnClickListener(null);
    tvSearchClickView = null;
  }
}
