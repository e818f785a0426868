package com.quadelix.audioplayer.mplayer.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.android.vending.billing.InAppBilling;
import com.quadelix.audioplayer.mplayer.R;
import com.quadelix.audioplayer.mplayer.ads.AdManager;
import com.quadelix.audioplayer.mplayer.utils.AppState;

/**
 * Offers the pro version, which turns the ads off. The purchase goes to the store, and the screen
 * says whether it went through.
 */
public class PurchaseActivity extends AppCompatActivity {

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, PurchaseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_purchase);
        TextView tvPurchase = findViewById(R.id.tv_purchase);
        findViewById(R.id.btn_buy).setOnClickListener(v -> {
            boolean bought = InAppBilling.purchase(AppState.PRO_VERSION_PRODUCT_ID);
            AdManager.newInstance(this).updateIsShowAds(this);
            tvPurchase.setText(bought ? R.string.pro_version_bought : R.string.pro_version_not_bought);
        });
    }
}
