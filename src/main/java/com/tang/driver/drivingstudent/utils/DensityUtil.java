/*
 * Each conversion multiplies or divides by the display's density factor and truncates after adding
 * 0.5.
 */
package com.tang.driver.drivingstudent.utils;

import android.content.Context;

/**
 * dp / sp / px conversions for the current screen density (rounded to the nearest pixel).
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // With density 2.0, 10.3dp gives 10.3*2+0.5=21.1, which truncates to 21 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        // scaledDensity includes the user's font-size setting, so sp values grow with it while dp
        // values do not.
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
