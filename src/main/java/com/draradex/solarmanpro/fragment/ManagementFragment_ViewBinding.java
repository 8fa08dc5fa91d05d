/*
 * Wires a ManagementFragment to its inflated layout. The constructor looks up each required view
 * under the given root and stores it in the fragment's fields. It also attaches debounced click
 * listeners to five rows, and each listener calls one of the fragment's handler methods. Those
 * five clickable views are also kept in this binding's own fields, so unbind can detach their
 * listeners after the fragment's fields are cleared. Unbind may run only once, and it nulls both
 * the fragment's view fields and the stored listener views.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.rxwidget.R;
import com.draradex.solarmanpro.widget.SubTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class ManagementFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; unbind sets this to null, which is how a second unbind call is detected.
   */
  private ManagementFragment target;

  /**
   * Held here rather than read back from the fragment, because unbind nulls the fragment's field
   * before it removes this view's click listener.
   */
  private View lyBusinessInfoView;

  private View lyGroupMemberView;

  private View lyRelationBusinessView;

  private View lyRelationUserView;

  private View lyTagListView;

  /**
   * Every lookup is required: if source lacks one of these ids, or the view has another type, the
   * library throws and the quoted string names the field, so the layout and the fragment's field
   * types must match.
   */
  public ManagementFragment_ViewBinding(final ManagementFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a click listener.
    View view;
    // The title's id comes from the widget library's R class, while every other id is taken from
    // the business R class by its full name.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    target.ivBusiness = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.ivBusiness, "field 'ivBusiness'", CircleImageView.class);
    target.tvBusinessName = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.tvBusinessName, "field 'tvBusinessName'", SubTextView.class);
    // Fetched as a plain View first so the same object serves both as the cast field and as the
    // click target; the description names the field and the method for the error message.
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyBusinessInfo, "field 'lyBusinessInfo' and method 'onBusinessInfo'");
    target.lyBusinessInfo = Utils.castView(view, com.sunbeatsolar.business.R.id.lyBusinessInfo, "field 'lyBusinessInfo'", LinearLayout.class);
    lyBusinessInfoView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // handled, so a quick double tap calls onBusinessInfo once. The anonymous class captures
    // target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBusinessInfo();
      }
    });
    // Rows such as lyAboutBusiness, lyOrg, lyRelation and lyTag are only bound and get no click
    // handler.
    target.lyAboutBusiness = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyAboutBusiness, "field 'lyAboutBusiness'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyGroupMember, "field 'lyGroupMember' and method 'onGroupMember'");
    target.lyGroupMember = Utils.castView(view, com.sunbeatsolar.business.R.id.lyGroupMember, "field 'lyGroupMember'", LinearLayout.class);
    lyGroupMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupMember();
      }
    });
    target.lyOrg = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyOrg, "field 'lyOrg'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyRelationBusiness, "field 'lyRelationBusiness' and method 'onRelationBusiness'");
    target.lyRelationBusiness = Utils.castView(view, com.sunbeatsolar.business.R.id.lyRelationBusiness, "field 'lyRelationBusiness'", LinearLayout.class);
    lyRelationBusinessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelationBusiness();
      }
    });
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyRelationUser, "field 'lyRelationUser' and method 'onRelationUser'");
    target.lyRelationUser = Utils.castView(view, com.sunbeatsolar.business.R.id.lyRelationUser, "field 'lyRelationUser'", LinearLayout.class);
    lyRelationUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRelationUser();
      }
    });
    target.lyRelation = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyRelation, "field 'lyRelation'", LinearLayout.class);
    view = Utils.findRequiredView(source, com.sunbeatsolar.business.R.id.lyTagList, "field 'lyTagList' and method 'onTagList'");
    target.lyTagList = Utils.castView(view, com.sunbeatsolar.business.R.id.lyTagList, "field 'lyTagList'", LinearLayout.class);
    lyTagListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagList();
      }
    });
    target.lyTag = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.lyTag, "field 'lyTag'", LinearLayout.class);
    target.srManage = Utils.findRequiredViewAsType(source, com.sunbeatsolar.business.R.id.srManage, "field 'srManage'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before anything is cleared, so a
    // repeated unbind hits the null check and throws instead of running twice.
    ManagementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the fragment's references to the views so they are not held after the layout is gone.
    target.tvTitle = null;
    target.ivBusiness = null;
    target.tvBusinessName = null;
    target.lyBusinessInfo = null;
    target.lyAboutBusiness = null;
    target.lyGroupMember = null;
    target.lyOrg = null;
    target.lyRelationBusiness = null;
    target.lyRelationUser = null;
    target.lyRelation = null;
    target.lyTagList = null;
    target.lyTag = null;
    target.srManage = null;

    // Removing each listener breaks the link from the view back to the fragment captured in the
    // listener; only then is the view reference itself released.
    lyBusinessInfoView.setOnClickListener(null);
    lyBusinessInfoView = null;
    lyGroupMemberView.setOnClickListener(null);
    lyGroupMemberView = null;
    lyRelationBusinessView.setOnClickListener(null);
    lyRelationBusinessView = null;
    lyRelationUserView.setOnClickListener(null);
    lyRelationUserView = null;
    lyTagListView.setOnClickListener(null);
    lyTagListView = null;
  }
}
