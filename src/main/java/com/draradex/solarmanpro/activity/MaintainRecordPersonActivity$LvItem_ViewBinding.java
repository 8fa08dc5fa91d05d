/*
 * Binds the portrait, name and delete icon of one maintainer row, and routes taps on the delete
 * icon to the row's onDelete. unbind clears the three fields and the listener, and can be called
 * only once.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the views and click handlers of MaintainRecordPersonActivity.LvItem; ButterKnife finds it by name at run time.
 */
public class MaintainRecordPersonActivity$LvItem_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; checked there to reject a second call.
   */
  private MaintainRecordPersonActivity.LvItem target;

  /**
   * Holds the delete icon so unbind can remove its listener.
   */
  private View view2131362173;

  public MaintainRecordPersonActivity$LvItem_ViewBinding(MaintainRecordPersonActivity.LvItem target) {
    // The row item itself is the view searched, so all three ids must be inside the row's own
    // inflated layout.
    this(target, target);
  }

  public MaintainRecordPersonActivity$LvItem_ViewBinding(final MaintainRecordPersonActivity.LvItem target, View source) {
    this.target = target;

    View view;
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.ivPortrait, "field 'ivPortrait'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    // findRequiredView throws with this description if the row layout has no ivDelete; castView
    // then requires an ImageView.
    view = Utils.findRequiredView(source, R.id.ivDelete, "field 'ivDelete' and method 'onDelete'");
    target.ivDelete = Utils.castView(view, R.id.ivDelete, "field 'ivDelete'", ImageView.class);
    view2131362173 = view;
    // Debounced, so a quick double tap on the icon calls onDelete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelete();
      }
    });
  }

  @Override
  public void unbind() {
    MaintainRecordPersonActivity.LvItem target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPortrait = null;
    target.tvName = null;
    target.ivDelete = null;

    // Removing the listener drops the anonymous class that holds the row.
    view2131362173.setOnClickListener(null);
    view2131362173 = null;
  }
}
