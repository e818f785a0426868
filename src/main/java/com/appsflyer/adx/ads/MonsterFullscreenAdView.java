/*
 * Builds the in-house full-screen ad in code as a vertical column, then fills it from one in-house
 * ad. The buttons get no click handling here; their owner reaches them through the two getters and
 * wires them. The icon arrives later through ImageLoader, so it may be blank at first, or stay
 * blank if the fetch fails.
 */
package com.appsflyer.adx.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ResourceUtils;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.lazylist.ImageLoader;

/**
 * The in-house full-screen ad: a cancel button at the top, then the icon, title, description and
 * install button centred on the ad's colour.
 */
public class MonsterFullscreenAdView extends LinearLayout {
    private ImageView icon;
    private TextView title;
    private TextView description;
    private Button installButton;
    private Button cancelButton;

    public MonsterFullscreenAdView(Context context) {
        super(context);
        initial();
    }

    /**
     * Called once from the constructor; the order of addView calls is the top-to-bottom order on
     * screen.
     */
    private void initial() {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The same 16 dp serves as outer padding and as the title's space above and below; at
        // density 2.0 it is 32 px.
        int dp16 = ResourceUtils.dpToPx(getContext(), 16);
        setPadding(dp16, dp16, dp16, dp16);
        cancelButton = new Button(getContext());
        cancelButton.setText("Close");
        LayoutParams cancelParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // RIGHT gravity pins only the cancel button to the right edge; every other child stays
        // centred by the layout's CENTER_HORIZONTAL.
        cancelParams.gravity = Gravity.RIGHT;
        cancelButton.setLayoutParams(cancelParams);
        addView(cancelButton);
        icon = new ImageView(getContext());
        LayoutParams iconParams = new LayoutParams(ResourceUtils.dpToPx(getContext(), 96), ResourceUtils.dpToPx(getContext(), 96));
        // The 64 dp margin separates the icon from the cancel button above it.
        iconParams.topMargin = ResourceUtils.dpToPx(getContext(), 64);
        icon.setLayoutParams(iconParams);
        addView(icon);
        title = new TextView(getContext());
        title.setTextColor(Color.WHITE);
        title.setTypeface(null, Typeface.BOLD);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        title.setPadding(0, dp16, 0, dp16);
        title.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(title);
        description = new TextView(getContext());
        description.setTextColor(Color.WHITE);
        description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        description.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(description);
        installButton = new Button(getContext());
        installButton.setText("Install");
        // MATCH_PARENT stretches the install button across the width inside the 16 dp padding.
        LayoutParams installParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        installParams.topMargin = ResourceUtils.dpToPx(getContext(), 32);
        installButton.setLayoutParams(installParams);
        addView(installButton);
    }

    /**
     * Fills the column from one ad and may be called again to show another. Color.parseColor
     * throws IllegalArgumentException unless the ad's colour is a form it accepts, such as
     * "#RRGGBB".
     */
    public void showAdWithMonsterAd(MonsterAd monsterAd) {
        setBackgroundColor(Color.parseColor(monsterAd.getColor()));
        ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getIcon(), icon);
        title.setText(monsterAd.getTitle());
        description.setText(monsterAd.getDescription());
    }

    public Button getCancelButton() {
        return cancelButton;
    }

    public Button getInstallButton() {
        return installButton;
    }
}
