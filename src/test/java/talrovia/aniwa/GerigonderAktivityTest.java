/*
 * Checks that gerigonderaktivity, with no input at all, finishes right after setup and returns the
 * stored email as RESULT_OK under the "result" extra.
 */
package talrovia.aniwa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import talrovia.aniwa.util.Utility;

@RunWith(RobolectricTestRunner.class)
public class GerigonderAktivityTest {

    @Test
    public void handsBackTheStoredEmailAsResult() {
        // Set before the activity is built, because the activity reads it during setup and
        // finishes at once.
        Utility.setea(RuntimeEnvironment.getApplication(), "ali@example.com");

        Activity activity = Robolectric.buildActivity(gerigonderaktivity.class).setup().get();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("ali@example.com", shadowOf(activity).getResultIntent().getStringExtra("result"));
    }
}
