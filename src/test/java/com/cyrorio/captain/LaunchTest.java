/*
 * Drives the app's opening screens in Robolectric. The splash is left either by its timer or by a
 * tap. Start sends a stored user straight to Home and shows a dialog when the launch intent
 * carries a suspended-account extra. Started screens are read from Robolectric's queue of started
 * intents, which hands out each intent once.
 */
package com.cyrorio.captain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.cyrorio.captain.utils.PreferenceHelper;
import com.cyrorio.captain.views.activities.HomeActivity;
import com.cyrorio.captain.views.activities.SplashActivity;
import com.cyrorio.captain.views.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestSupport {

    @Test
    public void splashOpensStartScreen() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        // A one-slot array keeps the intent that the polling lambda took. This is needed because
        // each poll removes the intent from the queue, and a lambda can only capture effectively
        // final locals.
        Intent[] next = new Intent[1];
        // no tap: the splash moves on by itself after about five seconds
        waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(StartActivity.class.getName(), next[0].getComponent().getClassName());
        // After starting Start, the splash finishes itself.
        waitFor(splash::isFinishing);
    }

    @Test
    public void splashLeftByATapOpensStartOnce() {
        // The controller is kept so the test can later drive the splash through pause, stop and
        // destroy.
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        waitFor(() -> splash.findViewById(R.id.exit_emergency_splash_image_view).isShown());
        click(splash, R.id.exit_emergency_splash_image_view);
        assertEquals(StartActivity.class.getName(), nextScreen(splash));
        // the finished splash is paused and destroyed; its clock must not open Start again
        controller.pause().stop().destroy();
        // 6000 ms outlasts the splash's own timer of about five seconds, so a timer still armed
        // would have fired by now.
        runFor(6000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void signedInCaptainGoesStraightHome() {
        // The id is stored before Start is created, so Start reads it at launch. Its next intent
        // is taken right after setup, with no wait.
        new PreferenceHelper(RuntimeEnvironment.getApplication()).putUserId("1001");
        StartActivity start = Robolectric.setupActivity(StartActivity.class);
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void suspendedAccountShowsItsDialog() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class)
                .putExtra("isAccountSuspended", "true");
        Robolectric.buildActivity(StartActivity.class, intent).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }
}
