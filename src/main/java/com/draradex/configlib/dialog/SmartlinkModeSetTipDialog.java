package com.draradex.configlib.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.draradex.configlib.R;

/**
 * How to put the data logger into SmartLink mode, opened from the first SmartLink step. Shown at
 * most once at a time per tag.
 */
public class SmartlinkModeSetTipDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = inflater.inflate(R.layout.configlib_smartlink_mode_set_tip_dialog, container, false);
        view.findViewById(R.id.btnOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * Shows the dialog unless one is already shown under this tag (added at once, so that a
     * second tap finds it).
     */
    public void singletonShow(FragmentManager manager, String tag) {
        if (manager.findFragmentByTag(tag) == null) {
            showNow(manager, tag);
        }
    }
}
