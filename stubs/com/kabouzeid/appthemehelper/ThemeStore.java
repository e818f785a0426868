/*
 * Stand-in for app-theme-helper's ThemeStore (com.kabouzeid:app-theme-helper is not served): the
 * app's colours, read from its theme.
 */
package com.kabouzeid.appthemehelper;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.appcompat.R;

/**
 * Colours come from theme attributes alone, 0 when unset; app-theme-helper's ThemeStore reads
 * colours saved in its preferences.
 */
public final class ThemeStore {
    private ThemeStore() {
    }

    public static int primaryColor(Context context) {
        return themeColor(context, R.attr.colorPrimary);
    }

    public static int primaryColorDark(Context context) {
        return themeColor(context, R.attr.colorPrimaryDark);
    }

    public static int accentColor(Context context) {
        return themeColor(context, R.attr.colorAccent);
    }

    private static int themeColor(Context context, int attr) {
        TypedArray values = context.obtainStyledAttributes(new int[]{attr});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }
}
