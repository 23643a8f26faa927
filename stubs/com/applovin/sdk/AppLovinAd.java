/* Stand-in for the AppLovin ad SDK, which no registry serves in this version: ad services are not rebuilt. */
package com.applovin.sdk;

/** One banner or interstitial ad of the inventory; the stand-in shows a plain placeholder for it. */
public class AppLovinAd {
}
