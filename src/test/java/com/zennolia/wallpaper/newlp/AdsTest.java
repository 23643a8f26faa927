/*
 * Checks the ad paths of both screens against the shared AppLovinSdk instance. Each request takes
 * the next ad from that instance's banner, interstitial or native-ad queue, so a queued ad means a
 * fill and an empty queue means no fill. Each test queues exactly the ads it wants filled, starts
 * screens through ScreensTest's helpers, and reads back views, toasts, dialogs and the screens'
 * static flags. The queues and flags outlive a single test, so the @Before method empties and
 * resets them first.
 */
package com.zennolia.wallpaper.newlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static com.zennolia.wallpaper.newlp.ScreensTest.assertLoadingDialogClosed;
import static com.zennolia.wallpaper.newlp.ScreensTest.start;
import static com.zennolia.wallpaper.newlp.ScreensTest.tap;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applovin.adview.AppLovinAdView;
import com.applovin.nativeAds.AppLovinNativeAd;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The ads on both screens: banner, interstitial with its Display.io fallback, native ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Local resource URI to the app's placeholder drawable, given as both the icon and the image
     * URL of the test native ad.
     */
    private static final String ICON = "android.resource://com.zennolia.wallpaper.newlp/drawable/wallpaper_placeholder";
    /**
     * The same object the screens load from: getInstance returns one shared instance whatever
     * context is passed, so null serves.
     */
    private final AppLovinSdk sdk = AppLovinSdk.getInstance(null);

    /**
     * The queues and the static isAppWentToBg and isBackPressed flags survive from test to test; a
     * left-over ad would turn an expected no-fill into a fill.
     */
    @Before
    public void emptyInventoryAndFlags() {
        sdk.banners.clear();
        sdk.interstitials.clear();
        sdk.nativeAds.clear();
        for (Class<?> screen : new Class<?>[] {MainActivity.class, SettingsActivity.class}) {
            ReflectionHelpers.setStaticField(screen, "isAppWentToBg", false);
            ReflectionHelpers.setStaticField(screen, "isBackPressed", false);
        }
    }

    @Test
    public void bannerStandsFirstAndToastsFillOrNoFill() {
        assertBanner(MainActivity.class, R.id.linlayout2);
        assertBanner(SettingsActivity.class, R.id.linlayoutsetting);
    }

    private void assertBanner(Class<? extends Activity> screen, int layout) {
        // Cleared so that showedToast sees only this screen's toasts, not those of the previous
        // assertBanner call.
        ShadowToast.reset();
        // One banner: the first start takes it, and the second start finds the queue empty.
        sdk.banners.add(new AppLovinAd());
        LinearLayout holder = start(screen).findViewById(layout);
        assertTrue(holder.getChildAt(0) instanceof AppLovinAdView);
        assertTrue(ShadowToast.showedToast("banner load"));
        // The exact no-fill text, trailing space included, must be absent while a banner filled.
        assertFalse(ShadowToast.showedToast("banner unavailable "));

        start(screen);
        assertTrue(ShadowToast.showedToast("banner unavailable "));
    }

    @Test
    public void interstitialShowsOrFallsBackToDisplayIo() {
        for (Class<? extends Activity> screen : new Class[] {MainActivity.class, SettingsActivity.class}) {
            // One interstitial per screen, so the first start fills and the second falls back.
            sdk.interstitials.add(new AppLovinAd());
            start(screen);
            assertTrue(ShadowToast.showedToast("Applovin Interstitial ADS are available"));
            assertLoadingDialogClosed();
            assertEquals("AppLovin interstitial", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
            // assertLoadingDialogClosed reads the first shown dialog, so the list is reset before
            // the next start puts its own loading dialog at index 0.
            ShadowDialog.reset();

            Activity noFill = start(screen);
            assertLoadingDialogClosed();
            AlertDialog fallback = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(fallback.isShowing());
            // The fallback message must end with the placement id from the displayio_ads_id
            // string.
            assertTrue(shadowOf(fallback).getMessage().toString().endsWith("placement " + noFill.getString(R.string.displayio_ads_id)));
            ShadowDialog.reset();
        }
    }

    @Test
    public void adShownAfterStopWhileUnfocusedIsDismissedOnce() {
        for (Class<? extends Activity> screen : new Class[] {MainActivity.class, SettingsActivity.class}) {
            sdk.interstitials.add(new AppLovinAd());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            AlertDialog ad = ShadowAlertDialog.getLatestAlertDialog();
            // Losing focus, pausing and stopping while the ad dialog shows must mark the screen as
            // gone to the background.
            controller.windowFocusChanged(false).pause().stop();
            assertTrue(ReflectionHelpers.getStaticField(screen, "isAppWentToBg"));

            ((AppLovinAdDisplayListener) controller.get()).adDisplayed(null);
            // The screen is the ad's display listener; a display callback that comes while the
            // flag is set dismisses the showing ad and clears the flag.
            assertFalse(ad.isShowing());
            assertFalse(ReflectionHelpers.getStaticField(screen, "isAppWentToBg"));

            // After a back press the focus loss counts as focused, so the stop leaves no mark.
            ReflectionHelpers.setStaticField(screen, "isBackPressed", true);
            Robolectric.buildActivity(screen).setup().windowFocusChanged(false).pause().stop();
            assertFalse(ReflectionHelpers.getStaticField(screen, "isAppWentToBg"));
        }
    }

    @Test
    public void nativeAdIsBoundClickedAndCountedOrLeftOut() {
        for (Class<? extends Activity> screen : new Class[] {MainActivity.class, SettingsActivity.class}) {
            AppLovinNativeAd nativeAd = new AppLovinNativeAd("Title", "Caption", "Description", "Install",
                    ICON, ICON, "https://ads.example/click", "https://ads.example/impression");
            sdk.nativeAds.add(nativeAd);
            Activity filled = start(screen);
            LinearLayout container = filled.findViewById(R.id.native_ad_container);
            assertEquals(1, container.getChildCount());
            assertEquals("Title", ((TextView) container.findViewById(R.id.native_ad_title)).getText().toString());
            assertEquals("Caption", ((TextView) container.findViewById(R.id.native_ad_social_context)).getText().toString());
            assertEquals("Description", ((TextView) container.findViewById(R.id.native_ad_body)).getText().toString());
            assertEquals("Install", ((TextView) container.findViewById(R.id.native_ad_call_to_action)).getText().toString());
            // Binding the ad into the container records exactly one impression on it.
            assertEquals(1, nativeAd.getImpressionsTracked());

            // Tapping the call-to-action opens the ad's click URL through a view intent.
            Intent click = tap(filled, R.id.native_ad_call_to_action);
            assertEquals(Intent.ACTION_VIEW, click.getAction());
            assertEquals(Uri.parse("https://ads.example/click"), click.getData());

            // The queue is now empty, so a fresh screen adds no view to its container.
            LinearLayout empty = start(screen).findViewById(R.id.native_ad_container);
            assertEquals(0, empty.getChildCount());
        }
    }
}
