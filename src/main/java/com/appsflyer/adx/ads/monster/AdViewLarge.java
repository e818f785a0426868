/*
 * Lays out the large native template top to bottom, assigning each view slot that BaseAdView
 * exposes, the advertiser and store label included, which only this template fills.
 */
package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ResourceUtils;

/**
 * The large native template: the cover, a row of icon, title, advertiser and rating, the
 * description, then the store label and the action.
 */
public class AdViewLarge extends BaseAdView {
    public AdViewLarge(Context context) {
        super(context);
        initial();
    }

    private void initial() {
        setOrientation(VERTICAL);
        int dp8 = ResourceUtils.dpToPx(getContext(), 8);
        setPadding(dp8, dp8, dp8, dp8);
        // The cover spans the width at 160 dp tall; its frame lets a wrapper put a network's media
        // view in its place.
        adCoverView = addImage(this, ViewGroup.LayoutParams.MATCH_PARENT, ResourceUtils.dpToPx(getContext(), 160));
        LinearLayout header = addLayout(this, HORIZONTAL, 0);
        adIconView = addImage(header, ResourceUtils.dpToPx(getContext(), 48), ResourceUtils.dpToPx(getContext(), 48));
        // Weight 1 makes the text column take the row's width left beside the 48 dp icon.
        LinearLayout headerText = addLayout(header, VERTICAL, 1);
        headerText.setPadding(dp8, 0, 0, 0);
        adTitleView = addText(headerText, 16);
        adTitleView.setTypeface(null, Typeface.BOLD);
        advertiserView = addText(headerText, 12);
        adRating = addRating(headerText);
        adDescriptionView = addText(this, 14);
        LinearLayout footer = addLayout(this, HORIZONTAL, 0);
        TextView store = addText(footer, 12);
        store.setText("Google Play");
        // Weight 1 on the store label takes the spare width, pushing the action text to the right
        // end of the footer.
        store.setLayoutParams(new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        storeView = store;
        adActionView = addText(footer, 16);
        adActionView.setTypeface(null, Typeface.BOLD);
    }
}
