package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.appsflyer.adx.commons.ResourceUtils;

/**
 * The small native template, one row: icon, then title, description and rating, then the action.
 * It has no cover, advertiser or store label.
 */
public class AdViewSmall extends BaseAdView {
    public AdViewSmall(Context context) {
        super(context);
        initial();
    }

    private void initial() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int dp8 = ResourceUtils.dpToPx(getContext(), 8);
        setPadding(dp8, dp8, dp8, dp8);
        adIconView = addImage(this, ResourceUtils.dpToPx(getContext(), 48), ResourceUtils.dpToPx(getContext(), 48));
        LinearLayout text = addLayout(this, VERTICAL, 1);
        text.setPadding(dp8, 0, dp8, 0);
        adTitleView = addText(text, 14);
        adTitleView.setTypeface(null, Typeface.BOLD);
        adDescriptionView = addText(text, 12);
        adRating = addRating(text);
        adActionView = addText(this, 14);
        adActionView.setTypeface(null, Typeface.BOLD);
    }
}
