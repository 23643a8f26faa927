/*
 * Starts each screen fully under Robolectric, checks that its buttons are shown, clicks them and
 * inspects the intent or toast each click produced. The start and tap helpers and
 * assertLoadingDialogClosed are package-visible statics that AdsTest imports, so a change to them
 * changes both test classes.
 */
package com.zennolia.wallpaper.newlp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home and settings screens and what their buttons start. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * setup takes the activity through create, start and resume and makes it visible, so isShown
     * and the dialog checks see a live screen.
     */
    static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Returns the oldest started intent not yet taken, or null when the click started nothing.
     */
    static Intent tap(Activity screen, int button) {
        screen.findViewById(button).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void homeScreenStartsAndClosesItsLoadingDialog() {
        MainActivity home = start(MainActivity.class);
        // isShown holds only when the view and every ancestor are visible and attached to a
        // window.
        for (int button : new int[] {R.id.buttonPicker, R.id.buttonPreview, R.id.buttonShare, R.id.buttonSetting}) {
            assertTrue(home.findViewById(button).isShown());
        }
        assertLoadingDialogClosed();
    }

    static void assertLoadingDialogClosed() {
        // Index 0 is the first dialog shown since the last ShadowDialog reset, so the loading
        // dialog must be the first dialog the screen shows.
        Dialog loading = ShadowDialog.getShownDialogs().get(0);
        assertTrue(loading instanceof ProgressDialog);
        assertEquals("Loading Interstitial ADS", shadowOf(loading).getTitle());
        // The loading dialog must already be closed by the time setup returns.
        assertFalse(loading.isShowing());
    }

    @Test
    public void pickerOpensLiveWallpaperChooser() {
        Intent picker = tap(start(MainActivity.class), R.id.buttonPicker);
        assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", picker.getAction());
    }

    @Test
    public void previewNamesCustomWallpaper() {
        MainActivity home = start(MainActivity.class);
        Intent preview = tap(home, R.id.buttonPreview);
        assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", preview.getAction());
        // The extra must name CustomWallpaper within the home screen's own package.
        assertEquals(new ComponentName(home, CustomWallpaper.class),
                preview.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));
    }

    @Test
    public void shareOffersChooserWithSubjectAndStoreLink() {
        MainActivity home = start(MainActivity.class);
        Intent chooser = tap(home, R.id.buttonShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(home.getString(R.string.get_app_link_share_title), chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The chooser wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Get Fish LWP NOW !", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // The text joins the share body string, a fixed phrase, the share link string and a fixed
        // package name, with no separator before the package name.
        assertEquals(home.getString(R.string.get_app_link_share_body) + " of Fish LWP, download here : "
                        + home.getString(R.string.get_app_link_share) + "live.fish.wallpapers.ttr49.lwp",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void settingsButtonOpensSettingsScreen() {
        Intent settings = tap(start(MainActivity.class), R.id.buttonSetting);
        assertEquals(SettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Built from the tapped intent, as the system would launch it.
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class, settings).setup().get();
        for (int button : new int[] {R.id.buttonGetMoreLwp, R.id.buttonDevBy, R.id.buttonVisitWeb}) {
            assertTrue(screen.findViewById(button).isShown());
        }
    }

    @Test
    public void moreWallpapersOpensStore() {
        SettingsActivity settings = start(SettingsActivity.class);
        Intent more = tap(settings, R.id.buttonGetMoreLwp);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        // The store address comes from a string resource, parsed into a Uri the same way.
        assertEquals(Uri.parse(settings.getString(R.string.get_morelwp_link_store)), more.getData());
    }

    @Test
    public void developerButtonShowsLongToast() {
        SettingsActivity settings = start(SettingsActivity.class);
        tap(settings, R.id.buttonDevBy);
        assertEquals(settings.getString(R.string.get_dev_by), ShadowToast.getTextOfLatestToast());
        // The developer toast must use the long duration.
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void websiteButtonOpensWebsite() {
        SettingsActivity settings = start(SettingsActivity.class);
        Intent web = tap(settings, R.id.buttonVisitWeb);
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals(Uri.parse(settings.getString(R.string.get_visit_web)), web.getData());
    }
}
