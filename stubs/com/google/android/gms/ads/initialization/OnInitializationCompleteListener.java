/* Stand-in for the Google Mobile Ads SDK: called when initialization is complete. */
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
