/*
 * Stand-in for the Google Mobile Ads SDK (not served by any registry reached here). No ad network
 * is contacted; initialization reports this stand-in as the only adapter.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        final AdapterStatus status = new AdapterStatus() {
            @Override
            public String getDescription() {
                return "Ads stand-in: no ad network";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        final Map<String, AdapterStatus> map = Collections.singletonMap(MobileAds.class.getName(), status);
        listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return map;
            }
        });
    }
}
