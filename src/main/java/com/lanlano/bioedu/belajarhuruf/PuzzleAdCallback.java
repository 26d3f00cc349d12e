package com.lanlano.bioedu.belajarhuruf;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

/**
 * Set on MainActivity's interstitial when a menu button shows the ad. Once the ad is closed it
 * requests the next ad and opens the puzzle picker.
 */
class PuzzleAdCallback extends AdListener {
    private final MainActivity activity;

    PuzzleAdCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.loadInterstitialAd();
        activity.startActivity(new Intent(activity, puzzle.class));
    }
}
