/*
 * Base activity that checks a set of runtime permissions and asks the system for them when any is
 * missing. In both cases the subclass hears back through onPermissionResult with the same request
 * code. requestCodes is created in onCreate, so askPermissions must only be called after that.
 */
package com.valremex.naturesoundshdv.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.SparseIntArray;

public abstract class PermissionActivity extends Activity {

    public abstract void onPermissionResult(int requestCode);

    public SparseIntArray requestCodes;

    public void askPermissions(String[] permissions, int maximumGrantResult, int requestCode) {

        requestCodes.put(requestCode, maximumGrantResult);

        boolean permissionNotAsked = true;

        int grantResult = 0;

        for (String permission : permissions) {
            // PERMISSION_GRANTED is 0 and denied is -1, so the sum stays 0 only if every
            // permission is granted. For example, one of two denied gives -1. An empty array sums
            // to 0.
            grantResult += ContextCompat.checkSelfPermission(this, permission);

            permissionNotAsked = permissionNotAsked && !ActivityCompat.shouldShowRequestPermissionRationale(this, permission);


        }
        if (grantResult != PackageManager.PERMISSION_GRANTED) {
            if (permissionNotAsked) {
                ActivityCompat.requestPermissions(this, permissions, requestCode);
                return;
            }
            ActivityCompat.requestPermissions(this, permissions, requestCode);
            return;
        }
        // Everything is granted here, so the callback runs at once, without a system dialog.
        onPermissionResult(requestCode);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestCodes = new SparseIntArray();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Called whatever the grant results are, so the subclass has to check the permissions
        // again itself.
        onPermissionResult(requestCode);
    }

}
