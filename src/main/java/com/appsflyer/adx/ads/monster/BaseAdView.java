/*
 * Holds the view slots that the native wrappers fill, plus small helpers that subclasses call in
 * their constructors to build the tree. Each slot is set once by a subclass and then read through
 * the getters. A wrapper takes the template and sets text, images and rating on it.
 */
package com.appsflyer.adx.ads.monster;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * A native ad template, built in code by its subclasses. The cover and the icon each sit alone in
 * a FrameLayout, so a wrapper can swap them for a network's own view in place. Views a template
 * lacks stay null.
 */
public abstract class BaseAdView extends LinearLayout {
    /**
     * Stay null in a template that has no cover; callers check before use.
     */
    protected ImageView adCoverView;
    protected TextView adTitleView;
    protected TextView adDescriptionView;
    protected TextView adActionView;
    protected ImageView adIconView;
    protected RatingBar adRating;
    /**
     * Only the large template sets this one and the store view.
     */
    protected TextView advertiserView;
    protected View storeView;

    public BaseAdView(Context context) {
        super(context);
    }

    /**
     * With a weight above zero the width is 0, so the weight alone decides it; otherwise the
     * layout spans its parent. Height always wraps content.
     */
    protected LinearLayout addLayout(ViewGroup parent, int orientation, float weight) {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(orientation);
        // These are LinearLayout params, so the weight only applies when the parent is a
        // LinearLayout, as in both templates.
        layout.setLayoutParams(new LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        parent.addView(layout);
        return layout;
    }

    /**
     * The returned view is the image, not its frame; a wrapper reaches the frame through getParent
     * to replace the image in place.
     */
    protected ImageView addImage(ViewGroup parent, int width, int height) {
        FrameLayout frame = new FrameLayout(getContext());
        // The frame gets the parent's default layout params, so it wraps the image's fixed size.
        parent.addView(frame);
        ImageView image = new ImageView(getContext());
        image.setLayoutParams(new FrameLayout.LayoutParams(width, height));
        frame.addView(image);
        return image;
    }

    /**
     * Text size is in sp, so it follows the user's font scale.
     */
    protected TextView addText(ViewGroup parent, int sp) {
        TextView text = new TextView(getContext());
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        parent.addView(text);
        return text;
    }

    protected RatingBar addRating(ViewGroup parent) {
        // The small rating style is the compact, display-only bar.
        RatingBar rating = new RatingBar(getContext(), null, android.R.attr.ratingBarStyleSmall);
        rating.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        parent.addView(rating);
        return rating;
    }

    public ImageView getAdCoverView() {
        return adCoverView;
    }

    public TextView getAdTitleView() {
        return adTitleView;
    }

    public TextView getAdDescriptionView() {
        return adDescriptionView;
    }

    public TextView getAdActionView() {
        return adActionView;
    }

    public ImageView getAdIconView() {
        return adIconView;
    }

    public RatingBar getAdRating() {
        return adRating;
    }

    public TextView getAdvertiserView() {
        return advertiserView;
    }

    public View getStoreView() {
        return storeView;
    }

    public void setAdBackgroundColor(int color) {
        setBackgroundColor(color);
    }

    /**
     * Title, description and action are set in every template, so they are recoloured without a
     * null check; the advertiser may be absent. The store label and rating keep their own colours.
     */
    public void setTextColor(int color) {
        adTitleView.setTextColor(color);
        adDescriptionView.setTextColor(color);
        adActionView.setTextColor(color);
        if (advertiserView != null) {
            advertiserView.setTextColor(color);
        }
    }
}
