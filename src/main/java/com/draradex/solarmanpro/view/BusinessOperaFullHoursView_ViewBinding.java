/*
 * Connects BusinessOperaFullHoursView to its layout. The constructor looks up each required view
 * by id in source, casts it to the field's type and assigns it to target. Six of these views are
 * also wired to the view's click handlers and kept in fields, so unbind can later clear their
 * listeners along with every target field. findRequiredView and castView report the field named in
 * their description string when a view is missing or has the wrong type.
 */
package com.draradex.solarmanpro.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.draradex.commonwidget.widget.SubImageButton;
import com.draradex.solarmanpro.widget.ListViewForScrollView;
import com.draradex.solarmanpro.widget.RadioGroupLinear;
import com.draradex.solarmanpro.widget.SubRadioButton;
import com.draradex.solarmanpro.widget.SubTextView;
import com.sunbeatsolar.business.R;

public class BusinessOperaFullHoursView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    private BusinessOperaFullHoursView target;

    /**
     * Views with click listeners, held only so that unbind can remove those listeners.
     */
    private View lyHoursBound;
    private View btnLeftBound;
    private View tvDateBound;
    private View btnRightBound;
    private View ivDoubtBound;
    private View lyExpandBound;

    public BusinessOperaFullHoursView_ViewBinding(BusinessOperaFullHoursView target) {
        // Searches for the ids inside the target view itself.
        this(target, target);
    }

    public BusinessOperaFullHoursView_ViewBinding(final BusinessOperaFullHoursView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.lyHours, "field 'lyHours' and method 'showPlantList'");
        target.lyHours = Utils.castView(view, R.id.lyHours, "field 'lyHours'", LinearLayout.class);
        lyHoursBound = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession. A fast double
        // tap therefore does not, for example, send two rank requests through onDatePre.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showPlantList();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnLeft, "field 'btnLeft' and method 'onDatePre'");
        target.btnLeft = Utils.castView(view, R.id.btnLeft, "field 'btnLeft'", SubImageButton.class);
        btnLeftBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDatePre();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDate, "field 'tvDate' and method 'showDatePop'");
        target.tvDate = Utils.castView(view, R.id.tvDate, "field 'tvDate'", SubTextView.class);
        tvDateBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDatePop();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnRight, "field 'btnRight' and method 'onDateNext'");
        target.btnRight = Utils.castView(view, R.id.btnRight, "field 'btnRight'", SubImageButton.class);
        btnRightBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateNext();
            }
        });
        // Views without click handlers are found and cast in a single call.
        target.lvPlant = Utils.findRequiredViewAsType(source, R.id.lvPlant, "field 'lvPlant'", ListViewForScrollView.class);
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.ivAttention, "field 'ivAttention'", ImageView.class);
        target.lvContainer = Utils.findRequiredViewAsType(source, R.id.lvContainer, "field 'lvContainer'", FrameLayout.class);
        // tvTitle's id comes from the com.draradex.rxwidget resource class rather than the app's
        // R.
        target.tvTitle = Utils.findRequiredViewAsType(source, com.draradex.rxwidget.R.id.tvTitle, "field 'tvTitle'", SubTextView.class);
        view = Utils.findRequiredView(source, R.id.ivDoubt, "field 'ivDoubt' and method 'showDialog'");
        target.ivDoubt = Utils.castView(view, R.id.ivDoubt, "field 'ivDoubt'", ImageView.class);
        ivDoubtBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDialog();
            }
        });
        target.rBtn1 = Utils.findRequiredViewAsType(source, R.id.rBtn1, "field 'rBtn1'", SubRadioButton.class);
        target.rBtn2 = Utils.findRequiredViewAsType(source, R.id.rBtn2, "field 'rBtn2'", SubRadioButton.class);
        target.rgRank = Utils.findRequiredViewAsType(source, R.id.rgRank, "field 'rgRank'", RadioGroupLinear.class);
        target.ivExpand = Utils.findRequiredViewAsType(source, R.id.ivExpand, "field 'ivExpand'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.lyExpand, "field 'lyExpand' and method 'showAll'");
        target.lyExpand = Utils.castView(view, R.id.lyExpand, "field 'lyExpand'", LinearLayout.class);
        lyExpandBound = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showAll();
            }
        });
    }

    @Override
    public void unbind() {
        BusinessOperaFullHoursView target = this.target;
        // Throws on a second unbind instead of running the cleanup again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields makes the target drop its references to the layout's views.
        target.lyHours = null;
        target.btnLeft = null;
        target.tvDate = null;
        target.btnRight = null;
        target.lvPlant = null;
        target.ivAttention = null;
        target.lvContainer = null;
        target.tvTitle = null;
        target.ivDoubt = null;
        target.rBtn1 = null;
        target.rBtn2 = null;
        target.rgRank = null;
        target.ivExpand = null;
        target.lyExpand = null;

        // Removing the listeners stops these views from calling back into the released target.
        lyHoursBound.setOnClickListener(null);
        lyHoursBound = null;
        btnLeftBound.setOnClickListener(null);
        btnLeftBound = null;
        tvDateBound.setOnClickListener(null);
        tvDateBound = null;
        btnRightBound.setOnClickListener(null);
        btnRightBound = null;
        ivDoubtBound.setOnClickListener(null);
        ivDoubtBound = null;
        lyExpandBound.setOnClickListener(null);
        lyExpandBound = null;
    }
}
