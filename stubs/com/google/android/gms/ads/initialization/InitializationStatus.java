/* Stand-in for the Google Mobile Ads SDK: the adapters' statuses after initialization. */
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    Map<String, AdapterStatus> getAdapterStatusMap();
}
