/*
 * Shows one of six battery-level looks by merging a custom state attribute into the image's
 * drawable state. setElectricQuantity turns a fraction into an index from 1 to 6, then
 * refreshDrawableState makes the framework call onCreateDrawableState, which looks that index up
 * in VIEW_STATE_SETS.
 */
package com.draradex.solarmanpro.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.sunbeatsolar.business.R;

import java.math.BigDecimal;

public class BatteryQuantityImageView extends AppCompatImageView {


    private final int[] QUANTITY_0 = {R.attr.electric_quantity_0};
    private final int[] QUANTITY_1 = {R.attr.electric_quantity_1};
    private final int[] QUANTITY_2 = {R.attr.electric_quantity_2};
    private final int[] QUANTITY_3 = {R.attr.electric_quantity_3};
    private final int[] QUANTITY_4 = {R.attr.electric_quantity_4};
    private final int[] QUANTITY_5 = {R.attr.electric_quantity_5};

    /**
     * 0 until setElectricQuantity is first called, meaning no extra state is added; afterwards
     * always 1 to 6.
     */
    private int quantity;

    /**
     * Indexed by quantity; slot 0 stays null because quantity 0 adds no state.
     */
    private final int[][] VIEW_STATE_SETS = new int[7][];

    public BatteryQuantityImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        VIEW_STATE_SETS[1] = QUANTITY_0;
        VIEW_STATE_SETS[2] = QUANTITY_1;
        VIEW_STATE_SETS[3] = QUANTITY_2;
        VIEW_STATE_SETS[4] = QUANTITY_3;
        VIEW_STATE_SETS[5] = QUANTITY_4;
        VIEW_STATE_SETS[6] = QUANTITY_5;

    }


    /**
     * Bands are closed at the top: 0 maps to 1, above 0 up to 0.2 to 2, up to 0.4 to 3, up to 0.6
     * to 4, up to 0.8 to 5, and anything else, including negatives and values over 0.8, to 6. For
     * example 0.5 gives 4, which selects electric_quantity_3. compareTo ignores scale, so 0.00
     * counts as 0. A null argument fails at the first compareTo.
     */
    public void setElectricQuantity(BigDecimal bigDecimal) throws IllegalArgumentException {
        if (bigDecimal.compareTo(new BigDecimal("0")) == 0) {
            quantity = 1;
        } else if (bigDecimal.compareTo(new BigDecimal("0")) == 1 && (bigDecimal.compareTo(new BigDecimal("0.2")) == -1 || bigDecimal.compareTo(new BigDecimal("0.2")) == 0)) {
            quantity = 2;
        } else if (bigDecimal.compareTo(new BigDecimal("0.2")) == 1 && (bigDecimal.compareTo(new BigDecimal("0.4")) == -1 || bigDecimal.compareTo(new BigDecimal("0.4")) == 0)) {
            quantity = 3;
        } else if (bigDecimal.compareTo(new BigDecimal("0.4")) == 1 && (bigDecimal.compareTo(new BigDecimal("0.6")) == -1 || bigDecimal.compareTo(new BigDecimal("0.6")) == 0)) {
            quantity = 4;
        } else if (bigDecimal.compareTo(new BigDecimal("0.6")) == 1 && (bigDecimal.compareTo(new BigDecimal("0.8")) == -1 || bigDecimal.compareTo(new BigDecimal("0.8")) == 0)) {
            quantity = 5;
        } else {
            quantity = 6;
        }

        refreshDrawableState();
    }


    @Override
    public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is reserved whenever a quantity is set, giving mergeDrawableStates room
        // for the single attribute.
        int[] drawableState = super.onCreateDrawableState(extraSpace + (quantity == 0 ? 0 : 1));
        if (quantity != 0) {
            mergeDrawableStates(drawableState, VIEW_STATE_SETS[quantity]);
        }
        return drawableState;
    }
}
