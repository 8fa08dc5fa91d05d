/*
 * Binds the user-search screen's views into AssociateAlreadyBindedUserActivity and wires the back
 * and search buttons to its onBack and onSearch methods. Views are found under the window's decor
 * view. The two clickable views are kept in fields so that unbind can detach their listeners after
 * clearing the activity's fields.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubEditText;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AssociateAlreadyBindedUserActivity_ViewBinding implements Unbinder {
  private AssociateAlreadyBindedUserActivity target;

  /**
   * Kept only so that unbind can remove the back button's click listener.
   */
  private View btnBackView;

  /**
   * Kept only so that unbind can remove the search text's click listener.
   */
  private View tvSearchView;

  /**
   * Searches the whole window, so setContentView must have run first, as it does in onCreate
   * before ButterKnife.bind.
   */
  public AssociateAlreadyBindedUserActivity_ViewBinding(AssociateAlreadyBindedUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AssociateAlreadyBindedUserActivity_ViewBinding(final AssociateAlreadyBindedUserActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails at once if the id is missing from the layout or the view has another
    // type.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvUser, "field 'lvList'", PullToRefreshListView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", SubEditText.class);
    // The view found once serves as both the btnBack field and the click target. The debouncing
    // listener filters rapid repeated clicks before calling onBack.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    // Like the back button, the search text gets a debounced listener that calls onSearch, which
    // starts a refresh.
    view = Utils.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onSearch'");
    target.tvSearch = Utils.castView(view, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    target.lySearch = Utils.findRequiredViewAsType(source, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
  }

  /**
   * A second call throws. The listeners are removed after the fields are nulled, so the views no
   * longer call back into the activity.
   */
  @Override
  public void unbind() {
    AssociateAlreadyBindedUserActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvList = null;
    target.etSearch = null;
    target.btnBack = null;
    target.tvTitle = null;
    target.tvSearch = null;
    target.lySearch = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
