/*
 * Shows one in-house ad full screen in its own activity and closes it by itself after a minute.
 * launch packs the ad and its From source into intent extras. onCreate reads them back, builds a
 * MonsterFullscreenAdView, wires its cancel and install buttons, logs the open and schedules
 * finish. onDestroy cancels the pending finish and logs the close, so each logged open is paired
 * with one close however the screen ends.
 */
package com.appsflyer.adx.ads;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.appsflyer.adx.commons.ad.MonsterAd;

public class MonsterFullscreenAdActivity extends Activity {
    private static final String EXTRA_MONSTER_AD = "monster_ad";
    private static final String EXTRA_FROM = "from";
    private LogAdsEvent logAdsEvent;
    /**
     * Created while the activity is built on the main thread, so the delayed finish also runs on
     * the main thread.
     */
    private Handler delayCloseAds = new Handler();
    private Runnable runnableCloseAds = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    public static void launch(Context context, MonsterAd monsterAd, From from) {
        Intent intent = new Intent(context, MonsterFullscreenAdActivity.class);
        intent.putExtra(EXTRA_MONSTER_AD, monsterAd);
        intent.putExtra(EXTRA_FROM, from);
        // NEW_TASK lets callers start this from a non-activity context such as an application or
        // service context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        final MonsterAd monsterAd = intent.getParcelableExtra(EXTRA_MONSTER_AD);
        // The source arrives as a Serializable extra and is cast back to the From enum; it is only
        // passed on to the event logger.
        From from = (From) intent.getSerializableExtra(EXTRA_FROM);
        logAdsEvent = new LogAdsEvent(this, AdNetwork.MY, AdsType.FULL, from);
        // setStatusBarColor exists only from API 21, so older devices keep their default status
        // bar; the ad's color string goes through Color.parseColor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(Color.parseColor(monsterAd.getColor()));
        }
        MonsterFullscreenAdView view = new MonsterFullscreenAdView(this);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.showAdWithMonsterAd(monsterAd);
        view.getCancelButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        view.getInstallButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The ad link opens with ACTION_VIEW, and a click is logged only after
                // startActivity returns, so a link no app can handle logs nothing.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(monsterAd.getLink()));
                try {
                    startActivity(intent);
                    logAdsEvent.logClick();
                } catch (ActivityNotFoundException e) {
                    // The ad stays open.
                }
            }
        });
        setContentView(view);
        logAdsEvent.logOpen();
        // 60000 ms is one minute; after that the runnable calls finish unless onDestroy removed it
        // first.
        delayCloseAds.postDelayed(runnableCloseAds, 60000);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops a queued finish from firing on a destroyed activity. The
        // close is logged here so cancel, timeout and back all record it.
        delayCloseAds.removeCallbacks(runnableCloseAds);
        logAdsEvent.logClose();
    }
}
