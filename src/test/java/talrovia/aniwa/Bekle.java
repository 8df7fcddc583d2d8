/*
 * Polling and row-reading helpers shared by the Robolectric tests. bekle checks a condition over
 * and over while draining the main looper. metin forces a layout so a RecyclerView row can be
 * read.
 */
package talrovia.aniwa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/** Waits (at most 10 s) for the app's background tasks, running the main looper meanwhile. */
final class Bekle {

    static void bekle(BooleanSupplier kosul) throws InterruptedException {
        // Up to 500 rounds of a 20 ms sleep plus a looper idle, about 10 s in all. The sleep lets
        // background threads progress, and the idle runs what they posted to the main thread.
        for (int i = 0; i < 500 && !kosul.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Checks once more, so a condition that became true in the last round passes. Otherwise
        // the test fails here.
        assertTrue(kosul.getAsBoolean());
    }

    /** Text of view id in the list's row at position, once the list is laid out. */
    static String metin(RecyclerView liste, int position, int id) {
        // A fixed 1080×4000 px area. Only rows that fit in it get holders, and for any other
        // position the lookup below returns null.
        liste.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        liste.layout(0, 0, 1080, 4000);
        return ((TextView) liste.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
