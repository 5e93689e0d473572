package com.torvovan.fingerprint.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewAnimation {

    /**
     * Fades the view out and leaves it GONE; its alpha is restored so that showing it again makes
     * it visible.
     */
    public static void showOut(final View view) {
        view.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                view.setAlpha(1f);
            }
        });
    }
}
