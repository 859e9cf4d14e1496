/*
 * Asks the system to give this app the SMS role and passes the outcome back: onCreate builds the
 * RoleManager request intent for ROLE_SMS and launches it, and onActivityResult hands the user's
 * result code to whoever started this activity and closes it.
 */
package com.cydalin.mobilego;

import android.app.Activity;
import android.app.role.RoleManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;

public class ChangeDefaultSMSActivity extends Activity {
    @RequiresApi(api = Build.VERSION_CODES.Q)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RoleManager roleManager = getSystemService(RoleManager.class);
        Intent roleRequestIntent = roleManager.createRequestRoleIntent(
                RoleManager.ROLE_SMS);

        startActivityForResult(roleRequestIntent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked, because the role request is the only activity this one
        // starts for a result.
        setResult(resultCode);
        finish();
    }
}
