/*
 * Binds the plant main screen's views from an inflated hierarchy into the activity's fields and
 * routes taps on twelve clickable elements to the activity's handler methods. The two-argument
 * constructor performs every lookup in one pass, and the one-argument form searches the window's
 * decor view. Each clickable view is also held here. That way unbind, after nulling the activity's
 * fields, can detach the listeners that capture the activity. One instance binds one activity and
 * may be unbound only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class PlantMainNewActivity_ViewBinding implements Unbinder {
  /**
   * Reference to the bound activity; unbind sets it to null, after which a second unbind throws.
   */
  private PlantMainNewActivity target;

  /**
   * Untyped references to the twelve clickable views, kept apart from the activity's fields so
   * their listeners can still be removed once those fields are cleared.
   */
  private View lyPhoneView;

  private View lyNavView;

  private View lySubView;

  private View btnBackView;

  private View tvSearchView;

  private View btnSearchView;

  private View btnAttentionView;

  private View btnAddView;

  private View btnMoreView;

  private View ivTabsView;

  private View lyTagsView;

  private View ivOuterTipsView;

  public PlantMainNewActivity_ViewBinding(PlantMainNewActivity target) {
    // The decor view contains the content set on the window, so this must run after the layout is
    // inflated into the activity, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public PlantMainNewActivity_ViewBinding(final PlantMainNewActivity target, View source) {
    this.target = target;

    // One scratch reference serves every clickable element: it is found untyped, cast to the
    // field's type, stored for unbind, and then given a listener.
    View view;
    // Each required lookup throws IllegalStateException, with the quoted description in its
    // message, when the id is absent from source. A view of the wrong class fails in the cast, so
    // the layout must supply all ids below with matching types.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
    target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
    // customViewPager is typed ViewPager2 here, so the layout element with this id must be a
    // ViewPager2 or a subclass of it.
    target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", ViewPager2.class);
    target.ivStation = Utils.findRequiredViewAsType(source, R.id.ivStation, "field 'ivStation'", ImageView.class);
    target.tvUpdateDate = Utils.findRequiredViewAsType(source, R.id.tvUpdateDate, "field 'tvUpdateDate'", SubTextView.class);
    // This id comes from com.draradex.configlib's R class, not the app's. The inflated layout must
    // contain a view with that library id or binding throws.
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.tvPlantName = Utils.findRequiredViewAsType(source, R.id.tvPlantName, "field 'tvPlantName'", SubTextView.class);
    target.ivCommStatus = Utils.findRequiredViewAsType(source, R.id.ivCommStatus, "field 'ivCommStatus'", ImageView.class);
    target.ivAlertStatus = Utils.findRequiredViewAsType(source, R.id.ivAlertStatus, "field 'ivAlertStatus'", ImageView.class);
    // The phone, navigation and subsystem entries are LinearLayout rows whose clicks go to
    // onPhone, onNav and onSubsystem respectively.
    view = Utils.findRequiredView(source, R.id.lyPhone, "field 'lyPhone' and method 'onPhone'");
    target.lyPhone = Utils.castView(view, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    lyPhoneView = view;
    // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a quick
    // double tap triggers the handler once. It captures target, hence the cleanup in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyNav, "field 'lyNav' and method 'onNav'");
    target.lyNav = Utils.castView(view, R.id.lyNav, "field 'lyNav'", LinearLayout.class);
    lyNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNav();
      }
    });
    view = Utils.findRequiredView(source, R.id.lySub, "field 'lySub' and method 'onSubsystem'");
    target.lySub = Utils.castView(view, R.id.lySub, "field 'lySub'", LinearLayout.class);
    lySubView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubsystem();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // tvSearch here and btnSearch below both route to toSearch, so the text field and the button
    // start the same action; each still has its own retained view and listener.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'toSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSearch, "field 'btnSearch' and method 'toSearch'");
    target.btnSearch = Utils.castView(view, R.id.btnSearch, "field 'btnSearch'", SubImageButton.class);
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toSearch();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAttention, "field 'btnAttention' and method 'onAttention'");
    target.btnAttention = Utils.castView(view, R.id.btnAttention, "field 'btnAttention'", SubImageButton.class);
    btnAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttention();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnMore, "field 'btnMore' and method 'onMore'");
    target.btnMore = Utils.castView(view, R.id.btnMore, "field 'btnMore'", SubImageButton.class);
    btnMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMore();
      }
    });
    // lyRoot is bound as a CoordinatorLayout on this screen, unlike the LinearLayout root of the
    // location screen, so the two layouts cannot share this id's type.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);
    view = Utils.findRequiredView(source, R.id.ivTabs, "field 'ivTabs' and method 'onTabs'");
    target.ivTabs = Utils.castView(view, R.id.ivTabs, "field 'ivTabs'", ImageView.class);
    ivTabsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTabs();
      }
    });
    view = Utils.findRequiredView(source, R.id.lyTags, "field 'lyTags' and method 'onTags'");
    target.lyTags = Utils.castView(view, R.id.lyTags, "field 'lyTags'", LinearLayout.class);
    lyTagsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTags();
      }
    });
    // These containers and labels have no handlers, so only their typed fields are set and nothing
    // is retained for them.
    target.hsvTags = Utils.findRequiredViewAsType(source, R.id.hsvTags, "field 'hsvTags'", HorizontalScrollView.class);
    target.tvCommStatus = Utils.findRequiredViewAsType(source, R.id.tvCommStatus, "field 'tvCommStatus'", SubTextView.class);
    target.tvAlertStatus = Utils.findRequiredViewAsType(source, R.id.tvAlertStatus, "field 'tvAlertStatus'", SubTextView.class);
    // ivOuterTips is the last clickable element bound; a new one needs a retained field, a
    // listener here, and matching cleanup in unbind.
    view = Utils.findRequiredView(source, R.id.ivOuterTips, "field 'ivOuterTips' and method 'showOuterTips'");
    target.ivOuterTips = Utils.castView(view, R.id.ivOuterTips, "field 'ivOuterTips'", ImageView.class);
    ivOuterTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOuterTips();
      }
    });
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling this.target before anything else makes a repeated unbind
    // fail fast with IllegalStateException.
    PlantMainNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor assigned, in the same order, so the activity no longer
    // holds any view; a field added to the constructor must also be nulled here.
    target.toolbar = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.lyTabs = null;
    target.horizontalScrollView = null;
    target.customViewPager = null;
    target.ivStation = null;
    target.tvUpdateDate = null;
    target.lyMore = null;
    target.rlTitle = null;
    target.tvPlantName = null;
    target.ivCommStatus = null;
    target.ivAlertStatus = null;
    target.lyPhone = null;
    target.lyNav = null;
    target.lySub = null;
    target.btnBack = null;
    target.tvSearch = null;
    target.btnSearch = null;
    target.btnAttention = null;
    target.btnAdd = null;
    target.btnMore = null;
    target.lyRoot = null;
    target.ivTabs = null;
    target.lyTags = null;
    target.hsvTags = null;
    target.tvCommStatus = null;
    target.tvAlertStatus = null;
    target.ivOuterTips = null;

    // Listeners are removed only after the activity fields are cleared, which is why the views
    // were retained separately. Detaching them drops the listeners' hold on the activity before
    // the view references themselves are nulled.
    lyPhoneView.setOnClickListener(null);
    lyPhoneView = null;
    lyNavView.setOnClickListener(null);
    lyNavView = null;
    lySubView.setOnClickListener(null);
    lySubView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
    btnAttentionView.setOnClickListener(null);
    btnAttentionView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    btnMoreView.setOnClickListener(null);
    btnMoreView = null;
    ivTabsView.setOnClickListener(null);
    ivTabsView = null;
    lyTagsView.setOnClickListener(null);
    lyTagsView = null;
    ivOuterTipsView.setOnClickListener(null);
    ivOuterTipsView = null;
  }
}
