/*
 * Connects GroupMemberMainActivity's view fields and its two click handlers to the views under a
 * given root, and undoes this in unbind. Each lookup is required: a missing id or a view of the
 * wrong type throws, naming the quoted field in the message. btnBack and lyPhone get debouncing
 * listeners that call onBack and onPhone, and those views are kept so unbind can detach the
 * listeners. unbind works once; a second call throws IllegalStateException.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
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

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupMemberMainActivity_ViewBinding implements Unbinder {
	/**
	 * Serves as the bound flag: it is non-null only between construction and unbind.
	 */
	private GroupMemberMainActivity target;

	/**
	 * Kept only so unbind can remove the listeners set on these views.
	 */
	private View lyPhoneView;
	private View btnBackView;

	@UiThread
	public GroupMemberMainActivity_ViewBinding(GroupMemberMainActivity target) {
		// The decor view contains the whole content tree, so this constructor works only after
		// setContentView has inflated the layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public GroupMemberMainActivity_ViewBinding(final GroupMemberMainActivity target, View source) {
		this.target = target;

		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
		// The message names both the field and the method, since this view feeds both.
		View view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
		target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
		btnBackView = view;
		// DebouncingOnClickListener drops clicks that come in quick succession, so a double tap
		// calls onBack only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBack();
			}
		});
		// Ids from other R classes are looked up under the same root like any other id.
		target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
		target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbarLayout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
		target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
		target.customViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'customViewPager'", ViewPager2.class);
		view = Utils.findRequiredView(source, R.id.lyPhone, "field 'lyPhone' and method 'onPhone'");
		target.lyPhone = Utils.castView(view, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
		lyPhoneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onPhone();
			}
		});
		target.ivMember = Utils.findRequiredViewAsType(source, R.id.ivMember, "field 'ivMember'", ImageView.class);
		target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
		target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
		target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", SubTextView.class);
		target.ivStatus = Utils.findRequiredViewAsType(source, R.id.ivStatus, "field 'ivStatus'", ImageView.class);
		target.tvLastLogin = Utils.findRequiredViewAsType(source, R.id.tvLastLogin, "field 'tvLastLogin'", SubTextView.class);
		target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
		target.ivTabs = Utils.findRequiredViewAsType(source, R.id.ivTabs, "field 'ivTabs'", ImageView.class);
		target.lyTabPoint = Utils.findRequiredViewAsType(source, R.id.lyTabPoint, "field 'lyTabPoint'", LinearLayout.class);
		target.lyTabs = Utils.findRequiredViewAsType(source, R.id.lyTabs, "field 'lyTabs'", LinearLayout.class);
		target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
		target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", CoordinatorLayout.class);

	}

	@Override
	@CallSuper
	public void unbind() {
		GroupMemberMainActivity target = this.target;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		}
		// Cleared first so that any later unbind call hits the check above.
		this.target = null;

		target.toolbar = null;
		target.btnBack = null;
		target.tvTitle = null;
		target.toolbarLayout = null;
		target.appBar = null;
		target.customViewPager = null;
		target.lyPhone = null;
		target.ivMember = null;
		target.lyMore = null;
		target.rlTitle = null;
		target.tvMemberName = null;
		target.ivStatus = null;
		target.tvLastLogin = null;
		target.ivPortrait = null;
		target.ivTabs = null;
		target.lyTabPoint = null;
		target.lyTabs = null;
		target.horizontalScrollView = null;
		target.lyRoot = null;

		// Detaching the listeners drops their references to the activity, so the views no longer
		// keep it reachable.
		btnBackView.setOnClickListener(null);
		btnBackView = null;
		lyPhoneView.setOnClickListener(null);
		lyPhoneView = null;

	}
}
