/*
 * One in-house ad built from a config JSON object, passed between components as a Parcelable, and
 * able to open its app's store page.
 */
package com.appsflyer.adx.commons.ad;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONObject;

/**
 * An in-house ad: an app of ours, its texts, icon URL, colour and store page.
 */
public class MonsterAd implements Parcelable {
    private String title;
    private String description;
    private String icon;
    private String link;
    private String color;
    private String packageName;

    /**
     * optString gives an empty string for any key the object lacks, so no field is null after this
     * constructor.
     */
    public MonsterAd(JSONObject json) {
        title = json.optString("title");
        description = json.optString("description");
        icon = json.optString("icon");
        link = json.optString("link");
        color = json.optString("color");
        packageName = json.optString("package_name");
    }

    /**
     * Reads fields in the same order writeToParcel writes them; changing one order without the
     * other swaps fields.
     */
    protected MonsterAd(Parcel in) {
        title = in.readString();
        description = in.readString();
        icon = in.readString();
        link = in.readString();
        color = in.readString();
        packageName = in.readString();
    }

    /**
     * Parcelable requires this static CREATOR to rebuild the ad from a Parcel.
     */
    public static final Creator<MonsterAd> CREATOR = new Creator<MonsterAd>() {
        @Override
        public MonsterAd createFromParcel(Parcel in) {
            return new MonsterAd(in);
        }

        @Override
        public MonsterAd[] newArray(int size) {
            return new MonsterAd[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(icon);
        dest.writeString(link);
        dest.writeString(color);
        dest.writeString(packageName);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getColor() {
        return color;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Opens the app's page in the store; NEW_TASK lets any context start it.
     */
    public void goPlayStore(Context context) {
        // The store page is chosen by package name; the link field is not used here.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
