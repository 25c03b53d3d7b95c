/*
 * Follows the app from its launcher entry to the game screen as Android would, one activity at a
 * time. Each pass builds the activity named by the last started intent. It lets the main looper
 * run up to 3 s of delayed work, such as a splash timer, then takes the next intent that screen
 * started. The loop ends when a screen starts nothing.
 */
package com.ixdelin.Runningzombies.egame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as Android does and follows each screen it opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void launcherLeadsToTheGame() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof StartApplication);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity screen = null;
        while (intent != null) {
            // asSubclass throws ClassCastException if an intent names a class that is not an
            // Activity, so the test stops there.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("Screen: " + type.getName());
            // Without this idle, a screen that starts the next one after a delay would look like
            // the last.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            intent = shadowOf(screen).getNextStartedActivity();
        }
        // The last screen must be the game activity, with the UnityPlayer view as the first child
        // of its content frame.
        assertTrue(screen instanceof UnityPlayerActivity);
        assertTrue(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0) instanceof UnityPlayer);
    }
}
