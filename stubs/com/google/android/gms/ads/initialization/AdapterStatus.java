/* Stand-in for the Google Mobile Ads SDK: the status of one ad network adapter. */
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
