package com.torvovan.fingerprint.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's choices, kept in the app's preferences file so that they survive a restart.
 */
public class Settings {
    public SharedPreferences prefs;

    public Settings(Context context) {
        prefs = context.getSharedPreferences("com.torvovan.fingerprint", Context.MODE_PRIVATE);
    }

    /**
     * On by default, as the app turns push auto-init on at start.
     */
    public boolean getNotif() {
        return prefs.getBoolean("com.torvovan.fingerprint.notif", true);
    }

    public void setNotif(boolean notif) {
        prefs.edit().putBoolean("com.torvovan.fingerprint.notif", notif).apply();
    }
}
