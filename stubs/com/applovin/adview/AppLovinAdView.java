/* Stand-in for the AppLovin ad SDK, which no registry serves in this version: ad services are not rebuilt. */
package com.applovin.adview;

import android.content.Context;
import android.view.View;

import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdLoadListener;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

/** A banner slot as tall as its ad size; it shows nothing itself. */
public class AppLovinAdView extends View {
    private final AppLovinAdSize size;
    private AppLovinAdLoadListener adLoadListener;

    public AppLovinAdView(AppLovinAdSize size, Context context) {
        super(context);
        this.size = size;
    }

    public void setAdLoadListener(AppLovinAdLoadListener listener) {
        adLoadListener = listener;
    }

    /** Takes the next banner of the inventory and tells the listener whether there was one. */
    public void loadNextAd() {
        AppLovinAd ad = AppLovinSdk.getInstance(getContext()).banners.poll();
        if (ad == null) {
            adLoadListener.failedToReceiveAd(AppLovinSdk.NO_FILL);
        } else {
            adLoadListener.adReceived(ad);
        }
    }

    /** Releases the view: it lets go of its load listener. */
    public void destroy() {
        adLoadListener = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(resolveSize((int) (size.width * density), widthMeasureSpec),
                resolveSize((int) (size.height * density), heightMeasureSpec));
    }
}
