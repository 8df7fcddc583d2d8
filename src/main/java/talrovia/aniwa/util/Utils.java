/*
 * Static helpers with no state; unInstallApp builds a package: URI from the name and starts the
 * system's delete screen from the given context.
 */
package talrovia.aniwa.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class Utils {

    /**
     * Asks the system to uninstall packageName; the system shows its own confirmation.
     */
    public static void unInstallApp(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_DELETE, Uri.parse("package:" + packageName));
        context.startActivity(intent);
    }
}
