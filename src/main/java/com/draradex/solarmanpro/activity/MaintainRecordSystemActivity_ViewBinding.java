/*
 * Connects the activity's back and add buttons, title, extra header area and plant list to its
 * fields. It sends taps on the two buttons to onBack and onAdd. Each view must exist under the
 * source view with the expected type, or binding fails and names the field. unbind nulls the
 * fields, removes both listeners, and throws if it is called twice.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MaintainRecordSystemActivity_ViewBinding implements Unbinder {
  private MaintainRecordSystemActivity target;

  private View backView;

  private View addView;

  public MaintainRecordSystemActivity_ViewBinding(MaintainRecordSystemActivity target) {
    // Uses the window's decor view as the root, so this must run after setContentView; onCreate
    // binds right after setting the layout.
    this(target, target.getWindow().getDecorView());
  }

  public MaintainRecordSystemActivity_ViewBinding(final MaintainRecordSystemActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    // Stored so unbind can detach the listener after btnBack has been nulled.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // The title and lyMore ids come from other modules' R classes, so the activity layout must
    // contain views with those ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onAdd'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", SubImageButton.class);
    // Kept for the same reason as backView.
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdd();
      }
    });
    target.lyMore = Utils.findRequiredViewAsType(source, com.draradex.configlib.R.id.lyMore, "field 'lyMore'", LinearLayout.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
  }

  @Override
  public void unbind() {
    MaintainRecordSystemActivity target = this.target;
    // The first call nulls target, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.btnAdd = null;
    target.lyMore = null;
    target.lvList = null;

    // Removes the listeners so the views no longer call back into the activity.
    backView.setOnClickListener(null);
    backView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
