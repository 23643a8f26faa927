/* Stand-in for the AppLovin ad SDK, which no registry serves in this version: ad services are not rebuilt. */
package com.applovin.adview;

import android.app.AlertDialog;
import android.content.Context;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdClickListener;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdVideoPlaybackListener;
import com.applovin.sdk.AppLovinSdk;

/** Requests an interstitial on show() and shows it as a plain dialog. */
public class AppLovinInterstitialAdDialog {
    private final AppLovinSdk sdk;
    private final Context context;
    private AppLovinAdLoadListener adLoadListener;
    private AppLovinAdDisplayListener adDisplayListener;
    private AlertDialog dialog;
    private AppLovinAd shownAd;

    AppLovinInterstitialAdDialog(AppLovinSdk sdk, Context context) {
        this.sdk = sdk;
        this.context = context;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        adLoadListener = listener;
    }

    public void setAdDisplayListener(AppLovinAdDisplayListener listener) {
        adDisplayListener = listener;
    }

    /**
     * The listener is dropped, so adClicked is never called here, unlike the AppLovin SDK, which
     * reports taps on the ad to it; the video playback listener below is dropped as well.
     */
    public void setAdClickListener(AppLovinAdClickListener listener) {
    }

    public void setAdVideoPlaybackListener(AppLovinAdVideoPlaybackListener listener) {
    }

    public void show() {
        AppLovinAd ad = sdk.interstitials.poll();
        if (ad == null) {
            adLoadListener.failedToReceiveAd(AppLovinSdk.NO_FILL);
            return;
        }
        adLoadListener.adReceived(ad);
        shownAd = ad;
        dialog = new AlertDialog.Builder(context).setTitle("AppLovin interstitial").show();
        adDisplayListener.adDisplayed(ad);
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
            adDisplayListener.adHidden(shownAd);
        }
    }
}
