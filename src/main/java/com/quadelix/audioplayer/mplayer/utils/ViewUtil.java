package com.quadelix.audioplayer.mplayer.utils;

import android.content.Context;
import android.graphics.Color;

import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

public class ViewUtil {

    /**
     * The fast scroller's thumb and popup in the accent colour, with white popup text.
     */
    public static void setUpFastScrollRecyclerViewColor(Context context, FastScrollRecyclerView recyclerView, int accentColor) {
        recyclerView.setThumbColor(accentColor);
        recyclerView.setPopupBgColor(accentColor);
        recyclerView.setPopupTextColor(Color.WHITE);
    }
}
