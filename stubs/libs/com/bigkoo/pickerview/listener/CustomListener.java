/*
 * Stand-in for the picker library, which no registry serves: called with the inflated custom
 * layout of an OptionsPickerView so the caller can wire its own views. Written from the callers.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
