package talrovia.aniwa.util;

import android.content.pm.PackageManager;

public abstract class PermissionUtil {

    /**
     * Check that all given permissions have been granted by verifying that each entry in the
     * given array is of the value {@link PackageManager#PERMISSION_GRANTED}.
     *
     * @see android.app.Activity#onRequestPermissionsResult(int, String[], int[])
     */
    public static boolean verifyPermissions(int[] grantResults) {
        // Verify that each required permission has been granted, otherwise return false.
        if (grantResults.length < 1) {
            // Android passes an empty array when a permission request is cancelled, so that case
            // counts as not granted.
            return false;
        }
        // A single denied entry fails the whole set. A null array throws NullPointerException.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
