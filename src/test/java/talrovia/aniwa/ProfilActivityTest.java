/*
 * Tests ProfilActivity's rename and picture upload against a fresh Sunucu. setUp seeds two users
 * at the server and stores the first one's email and name locally before building the activity, so
 * every test starts on that profile. clickAndAwaitToast turns the asynchronous server answers into
 * a returned toast text by polling the toast count. The upload test goes pick, then crop, then
 * upload, answering the picker and the crop screen through receiveResult. It uses the
 * FdImageDecoder shadow so the picked file Uri can be shown in an ImageView.
 */
package talrovia.aniwa;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;

import com.soundcloud.android.crop.Crop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;

import sunucu.Sunucu;
import talrovia.aniwa.util.Utility;

@RunWith(RobolectricTestRunner.class)
public class ProfilActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private Sunucu sunucu;
    private ProfilActivity activity;

    @Before
    public void setUp() throws Exception {
        sunucu = new Sunucu().baslat();
        // Both names are taken at the server, so renaming to the second one gets the "already
        // exists" answer.
        sunucu.aniwa.kullanicilar.put("ali@example.com", "ali");
        sunucu.aniwa.kullanicilar.put("veli@example.com", "veli");
        Utility.setea(app, "ali@example.com");
        Utility.setusername(app, "ali");
        // Built after the local email and name are stored, so the name field starts filled with
        // the stored name.
        activity = Robolectric.buildActivity(ProfilActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        sunucu.durdur();
    }

    /** Clicks the view, then runs the main looper until a new toast shows (at most 10 s). */
    private String clickAndAwaitToast(int id) throws InterruptedException {
        // The count is read before the click, so a toast from an earlier step cannot end the wait.
        int toasts = ShadowToast.shownToastCount();
        activity.findViewById(id).performClick();
        // 200 rounds of a 50 ms sleep plus a looper idle, about 10 s. If no new toast comes, the
        // previous latest text is returned and the caller's assertEquals fails on it.
        for (int i = 0; i < 200 && ShadowToast.shownToastCount() == toasts; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void renamingKeepsOldNameOnVarAndStoresNewOneOnSuccess() throws Exception {
        EditText user = activity.findViewById(R.id.textuser);
        assertEquals("ali", user.getText().toString());

        // A name already taken gives the "exists" toast and leaves the local name unchanged.
        user.setText("veli");
        assertEquals("Böyle bir kullanıcı adı var.", clickAndAwaitToast(R.id.butonkaydet));
        assertEquals("ali", Utility.getusername(app));

        // Leading and trailing spaces are trimmed, so both the local store and the server end up
        // with "kaan".
        user.setText(" kaan ");
        assertEquals("Kullanıcı adınız değişti.", clickAndAwaitToast(R.id.butonkaydet));
        assertEquals("kaan", Utility.getusername(app));
        assertEquals("kaan", sunucu.aniwa.kullanicilar.get("ali@example.com"));

        // a call that fails ("hata") keeps the old name
        Utility.setorgurl(app, "http://www.site.example/yok/");
        user.setText("can");
        assertEquals("Bir hata oluştu.", clickAndAwaitToast(R.id.butonkaydet));
        assertEquals("kaan", Utility.getusername(app));
    }

    /**
     * Robolectric 4.18.1's legacy ImageDecoder shadow lacks SDK 35's nCreate(fd, length, ...),
     * which ImageView.setImageURI reaches for a file Uri; this one decodes the file as a stream.
     */
    @Implements(ImageDecoder.class)
    public static class FdImageDecoder extends ShadowImageDecoder {
        @Implementation
        protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                ImageDecoder.Source src) throws IOException {
            // Sends the descriptor-and-length form to the stream form of nCreate with an 8 KiB
            // buffer. The length goes unused, and the stream is read from the descriptor's current
            // position.
            return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, src);
        }
    }

    @Test
    @Config(shadows = FdImageDecoder.class)
    public void uploadSendsTheCroppedImageAndTheStandInHoldsIt() throws Exception {
        // The button starts the image picker for a result. The test answers it with the Uri of a
        // 32×24 PNG file.
        activity.findViewById(R.id.butonresim).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File picked = new File(app.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // What the crop screen would do: write the square image to the output and answer with it.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The crop request carries the picked file as its data and the output Uri in EXTRA_OUTPUT.
        // The test writes a square 24×24 PNG to that output.
        assertEquals(Uri.fromFile(picked), crop.getData());
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        File cropped = new File(output.getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output));

        // The upload reports back asynchronously, so the test waits for the toast.
        assertEquals("Uploading Complete", clickAndAwaitToast(R.id.btnkaydet));
        Map.Entry<String, byte[]> dosya = sunucu.yukleme.dosyalar.entrySet().iterator().next();
        // The uploaded name is 14 digits plus .jpg, and its bytes equal the cropped file's bytes.
        assertTrue(dosya.getKey(), dosya.getKey().matches("\\d{14}\\.jpg"));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), dosya.getValue());
        // The form field title carries the stored email, and description carries a fixed text.
        assertEquals("ali@example.com", sunucu.yukleme.alanlar.get("title"));
        assertEquals("fdescription", sunucu.yukleme.alanlar.get("description"));
    }

    @Test
    public void uploadWithoutPictureToastsResimSecmediniz() {
        // With no picture chosen, the toast appears during the click itself, so no wait is needed
        // and nothing reaches the server.
        activity.findViewById(R.id.btnkaydet).performClick();
        assertEquals("Resim Seçmediniz", ShadowToast.getTextOfLatestToast());
        assertTrue(sunucu.yukleme.dosyalar.isEmpty());
    }
}
