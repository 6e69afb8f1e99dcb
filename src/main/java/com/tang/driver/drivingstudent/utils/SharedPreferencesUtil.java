package com.tang.driver.drivingstudent.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Holds one named SharedPreferences store, opened by init.
 */
public class SharedPreferencesUtil {

    private static SharedPreferences sharedPreferences;

    public static void init(Context context, String name, int mode) {
        sharedPreferences = context.getSharedPreferences(name, mode);
    }
}
