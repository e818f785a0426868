package com.quadelix.audioplayer.mplayer.activities.base;

import android.app.ActivityManager;
import android.support.v7.app.AppCompatActivity;

import com.kabouzeid.appthemehelper.ThemeStore;

/**
 * The app's base screen: colours the system bars and the recents entry from the theme.
 */
public abstract class AbsMusicServiceActivity extends AppCompatActivity {

    public void setStatusbarColorAuto() {
        getWindow().setStatusBarColor(ThemeStore.primaryColorDark(this));
    }

    public void setNavigationbarColorAuto() {
        getWindow().setNavigationBarColor(ThemeStore.primaryColorDark(this));
    }

    public void setTaskDescriptionColorAuto() {
        setTaskDescription(new ActivityManager.TaskDescription(String.valueOf(getTitle()), null, ThemeStore.primaryColor(this)));
    }
}
