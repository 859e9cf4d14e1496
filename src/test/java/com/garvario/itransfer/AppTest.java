/*
 * Checks the app manifest and the SMS role screen under Robolectric. The launcher intent must
 * start the SplashActivity of this test's package, and every listed activity name must resolve.
 * ChangeDefaultSMSActivity must request the SMS role, then return the result code it receives and
 * finish.
 */
package com.garvario.itransfer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.cydalin.mobilego.ChangeDefaultSMSActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    @Test
    public void manifestLaunchesTheWelcomeScreenAndDeclaresEveryActivity() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        assertEquals(SplashActivity.class.getName(),
                pm.getLaunchIntentForPackage("com.garvario.itransfer").getComponent().getClassName());
        String[] activities = { "com.garvario.itransfer.SplashActivity", "app.ui.SplashActivity", "app.ui.LoginActivity",
                "app.ui.HomeActivity2", "app.ui.ReaderActivity", "app.ui.DetailActivity", "app.ui.ProfileActivity",
                "app.ui.SearchActivity", "com.cydalin.mobilego.ChangeDefaultSMSActivity" };
        // resolveActivity returns null for an undeclared component, so a missing declaration fails
        // here with a NullPointerException rather than an assertion message.
        for (String activity : activities) {
            Intent intent = new Intent().setComponent(new ComponentName(context, activity));
            assertEquals(activity, pm.resolveActivity(intent, 0).activityInfo.name);
        }
    }

    @Test
    public void smsRoleRequestHandsItsResultBack() {
        // Both OK and CANCELED must pass through unchanged. Each round sets up a new activity
        // because the previous one finishes.
        for (int resultCode : new int[] { Activity.RESULT_OK, Activity.RESULT_CANCELED }) {
            ChangeDefaultSMSActivity activity = Robolectric.setupActivity(ChangeDefaultSMSActivity.class);
            ShadowActivity shadow = shadowOf(activity);
            ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
            // The request must use code 100 and the role request action naming the SMS role.
            assertEquals(100, request.requestCode);
            assertEquals(RoleManager.ACTION_REQUEST_ROLE, request.intent.getAction());
            assertEquals(RoleManager.ROLE_SMS, request.intent.getStringExtra(Intent.EXTRA_ROLE_NAME));

            // Delivers the role result to the activity, which must copy the code into its own
            // result and finish.
            shadow.receiveResult(request.intent, resultCode, null);
            assertEquals(resultCode, shadow.getResultCode());
            assertTrue(activity.isFinishing());
        }
    }
}
