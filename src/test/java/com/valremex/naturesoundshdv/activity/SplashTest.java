/*
 * Starts the app through its launcher intent, confirms that the splash image and text are
 * animating, then waits until the splash screen finishes and has started HomeScreen.
 */
package com.valremex.naturesoundshdv.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.valremex.naturesoundshdv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as the launcher does and runs it until HomeScreen opens. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launcherAnimatesThenOpensHomeScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent names the app's entry activity, so the test never hard-codes the
        // splash class.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // Only create() runs, which is enough for the animations to be attached and for the
        // splash's own work to begin.
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).create().get();
        assertNotNull(splash.findViewById(R.id.image_splash).getAnimation());
        assertNotNull(splash.findViewById(R.id.splash_txv).getAnimation());

        // The thread finishes Splash right after it starts HomeScreen.
        for (int i = 0; i < 100 && !splash.isFinishing(); i++) {
            // The wait is in real time because the splash work runs on its own thread. Idling the
            // main looper then runs anything that work posted there. The loop gives up after 100
            // rounds of 50 ms.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeScreen.class.getName(), next.getComponent().getClassName());
    }
}
