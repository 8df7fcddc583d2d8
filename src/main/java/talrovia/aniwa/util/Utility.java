/*
 * Stores and reads user settings in the app's default SharedPreferences, with one setter and
 * getter pair per setting. Each pair takes its key from the same string resource, so both sides
 * resolve the same preference name. Setters use apply(), which updates the in-memory values at
 * once and writes to disk in the background, so a getter called right after a setter already sees
 * the new value. Getters return a fixed fallback while the key has never been written.
 * getBolumType is separate from preferences and maps a small index to a link type label.
 */
package talrovia.aniwa.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import talrovia.aniwa.R;

public class Utility {

    public static void setTheme(Context context, int theme) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Any int is accepted; no range check is made before storing.
        prefs.edit().putInt(context.getString(R.string.prefs_theme_key), theme).apply();

    }

    /**
     * Returns 1 until setTheme stores a value. It reads the prefs_theme_key resource, a different
     * id from the prefs_theme resource used by setTema and getTema, so the two pairs hold separate
     * values unless both resources contain the same text.
     */
    public static int getTheme(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(context.getString(R.string.prefs_theme_key), 1);
    }

    public static void setTema(Context context, int theme) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt(context.getString(R.string.prefs_theme), theme).apply();

    }

    /**
     * Also falls back to 1, under its own key.
     */
    public static int getTema(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(context.getString(R.string.prefs_theme), 1);
    }

    public static void setea(Context context, String ea) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // A null argument is treated by SharedPreferences as removing the key, after which getea
        // returns its fallback again.
        prefs.edit().putString(context.getString(R.string.prefs_ea), ea).apply();

    }

    public static String getea(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the literal "yok" rather than null, so callers compare against that text
        // to detect an unset value.
        return prefs.getString(context.getString(R.string.prefs_ea),"yok");
    }

    public static void setusername(Context context, String username) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(context.getString(R.string.prefs_username), username).apply();

    }

    public static String getusername(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns an empty string while no username has been stored; getuserimage below behaves
        // the same way.
        return prefs.getString(context.getString(R.string.prefs_username),"");
    }

    public static void setuserimage(Context context, String userimage) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(context.getString(R.string.prefs_userimage), userimage).apply();

    }

    public static String getuserimage(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getString(context.getString(R.string.prefs_userimage),"");
    }


    public static void setorgurl(Context context, String orgurl) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Overrides the built-in address that getorgurl returns; storing null removes the key and
        // restores that fallback.
        prefs.edit().putString(context.getString(R.string.prefs_url), orgurl).apply();

    }

    public static String getorgurl(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Until setorgurl runs, every caller gets the same fixed site address.
        return prefs.getString(context.getString(R.string.prefs_url),"http://www.site.example/");
    }

    public static void setreklams(Context context, String reklam) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(context.getString(R.string.prefs_reklam), reklam).apply();

    }

    public static String getreklams(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The fallback is the literal "acik", so an unset value reads the same as one explicitly
        // stored with that text.
        return prefs.getString(context.getString(R.string.prefs_reklam),"acik");
    }

    public static void setbildirim(Context context, int bildirim) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt(context.getString(R.string.prefs_bildirim), bildirim).apply();

    }

    /**
     * The result is boxed from the primitive returned by getInt, so it is never null; it is 2
     * until setbildirim writes a value.
     */
    public static Integer getbildirim(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return prefs.getInt(context.getString(R.string.prefs_bildirim),2);
    }

    public static void setfirst(Context context, boolean ilk) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(context.getString(R.string.prefs_ilk), ilk).apply();

    }

    public static boolean getfirst(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns true until setfirst(context, false) is stored; after that call, every later call
        // returns false until true is written again.
        return prefs.getBoolean(context.getString(R.string.prefs_ilk),true);
    }

    public static void setfirstintro(Context context, boolean ilkintro) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putBoolean(context.getString(R.string.prefs_ilkintro), ilkintro).apply();

    }

    public static boolean getfirstintro(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Same pattern as getfirst, but under a separate key, so the two flags change
        // independently.
        return prefs.getBoolean(context.getString(R.string.prefs_ilkintro),true);
    }

    public static void setizledim(Context context, String renk) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The string is stored as given, with no check on its format.
        prefs.edit().putString(context.getString(R.string.prefs_izledim), renk).apply();

    }

    public static String getizledim(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to the hex colour string "#00ffff" in #RRGGBB form; otherwise it returns
        // exactly what setizledim last stored.
        return prefs.getString(context.getString(R.string.prefs_izledim),"#00ffff");
    }


    public static void setizliyorum(Context context, String renk) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(context.getString(R.string.prefs_izliyorum), renk).apply();

    }

    public static String getizliyorum(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "#ff6600" under its own key, separate from the other two colour settings.
        return prefs.getString(context.getString(R.string.prefs_izliyorum),"#ff6600");
    }


    public static void setizlicem(Context context, String renk) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(context.getString(R.string.prefs_izlicem), renk).apply();

    }

    public static String getizlicem(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "#ff0000" until setizlicem stores a value.
        return prefs.getString(context.getString(R.string.prefs_izlicem),"#ff0000");
    }

    public static void setdownloadadress(Context context, String adres) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(context.getString(R.string.prefs_downloadadres), adres).apply();

    }

    public static String getdownloadadress(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to "Animeizle", the same literal used by getalternatifurl, although the two
        // read different keys.
        return prefs.getString(context.getString(R.string.prefs_downloadadres),"Animeizle");
    }

    public static void setalternatifurl(Context context, String url) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString(context.getString(R.string.prefs_alternatifurl), url).apply();

    }

    public static String getalternatifurl(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Because the fallback matches a plausible stored value, a caller cannot tell an unset key
        // from one explicitly saved as "Animeizle".
        return prefs.getString(context.getString(R.string.prefs_alternatifurl),"Animeizle");
    }

    public static void setanimebildirim(Context context, int bildirim) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt(context.getString(R.string.prefs_animebildirim), bildirim).apply();

    }

    public static int getanimebildirim(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 until setanimebildirim stores a value.
        return prefs.getInt(context.getString(R.string.prefs_animebildirim),0);
    }

    public static void setzamangunu(Context context, int gun) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt(context.getString(R.string.prefs_zamangunu), gun).apply();

    }

    public static int getzamangunu(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 until setzamangunu stores a value; no range is enforced on what is saved.
        return prefs.getInt(context.getString(R.string.prefs_zamangunu),0);
    }

    public static void setbildirimsesi(Context context, int ses) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putInt(context.getString(R.string.prefs_bildirimsesi), ses).apply();

    }

    public static int getbildirimsesi(Context context) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns 0 until setbildirimsesi stores a value.
        return prefs.getInt(context.getString(R.string.prefs_bildirimsesi),0);
    }

    public static String getBolumType(int i) {
        // A new array is built on each call. Index 0 yields an empty string; for example,
        // getBolumType(2) returns "VK".
        String[] urltype =    {"","MAIL","VK","ODNOKLASSNIKI","TALROVIA","TALROVIA","COULDY"};
        // i must be between 0 and 6, or ArrayIndexOutOfBoundsException is thrown. Indices 4 and 5
        // both give TALROVIA, so the returned text does not identify a single index.
        return urltype[i];
    }

}
