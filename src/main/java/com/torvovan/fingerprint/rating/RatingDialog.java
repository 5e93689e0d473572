package com.torvovan.fingerprint.rating;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.torvovan.fingerprint.FingerPrintApp;
import com.torvovan.fingerprint.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Asks for a rating in the store. Unless forced, it is shown only while no rating date is stored.
 */
public class RatingDialog {

    public RatingDialog(final Activity activity, boolean force) {
        if (!force && !FingerPrintApp.readRate(activity).equals("non")) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_now, (dialog, which) -> rate(activity))
                .setNegativeButton(R.string.rate_later, null)
                .show();
    }

    /**
     * Opens the app's store page, or its web page where no store app answers, and stores today's
     * date as the rating date.
     */
    public static void rate(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
        FingerPrintApp.setRate(activity, new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()));
    }
}
