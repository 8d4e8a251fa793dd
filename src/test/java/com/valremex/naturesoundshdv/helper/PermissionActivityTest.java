/*
 * Robolectric tests of PermissionActivity's askPermissions. The tests use a subclass that records
 * the request code of each onPermissionResult call. One test covers permissions already granted;
 * the other covers a missing permission, both with and without a rationale, answered through
 * onRequestPermissionsResult.
 */
package com.valremex.naturesoundshdv.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    /** A screen that asks for permissions, as one that extends PermissionActivity would. */
    public static class Screen extends PermissionActivity {
        /**
         * Records each callback in order, so the tests can check both how many callbacks came and
         * with which request code.
         */
        List<Integer> results = new ArrayList<Integer>();

        @Override
        public void onPermissionResult(int requestCode) {
            results.add(requestCode);
        }
    }

    String[] camera = {Manifest.permission.CAMERA};

    @Test
    public void allGrantedCallsBackAtOnce() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        shadowOf(screen).grantPermissions(camera);
        // The arguments are the permissions, the result they are checked against, and request code
        // 7, which must come back in the callback.
        screen.askPermissions(camera, PackageManager.PERMISSION_GRANTED, 7);
        assertEquals(List.of(7), screen.results);
        // When everything is already granted, the callback comes at once and no system request is
        // made.
        assertNull(shadowOf(screen).getLastRequestedPermission());
    }

    @Test
    public void missingAsksThenTheAnswerCallsBackOnce() {
        // Both the rationale and the no-rationale paths must end in one request with code 7.
        for (boolean rationale : new boolean[] {false, true}) {
            Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
            shadowOf(screen.getPackageManager()).setShouldShowRequestPermissionRationale(camera[0], rationale);
            screen.askPermissions(camera, PackageManager.PERMISSION_GRANTED, 7);
            assertEquals(List.of(), screen.results);
            assertEquals(7, shadowOf(screen).getLastRequestedPermission().requestCode);
            // Even a denial produces exactly one callback carrying only the request code, so a
            // subclass has to check the grant state itself.
            screen.onRequestPermissionsResult(7, camera, new int[] {PackageManager.PERMISSION_DENIED});
            assertEquals(List.of(7), screen.results);
        }
    }
}
