/*
 * Drives the app by hand under Robolectric. open builds an activity from an explicit intent and
 * prints its title, its visible views and any new toasts or dialogs; run then clicks each
 * requested view by resource name, lets the main looper run, and follows the started intent when
 * it targets this app. The two counters are shared by every printNews call, so each call prints
 * only what appeared since the one before.
 */
package com.zennolia.wallpaper.newlp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The start: does the phone's part under Robolectric. It launches the launcher screen, prints what
 * it shows, then presses each button named by -Dtap=id,id,... and prints what the press started,
 * going on in the app's own screen when one is started.
 * Run: mvn -q test -Dtest=RunApp -Dtap=buttonSetting,buttonDevBy
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * Index of the next unprinted toast in the application's list of shown toasts, which only
     * grows during the run.
     */
    private int toastsSeen;
    private int dialogsSeen;

    @Test
    public void run() throws ClassNotFoundException {
        Activity screen = open(new Intent(Intent.ACTION_MAIN).setClassName("com.zennolia.wallpaper.newlp", MainActivity.class.getName()));
        // An unset property gives one empty string, and doubled commas give empty entries; both
        // are skipped below.
        for (String id : System.getProperty("tap", "").split(",")) {
            if (id.isEmpty()) {
                continue;
            }
            System.out.println("> tap " + id);
            screen.findViewById(screen.getResources().getIdentifier(id, "id", screen.getPackageName())).performClick();
            // Runs the work the click posted to the main thread before the started intent and the
            // news are read.
            shadowOf(Looper.getMainLooper()).idle();
            // Only the oldest started intent not yet taken is read for each tap.
            Intent started = shadowOf(screen).getNextStartedActivity();
            printNews();
            if (started != null) {
                System.out.println("started: " + describe(started, "\n    "));
                ComponentName component = started.getComponent();
                // Implicit intents have no component; they and intents for other apps are only
                // printed, and tapping goes on in the current screen.
                if (component != null && component.getPackageName().equals(screen.getPackageName())) {
                    screen = open(started);
                }
            }
        }
    }

    private Activity open(Intent intent) throws ClassNotFoundException {
        // Needs an explicit component naming an Activity class, which is loaded by name.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName() + ": " + screen.getTitle());
        // android.R.id.content holds the activity's own layout, so the window decor is not
        // printed.
        printViews(screen.findViewById(android.R.id.content));
        printNews();
        return screen;
    }

    /**
     * Walks depth-first; a view that is not VISIBLE hides its whole subtree. Buttons are
     * TextViews, so they print their labels, and other leaves print only their class name.
     */
    private static void printViews(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printViews(((ViewGroup) view).getChildAt(i));
            }
        } else {
            System.out.println("  " + view.getClass().getSimpleName());
        }
    }

    /** Prints the toasts and dialogs that came since the last call. */
    private void printNews() {
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toastsSeen < toasts.size(); toastsSeen++) {
            // The text is read from the field named text of the toast's shadow.
            System.out.println("  toast: " + ReflectionHelpers.getField(Shadow.extract(toasts.get(toastsSeen)), "text"));
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsSeen < dialogs.size(); dialogsSeen++) {
            Dialog dialog = dialogs.get(dialogsSeen);
            // ProgressDialog extends AlertDialog, so the loading dialog's message is printed too;
            // other dialogs print only their title.
            CharSequence message = dialog instanceof AlertDialog ? shadowOf((AlertDialog) dialog).getMessage() : null;
            System.out.println("  dialog: " + shadowOf(dialog).getTitle() + (message == null ? "" : " / " + message)
                    + (dialog.isShowing() ? " (showing)" : " (closed)"));
        }
    }

    /**
     * Extras that are intents, such as a chooser's wrapped intent, are described recursively, each
     * level indented four more spaces.
     */
    private static String describe(Intent intent, String indent) {
        StringBuilder text = new StringBuilder("action=" + intent.getAction() + " type=" + intent.getType()
                + " data=" + intent.getData() + " component=" + intent.getComponent());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                text.append(indent).append(key).append(" = ").append(value instanceof Intent ? describe((Intent) value, indent + "    ") : value);
            }
        }
        return text.toString();
    }
}
