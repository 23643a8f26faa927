/* Stand-in for the AppLovin ad SDK, which no registry serves in this version: ad services are not rebuilt. */
package com.applovin.nativeAds;

import java.util.List;

public interface AppLovinNativeAdLoadListener {
    void onNativeAdsLoaded(List nativeAds);

    void onNativeAdsFailedToLoad(int errorCode);
}
