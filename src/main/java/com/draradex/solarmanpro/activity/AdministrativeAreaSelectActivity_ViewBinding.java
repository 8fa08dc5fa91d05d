/*
 * Connects an AdministrativeAreaSelectActivity to the views of its inflated layout and sends
 * clicks on nine of them to the activity's handler methods. The constructor looks up each required
 * view by id, casts it to the field's declared type and stores it on the activity. For each
 * clickable view it also keeps the view here and attaches a debounced listener. unbind reverses
 * this: it nulls every field it set on the activity and detaches each listener it attached, and it
 * can run only once per instance.
 */
package com.draradex.solarmanpro.activity;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class AdministrativeAreaSelectActivity_ViewBinding implements Unbinder {

    /**
     * The activity whose fields are filled in. unbind sets this to null, and a second unbind call
     * detects that and throws.
     */
    private AdministrativeAreaSelectActivity target;

    /**
     * Each of the nine View fields keeps a view that was given a click listener, so unbind can
     * remove that listener later. Views that are only assigned to activity fields are not kept
     * here.
     */
    private View view7f09020c;

    private View view7f09026b;

    private View view7f0900fe;

    private View view7f09018d;

    private View view7f09018c;

    private View view7f0900c3;

    private View view7f0900c7;

    private View view7f0900db;

    private View view7f0900df;

    /**
     * Binds against the window's decor view, so the activity's content layout must already be set.
     * Otherwise the required lookups below throw an exception.
     */
    public AdministrativeAreaSelectActivity_ViewBinding(AdministrativeAreaSelectActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listeners capture it, and each listener calls
     * the matching activity method. Every lookup here is required: a missing id or a view of the
     * wrong type throws instead of leaving a field null, and the quoted description names the
     * field and method in the error message.
     */
    public AdministrativeAreaSelectActivity_ViewBinding(final AdministrativeAreaSelectActivity target, View source) {
        this.target = target;

        View view;
        // The lookup and the cast are separate steps so the same View can be assigned to the field
        // and also kept for unbinding. The description string names both the field and its click
        // method.
        view = Utils.findRequiredView(source, R.id.btnBack, "field 'btnBack' and method 'onBack'");
        target.btnBack = Utils.castView(view, R.id.btnBack, "field 'btnBack'", SubImageButton.class);
        view7f09020c = view;
        // DebouncingOnClickListener drops a click that arrives before the reset posted by the
        // previous click has run on the main thread. A second tap within that window therefore
        // does not call onBack again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // The title id comes from the rxwidget module's R class, unlike the other ids, which come
        // from this app's R.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.tvComplete, "field 'tvComplete' and method 'onComplete'");
        target.tvComplete = Utils.castView(view, R.id.tvComplete, "field 'tvComplete'", SubTextView.class);
        view7f09026b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onComplete();
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lySearch, "field 'lySearch' and method 'toSearch'");
        target.lySearch = Utils.castView(view, R.id.lySearch, "field 'lySearch'", LinearLayout.class);
        view7f0900fe = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toSearch();
            }
        });
        // The text view and the container for each level are looked up as a pair. Only the
        // container (lyCountry, lyLevel1 through lyLevel5) gets a click listener, and it calls
        // onCountry or the onLevelN method with the same number.
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tvCountry, "field 'tvCountry'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyCountry, "field 'lyCountry' and method 'onCountry'");
        target.lyCountry = Utils.castView(view, R.id.lyCountry, "field 'lyCountry'", LinearLayout.class);
        view7f09018d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountry();
            }
        });
        target.tvLevel1 = Utils.findRequiredViewAsType(source, R.id.tvLevel1, "field 'tvLevel1'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyLevel1, "field 'lyLevel1' and method 'onLevel1'");
        target.lyLevel1 = Utils.castView(view, R.id.lyLevel1, "field 'lyLevel1'", LinearLayout.class);
        view7f09018c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevel1();
            }
        });
        target.tvLevel2 = Utils.findRequiredViewAsType(source, R.id.tvLevel2, "field 'tvLevel2'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyLevel2, "field 'lyLevel2' and method 'onLevel2'");
        target.lyLevel2 = Utils.castView(view, R.id.lyLevel2, "field 'lyLevel2'", LinearLayout.class);
        view7f0900c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevel2();
            }
        });
        target.tvLevel3 = Utils.findRequiredViewAsType(source, R.id.tvLevel3, "field 'tvLevel3'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyLevel3, "field 'lyLevel3' and method 'onLevel3'");
        target.lyLevel3 = Utils.castView(view, R.id.lyLevel3, "field 'lyLevel3'", LinearLayout.class);
        view7f0900c7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevel3();
            }
        });
        target.tvLevel4 = Utils.findRequiredViewAsType(source, R.id.tvLevel4, "field 'tvLevel4'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyLevel4, "field 'lyLevel4' and method 'onLevel4'");
        target.lyLevel4 = Utils.castView(view, R.id.lyLevel4, "field 'lyLevel4'", LinearLayout.class);
        view7f0900db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevel4();
            }
        });
        target.tvLevel5 = Utils.findRequiredViewAsType(source, R.id.tvLevel5, "field 'tvLevel5'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.lyLevel5, "field 'lyLevel5' and method 'onLevel5'");
        target.lyLevel5 = Utils.castView(view, R.id.lyLevel5, "field 'lyLevel5'", LinearLayout.class);
        view7f0900df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevel5();
            }
        });
        // The remaining views are assigned without a listener. They have no kept View here, and
        // unbind only sets them to null.
        target.horizontalScrollView = Utils.findRequiredViewAsType(source, R.id.horizontalScrollView, "field 'horizontalScrollView'", HorizontalScrollView.class);
        target.lyIndexes = Utils.findRequiredViewAsType(source, R.id.lyIndexes, "field 'lyIndexes'", LinearLayout.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lvList, "field 'lvList'", ListView.class);
        target.lyRoot = Utils.findRequiredViewAsType(source, R.id.lyRoot, "field 'lyRoot'", LinearLayout.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'tvNoData'", SubTextView.class);
    }

    /**
     * Throws IllegalStateException if called a second time, because target was cleared on the
     * first call.
     */
    @Override
    public void unbind() {
        AdministrativeAreaSelectActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the activity's fields to null lets the views be released while the activity
        // object still exists. Any later use of them through the activity then fails at once with
        // a NullPointerException.
        target.btnBack = null;
        target.tvTitle = null;
        target.tvComplete = null;
        target.tvSearch = null;
        target.lySearch = null;
        target.tvCountry = null;
        target.lyCountry = null;
        target.tvLevel1 = null;
        target.lyLevel1 = null;
        target.tvLevel2 = null;
        target.lyLevel2 = null;
        target.tvLevel3 = null;
        target.lyLevel3 = null;
        target.tvLevel4 = null;
        target.lyLevel4 = null;
        target.tvLevel5 = null;
        target.lyLevel5 = null;
        target.horizontalScrollView = null;
        target.lyIndexes = null;
        target.lvList = null;
        target.lyRoot = null;
        target.tvNoData = null;

        // Removing each listener drops that anonymous listener's captured reference to the
        // activity, and the kept View is then set to null. All nine kept views are cleared this
        // way, matching the nine listeners attached in the constructor.
        view7f09020c.setOnClickListener(null);
        view7f09020c = null;
        view7f09026b.setOnClickListener(null);
        view7f09026b = null;
        view7f0900fe.setOnClickListener(null);
        view7f0900fe = null;
        view7f09018d.setOnClickListener(null);
        view7f09018d = null;
        view7f09018c.setOnClickListener(null);
        view7f09018c = null;
        view7f0900c3.setOnClickListener(null);
        view7f0900c3 = null;
        view7f0900c7.setOnClickListener(null);
        view7f0900c7 = null;
        view7f0900db.setOnClickListener(null);
        view7f0900db = null;
        view7f0900df.setOnClickListener(null);
        view7f0900df = null;
    }
}
