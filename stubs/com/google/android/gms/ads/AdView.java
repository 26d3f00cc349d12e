/*
 * Stand-in for the Google Mobile Ads SDK: the banner view. No ad network is reached here, so the
 * banner keeps the placeholder look that its layout gives it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        // No ad network: the placeholder stays.
    }
}
