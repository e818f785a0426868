/*
 * Shows an in-house ad as a card that slides in from the right near the bottom of a transparent
 * full-screen activity. launch passes the ad as an extra. onCreate clears the status bar color,
 * builds PopupLayout, animates the card in and logs a POPUP event. A tap outside the card or back
 * slides it out and finishes when the animation ends. A tap on the card opens the store page, logs
 * INHOUSE with the package name and finishes at once.
 */
package com.appsflyer.adx.ads;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsflyer.adx.commons.ResourceUtils;
import com.appsflyer.adx.commons.ScreenUtils;
import com.appsflyer.adx.commons.ad.MonsterAd;
import com.appsflyer.adx.commons.lazylist.ImageLoader;
import com.appsflyer.adx.firebase.MonsterLog;

public class MonsterPopupAdsActivity extends Activity {
    public static final String EXTRA_MONSTER_AD = "monster_ad";
    private MonsterAd monsterAd;
    private PopupLayout popupLayout;

    public static void launch(Context context, MonsterAd monsterAd) {
        Intent intent = new Intent(context, MonsterPopupAdsActivity.class);
        intent.putExtra(MonsterPopupAdsActivity.EXTRA_MONSTER_AD, monsterAd);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NO_ANIMATION drops the window transition, so the only motion is the card's own slide.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MonsterAd newMonsterAd = intent.getParcelableExtra(EXTRA_MONSTER_AD);
        // Compares references, not contents, so the card is refreshed whenever the extra is a
        // different object.
        if (newMonsterAd != monsterAd) {
            monsterAd = newMonsterAd;
            // No slide here, because the card is already on screen from the first show.
            popupLayout.showAd(monsterAd, false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            // setStatusBarColor takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set, so
            // the flag is added before making the bar transparent.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        monsterAd = getIntent().getParcelableExtra(EXTRA_MONSTER_AD);
        popupLayout = new PopupLayout(this);
        popupLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // This handles taps on the transparent background; the card sets its own listener, so taps
        // on it take the store path instead of dismissing.
        popupLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAd();
            }
        });
        setContentView(popupLayout);
        showAd();
    }

    private void showAd() {
        popupLayout.showAd(monsterAd, true);
        // Logged with no parameters, once per onCreate; ads swapped in through onNewIntent are not
        // logged.
        MonsterLog.getInstance(this).logEvent("POPUP", null);
    }

    private void dismissAd() {
        popupLayout.dismissAd(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Finishing waits for the slide-out, and overridePendingTransition(0, 0) right
                // after finish suppresses the system exit animation.
                finish();
                overridePendingTransition(0, 0);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back waits for the slide-out instead of closing at once.
        dismissAd();
    }

    /**
     * A horizontal card with a 56dp icon, then a column of one-line title, one-line description
     * and a footer row.
     */
    static class AdView extends LinearLayout {
        private TextView title;
        private TextView description;
        private ImageView icon;

        public AdView(Context context) {
            super(context);
            initial();
        }

        private void initial() {
            // The alpha byte 0x90 is 144 of 255, so the card is black at about 56% opacity.
            setBackgroundColor(Color.parseColor("#90000000"));
            setOrientation(HORIZONTAL);
            // 8dp is converted to pixels once and reused for the padding and the icon's right
            // margin.
            int dp8 = ResourceUtils.dpToPx(getContext(), 8);
            setPadding(dp8, dp8, dp8, dp8);
            icon = new ImageView(getContext());
            LayoutParams params = new LayoutParams(ResourceUtils.dpToPx(getContext(), 56), ResourceUtils.dpToPx(getContext(), 56));
            params.rightMargin = dp8;
            icon.setLayoutParams(params);
            addView(icon);
            LinearLayout textLayout = new LinearLayout(getContext());
            textLayout.setOrientation(VERTICAL);
            // MATCH_PARENT in a horizontal LinearLayout lets the text column take the width left
            // after the icon.
            textLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(textLayout);
            title = new TextView(getContext());
            title.setTextColor(Color.WHITE);
            title.setTypeface(null, Typeface.BOLD);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            // Title and description are capped at one line with an ellipsis, so the card height
            // does not depend on text length.
            title.setMaxLines(1);
            title.setEllipsize(TextUtils.TruncateAt.END);
            title.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textLayout.addView(title);
            description = new TextView(getContext());
            description.setTextColor(Color.WHITE);
            description.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            description.setAlpha(0.8f);
            description.setMaxLines(1);
            description.setEllipsize(TextUtils.TruncateAt.END);
            description.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textLayout.addView(description);
            // The FrameLayout stacks the two footer texts in the same row; the tags stay at the
            // left and the store label is pushed right by its gravity.
            FrameLayout footerLayout = new FrameLayout(getContext());
            footerLayout.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textLayout.addView(footerLayout);
            TextView tagsText = new TextView(getContext());
            tagsText.setTextColor(Color.WHITE);
            tagsText.setAlpha(0.4f);
            tagsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            tagsText.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            tagsText.setText("#trending #suggest");
            footerLayout.addView(tagsText);
            TextView playStoreText = new TextView(getContext());
            playStoreText.setTextColor(Color.GREEN);
            playStoreText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            playStoreText.setGravity(Gravity.RIGHT);
            playStoreText.setText("Install on Google Play");
            FrameLayout.LayoutParams playStoreParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            // The layout-params gravity places the label at the right edge of the footer, and
            // setGravity above aligns its text inside it.
            playStoreParams.gravity = Gravity.RIGHT;
            playStoreText.setLayoutParams(playStoreParams);
            footerLayout.addView(playStoreText);
        }

        public void showAd(MonsterAd monsterAd) {
            ImageLoader.getInstance(getContext()).DisplayImage(monsterAd.getIcon(), icon);
            title.setText(monsterAd.getTitle());
            description.setText(monsterAd.getDescription());
        }
    }

    /**
     * A full-screen transparent frame whose card is anchored to the bottom with a 112dp margin;
     * the frame receives the dismiss taps.
     */
    static class PopupLayout extends FrameLayout {
        private AdView adView;

        public PopupLayout(@NonNull Context context) {
            super(context);
            initial();
        }

        private void initial() {
            setBackgroundColor(Color.TRANSPARENT);
            adView = new AdView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.bottomMargin = ResourceUtils.dpToPx(getContext(), 112);
            params.gravity = Gravity.BOTTOM;
            adView.setLayoutParams(params);
            addView(adView);
            // The card starts one screen width off to the right and fully transparent, which is
            // where showAd with animation slides and fades it in from.
            adView.setTranslationX(ScreenUtils.getWidthScreen(getContext()));
            adView.setAlpha(0);
        }

        public void showAd(final MonsterAd monsterAd, boolean animation) {
            adView.showAd(monsterAd);
            // The listener is replaced on every showAd, so a tap always uses the latest ad passed
            // in.
            adView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the store, logs INHOUSE with the package name, then finishes without
                    // the slide-out. The cast holds because the activity builds this layout with
                    // itself as context.
                    monsterAd.goPlayStore(getContext());
                    Bundle param = new Bundle();
                    param.putString("package_name", monsterAd.getPackageName());
                    MonsterLog.getInstance(getContext()).logEvent("INHOUSE", param);
                    ((Activity) getContext()).finish();
                }
            });
            if (animation) {
                // Animates back to translation 0 and alpha 1 with the default ViewPropertyAnimator
                // duration.
                adView.animate().translationX(0).alpha(1).start();
            }
        }

        /**
         * The exact reverse of the entrance animation; the listener set here is what finishes the
         * activity when it ends.
         */
        public void dismissAd(Animator.AnimatorListener listener) {
            adView.animate()
                    .translationX(ScreenUtils.getWidthScreen(getContext()))
                    .alpha(0)
                    .setListener(listener)
                    .start();
        }

    }
}
