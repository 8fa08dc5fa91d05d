/*
 * Connects a PersonalInformationActivity to its views. The constructor looks up each required view
 * under a root view and casts it into the matching activity field. The back button and the six
 * editable rows also get a debounced click listener that calls the activity's handler. Views that
 * carry a listener are also kept in this object's own fields, so unbind can detach those listeners
 * later. unbind clears the activity's view fields and all listeners, and it works only once per
 * instance: a second call throws.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalInformationActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  private PersonalInformationActivity target;

  /**
   * Each view that receives a click listener is held in one of these fields so that unbind can
   * remove the listener again. Plain text and image views are not kept, because nothing on them
   * needs to be undone.
   */
  private View view2131361894;

  private View view2131362467;

  private View view2131362396;

  private View view2131362493;

  private View view2131362489;

  private View view2131362577;

  private View view2131362327;

  public PersonalInformationActivity_ViewBinding(PersonalInformationActivity target) {
    // Use this form when binding an activity directly. The window's decor view becomes the search
    // root, so every id below must exist somewhere under it.
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInformationActivity_ViewBinding(final PersonalInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error built from this description when the id is not found
    // under source. A layout missing any of these ids therefore stops binding here instead of
    // leaving a null field.
    view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
    // The view found once is both cast into the field and given the listener, so they are the same
    // instance. A view that is not a SubImageButton fails the cast here.
    target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
    view2131361894 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending, so a quick double tap runs onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
    // This id comes from the rxwidget module's R class rather than this app's, so the layout must
    // contain a view with that module's id.
    target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'",
        SubTextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyName, "field 'lyName' and method 'toModifyName'");
    target.lyName = Utils.castView(view, R.id.lyName, "field 'lyName'", LinearLayout.class);
    view2131362467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyName();
      }
    });
    target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyEmail, "field 'lyEmail' and method 'toModifyEmail'");
    target.lyEmail = Utils.castView(view, R.id.lyEmail, "field 'lyEmail'", LinearLayout.class);
    view2131362396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyEmail();
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvPhone, "field 'tvPhone'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyPhone, "field 'lyPhone' and method 'toModifyPhone'");
    target.lyPhone = Utils.castView(view, R.id.lyPhone, "field 'lyPhone'", LinearLayout.class);
    view2131362493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyPhone();
      }
    });
    target.tvPassword = Utils.findRequiredViewAsType(source, R.id.tvPassword, "field 'tvPassword'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyPassword, "field 'lyPassword' and method 'toModifyPassword'");
    target.lyPassword = Utils.castView(view, R.id.lyPassword, "field 'lyPassword'", LinearLayout.class);
    view2131362489 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyPassword();
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", SubTextView.class);
    view = Utils.findRequiredView(source, R.id.lyUserName, "field 'lyUserName' and method 'toModifyUserName'");
    target.lyUserName = Utils.castView(view, R.id.lyUserName, "field 'lyUserName'", LinearLayout.class);
    view2131362577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyUserName();
      }
    });
    // Only the surrounding lyAvatar row gets a click listener. The CircleImageView itself is just
    // displayed.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.lyAvatar, "field 'lyAvatar' and method 'toModifyAvatar'");
    target.lyAvatar = Utils.castView(view, R.id.lyAvatar, "field 'lyAvatar'", LinearLayout.class);
    view2131362327 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyAvatar();
      }
    });
    // lyRoot has no listener, so it needs no field here and only has its activity field cleared on
    // unbind.
    target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInformationActivity target = this.target;
    // target is null only after an earlier unbind, so a second call fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field and listener resets, so this instance counts as unbound from this
    // point on.
    this.target = null;

    // After these assignments the activity no longer holds its views. Any code that reads these
    // fields after unbind gets null.
    target.btnBack = null;
    target.tvTitle = null;
    target.tvName = null;
    target.lyName = null;
    target.tvEmail = null;
    target.lyEmail = null;
    target.tvPhone = null;
    target.lyPhone = null;
    target.tvPassword = null;
    target.lyPassword = null;
    target.tvUserName = null;
    target.lyUserName = null;
    target.ivAvatar = null;
    target.lyAvatar = null;
    target.lyRoot = null;

    // Each anonymous listener captured target. Removing it stops the view from keeping the
    // activity reachable through the listener.
    view2131361894.setOnClickListener(null);
    view2131361894 = null;
    view2131362467.setOnClickListener(null);
    view2131362467 = null;
    view2131362396.setOnClickListener(null);
    view2131362396 = null;
    view2131362493.setOnClickListener(null);
    view2131362493 = null;
    view2131362489.setOnClickListener(null);
    view2131362489 = null;
    view2131362577.setOnClickListener(null);
    view2131362577 = null;
    view2131362327.setOnClickListener(null);
    view2131362327 = null;
  }
}
