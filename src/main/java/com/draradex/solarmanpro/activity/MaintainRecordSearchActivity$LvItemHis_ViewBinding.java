/*
 * Binds the history text view of one search-history row to its LvItemHis holder, and clears that
 * field again on unbind. The one-argument constructor uses the holder itself as the root to
 * search, since the holder is also the row view.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class MaintainRecordSearchActivity$LvItemHis_ViewBinding implements Unbinder {
  private MaintainRecordSearchActivity.LvItemHis target;

  public MaintainRecordSearchActivity$LvItemHis_ViewBinding(MaintainRecordSearchActivity.LvItemHis target) {
    this(target, target);
  }

  public MaintainRecordSearchActivity$LvItemHis_ViewBinding(MaintainRecordSearchActivity.LvItemHis target,
      View source) {
    this.target = target;

    // ButterKnife throws here if the row layout has no tvHistory view or if it is not a
    // SubTextView; the quoted string names the field in that error.
    target.tvHistory = Utils.findRequiredViewAsType(source, R.id.tvHistory, "field 'tvHistory'", SubTextView.class);
  }

  @Override
  public void unbind() {
    MaintainRecordSearchActivity.LvItemHis target = this.target;
    // Unbinding works only once: target is set to null on the next line, so a second call lands
    // here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHistory = null;
  }
}
