/*
 * Local SQLite storage for a series catalogue (series, categories, images) and for per-user lists:
 * favourites, watch status, resume positions, downloads and favourites from alternative sources.
 * The constructor only registers the name and version; Android's SQLiteOpenHelper runs onCreate
 * the first time a handle is requested and onUpgrade when the stored version is below
 * DATABASE_VERSION. Every insert, update and delete opens the writable handle, runs one statement
 * from a ContentValues map and closes the handle. Every read runs a raw query, copies each cursor
 * row into a model object and closes its cursor. Single-row lookups, apart from getseries, return
 * null when nothing matches.
 */
package talrovia.aniwa.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

import talrovia.aniwa.adapter.AppInfo;

/**
 * Several tables reuse the same column strings ("id", "seri", "name", "image"), so a constant
 * declared for one table also serves as a column name in another.
 */
public class veritabani extends SQLiteOpenHelper {

    /**
     * The framework compares this with the version stored in the database file; raising it makes
     * existing installs run onUpgrade, which drops every table.
     */
    private static final int DATABASE_VERSION = 2;

    // Veritabanı ismi
    private static final String DATABASE_NAME = "renestimudb";

    // Tablolar ismi
    private static final String TABLE_SERILER = "seriler";
    /**
     * None of these tables declares foreign keys, so the links between them (a "seri" column
     * holding a series id) exist only in the join and lookup queries below.
     */
    private static final String TABLE_KATAGORI = "katagoriler";
    private static final String TABLE_IMAGE = "image";
    private static final String TABLE_FAVORI = "favori";
    private static final String TABLE_IZLENEN = "izlenen";
    private static final String TABLE_KALINAN = "kalinan";
    private static final String TABLE_IZLEDIM = "izledim";
    private static final String TABLE_INDIRILEN = "indirilen";
    /**
     * Rows here describe series from alternative sources by text fields only and are not joined to
     * the seriler table.
     */
    private static final String TABLE_FAVORI_ALTERNATIF = "favorialternatif";

    //SERİLER TABLESI SUTUNLARI
    private static final String KEY_SID = "id";
    /**
     * Also used as the name column of the indirilen table, where it holds AppInfo.getName().
     */
    private static final String KEY_SNAME = "name";
    /**
     * Holds a list of category ids with commas around each entry; getkatseries matches it with the
     * pattern "%,id,%", so an entry is only found if it has a comma on both sides, e.g. ",3,7,"
     * matches category 7 but "3,7" does not.
     */
    private static final String KEY_SKATAGORI = "katagori";
    private static final String KEY_SKATAGORITR = "katagoritr";
    private static final String KEY_SKATAGORIEN = "katagorien";
    private static final String KEY_SYIL = "yil";
    private static final String KEY_SPUAN = "puan";
    private static final String KEY_STAM = "tam";
    private static final String KEY_SKAC = "kac";
    private static final String KEY_SBIT = "bit";
    /**
     * Stored as TEXT; the list queries accept only the exact strings 'True' or 'true', so any
     * other value, e.g. 'TRUE' or 'false', hides the series from lists while lookups by id still
     * return it.
     */
    private static final String KEY_SSHOW = "show";

    //KATAGORI TABLOSU TABLOSU SUTUN ADLARI
    private static final String KEY_KID = "id";
    private static final String KEY_KATAGORITR = "katagoritr";
    private static final String KEY_KATAGORIEN = "katagorien";

    //IMAGE TABLOSU SUTUN ADLARI
    private static final String KEY_IID = "id";
    /**
     * The same "seri" string also serves as the primary key of the izledim table, which keeps at
     * most one row per series.
     */
    private static final String KEY_ISERI = "seri";
    private static final String KEY_IURL = "imgurl";
    private static final String KEY_INAME = "imgname";

    //FAVORI TABLOSU SUTUN ADLARI
    private static final String KEY_FID = "id";
    /**
     * Holds a seriler id; getallfavo joins on it, so a favourite whose series row is missing is
     * not listed.
     */
    private static final String KEY_FSERI = "seri";

    //IZLENEN TABLOSU SUTUN ADLARI
    private static final String KEY_LID = "id";
    private static final String KEY_LSERI = "seri";
    /**
     * Unlike bolumn below, this column is an INTEGER, and it is the one the kalinan lookups,
     * updates and deletes match on, together with seri.
     */
    private static final String KEY_LBOLUM = "bolum";
    private static final String KEY_LBOLUMN = "bolumn";

    //KALINAN TABLOSU SUTUN ADLARI
    private static final String KEY_KLID = "id";
    private static final String KEY_KLSERI = "seri";
    private static final String KEY_KLBOLUM = "bolum";
    private static final String KEY_KLBOLUMN = "bolumn";
    /**
     * Stored as INTEGER and only carried through to and from dbkalinan.seek; no query filters or
     * sorts on it.
     */
    private static final String KEY_KLSEEK = "seek";

    //INDIRILEN TABLOSU SUTUN ADLARI
    private static final String KEY_DAID = "aid";
    private static final String KEY_DURL = "url";
    private static final String KEY_DIMAGE = "image";
    private static final String KEY_DSESSION = "session";

    //FAVORI ALTERNATIF TABLOSU SUTUN ADLARI
    private static final String KEY_AHREF = "href";
    /**
     * kontalternativfavori and deletealternativfavori identify a row by this column together with
     * alternatif.
     */
    private static final String KEY_AVALUE = "value";
    private static final String KEY_AVALUE2 = "value2";
    private static final String KEY_AIMAGE = "image";
    private static final String KEY_AALTERNATIF = "alternatif";

    //TABLO OLUŞTUR SQL
    //SERİLER SQLITEN TABLO
    private static final String CREATE_TABLE_SERILER = "CREATE TABLE IF NOT EXISTS " + TABLE_SERILER + " ("
            + KEY_SID + " INTEGER PRIMARY KEY,"
            + KEY_SNAME + " TEXT, "
            + KEY_SKATAGORI + " TEXT,"
            + KEY_SKATAGORITR + " TEXT,"
            + KEY_SKATAGORIEN + " TEXT,"
            + KEY_SYIL + " INTEGER,"
            + KEY_SPUAN + " TEXT,"
            + KEY_STAM + " INTEGER,"
            + KEY_SKAC + " INTEGER,"
            + KEY_SBIT + " TEXT,"
            + KEY_SSHOW + " TEXT"
            + ")";

    //KATAGORI SQLITEN TABLO
    private static final String CREATE_TABLE_KATAGORI = "CREATE TABLE IF NOT EXISTS " + TABLE_KATAGORI + " ("
            + KEY_KID + " INTEGER PRIMARY KEY,"
            + KEY_KATAGORITR + " TEXT,"
            + KEY_KATAGORIEN + " TEXT"
            + ")";

    //İMAGE SQLTIEN TABLO
    private static final String CREATE_TABLE_IMAGE = "CREATE TABLE IF NOT EXISTS " + TABLE_IMAGE + " ("
            + KEY_IID + " INTEGER PRIMARY KEY,"
            + KEY_ISERI + " INTEGER,"
            + KEY_IURL + " TEXT,"
            + KEY_INAME + " TEXT"
            + ")";


    //FAVORİ SQLITEN TABLO
    private static final String CREATE_TABLE_FAVORI = "CREATE TABLE IF NOT EXISTS " + TABLE_FAVORI + " ("
            + KEY_FID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_FSERI + " INTEGER"
            + ")";

    //İZLENEN SQLITEN TABLO
    private static final String CREATE_TABLE_IZLENEN = "CREATE TABLE IF NOT EXISTS " + TABLE_IZLENEN + " ("
            + KEY_LID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_LSERI + " INTEGER,"
            + KEY_LBOLUM + " INTEGER,"
            + KEY_LBOLUMN + " TEXT"
            + ")";


    //KALINAN SQLITEN TABLO
    private static final String CREATE_TABLE_KALINAN = "CREATE TABLE IF NOT EXISTS " + TABLE_KALINAN + " ("
            + KEY_KLID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_KLSERI + " INTEGER,"
            + KEY_KLBOLUM + " INTEGER,"
            + KEY_KLBOLUMN + " TEXT,"
            + KEY_KLSEEK + " INTEGER"
            + ")";



    /**
     * Integer status per series in izledim; getallizledim lists the series whose status equals the
     * value it is given.
     */
    private static final String KEY_IZLEDIMDURUM = "durum";

    //IZLEDIM SQLITEN TABLO
    private static final String CREATE_TABLE_IZLEDIM = "CREATE TABLE IF NOT EXISTS " + TABLE_IZLEDIM + " ("
            + KEY_ISERI + " INTEGER PRIMARY KEY ,"
            + KEY_IZLEDIMDURUM + " INTEGER"
            + ")";

    //indirilen SQLITEN TABLO
    private static final String CREATE_TABLE_INDIRILEN = "CREATE TABLE IF NOT EXISTS " + TABLE_INDIRILEN + " ("
            + KEY_FID + " INTEGER PRIMARY KEY,"
            + KEY_DAID + " TEXT, "
            + KEY_SNAME + " TEXT,"
            + KEY_DURL + " TEXT,"
            + KEY_DIMAGE + " TEXT, "
            + KEY_DSESSION + " TEXT"
            + ")";

    //favori alternatif SQLITEN TABLO
    private static final String CREATE_TABLE_FAVORI_ALTERNATIF = "CREATE TABLE IF NOT EXISTS " + TABLE_FAVORI_ALTERNATIF + " ( "
            + KEY_FID + " INTEGER PRIMARY KEY,"
            + KEY_AHREF + " TEXT, "
            + KEY_AVALUE + " TEXT,"
            + KEY_AVALUE2 + " TEXT,"
            + KEY_AIMAGE + " TEXT,"
            + KEY_AALTERNATIF + " TEXT"
            + ")";

    /**
     * A null CursorFactory selects the default cursors; the file is not opened here but on the
     * first getReadableDatabase or getWritableDatabase call.
     */
    public veritabani(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    // VERİTABANINDA TABLO OLUŞTURULUR
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Runs only when the database file is new; IF NOT EXISTS in every statement lets onUpgrade
        // call this again after dropping. No table references another, so the order of these
        // statements does not matter.
        db.execSQL(CREATE_TABLE_SERILER);
        db.execSQL(CREATE_TABLE_KATAGORI);
        db.execSQL(CREATE_TABLE_IMAGE);
        db.execSQL(CREATE_TABLE_FAVORI);
        db.execSQL(CREATE_TABLE_IZLENEN);
        db.execSQL(CREATE_TABLE_KALINAN);
        db.execSQL(CREATE_TABLE_IZLEDIM);
        db.execSQL(CREATE_TABLE_INDIRILEN);
        db.execSQL(CREATE_TABLE_FAVORI_ALTERNATIF);
    }

    /**
     * Ignores oldVersion and newVersion: any upgrade takes the same path.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Drops user data as well as catalogue data, so favourites, watch status, resume positions
        // and downloads are all empty after an upgrade.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORI);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SERILER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IMAGE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IZLENEN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_KALINAN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_KATAGORI);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_IZLEDIM);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_INDIRILEN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVORI_ALTERNATIF);

        // Rebuilds the nine empty tables with the current schema.
        onCreate(db);
    }

    // SERİLER EKLE FONKSYONU
    public void insertseri(dbseriler todo) {
        // The series id comes from the model, so inserting an id that already exists breaks the
        // PRIMARY KEY; SQLiteDatabase.insert then returns -1 instead of throwing, and that result
        // is dropped here.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SID, todo.getid());
        values.put(KEY_SNAME, todo.getname());
        values.put(KEY_SKATAGORI, todo.getkatagori());
        values.put(KEY_SKATAGORITR, todo.getkatagoritr());
        values.put(KEY_SKATAGORIEN, todo.getkatagorien());
        values.put(KEY_SYIL, todo.getyil());
        values.put(KEY_SPUAN, todo.getpuan());
        values.put(KEY_STAM, todo.gettam());
        values.put(KEY_SKAC, todo.getkac());
        values.put(KEY_SBIT, todo.getbit());
        values.put(KEY_SSHOW, todo.getshow());

        db.insert(TABLE_SERILER, null, values);
        // Closing after one write means the next method call reopens the database through the
        // helper.
        db.close();
    }

    // KATAGORİ EKLE FONKSYONU
    public void insertkatagori(dbkatagori todo) {
        // The category id comes from the model, so a duplicate id makes the insert return -1
        // without writing, and the caller gets no signal.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_KID, todo.getid());
        values.put(KEY_KATAGORITR, todo.getkatagoritr());
        values.put(KEY_KATAGORIEN, todo.getkatagorien());

        db.insert(TABLE_KATAGORI, null, values);
        db.close();
    }

    // İMAGE EKLE FONKSİYONU
    public void insertimage(dbimage todo) {
        // The image id comes from the model; a duplicate id leaves the old row in place and the
        // insert returns -1 unseen.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_IID, todo.getid());
        values.put(KEY_ISERI, todo.getseri());
        values.put(KEY_IURL, todo.getimgurl());
        values.put(KEY_INAME, todo.getimgname());

        db.insert(TABLE_IMAGE, null, values);
        db.close();
    }

    // FAVORI EKLE FONKSİYONU
    public void insertfavori(dbfavori todo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The id is left out so AUTOINCREMENT assigns it. Nothing stops a second row for the same
        // seri; deletefavori removes all such rows at once.
        values.put(KEY_FSERI, todo.getseri());

        db.insert(TABLE_FAVORI, null, values);
        db.close();
    }

    // İZLENEN EKLE FONKSİYONU
    public void insertizlenen(dbizlenen todo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The model's id is written explicitly into the AUTOINCREMENT column, so SQLite does not
        // pick one; an id already in the table makes the insert fail silently.
        values.put(KEY_LID, todo.getid());
        values.put(KEY_LSERI, todo.getseri());
        values.put(KEY_LBOLUM, todo.getbolum());
        values.put(KEY_LBOLUMN, todo.getbolumn());

        db.insert(TABLE_IZLENEN, null, values);
        db.close();
    }

    // KALINAN EKLE FONKSİYONU
    public void insertkalinan(dbkalinan todo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The id is left out so AUTOINCREMENT assigns it. No check is made for an existing row
        // with the same seri and bolum; updatekalinan is the call that changes such a row.
        values.put(KEY_KLSERI, todo.getseri());
        values.put(KEY_KLBOLUM, todo.getbolum());
        values.put(KEY_KLBOLUMN, todo.getbolumn());
        values.put(KEY_KLSEEK, todo.getseek());

        db.insert(TABLE_KALINAN, null, values);
        db.close();
    }

    // izledim EKLE FONKSİYONU
    public void insertizledim(dbizledim todo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // seri is this table's primary key, so a second insert for the same series fails with -1
        // and the stored status stays; updateizledim changes an existing row.
        values.put(KEY_ISERI, todo.getseri());
        values.put(KEY_IZLEDIMDURUM, todo.getdurum());

        db.insert(TABLE_IZLEDIM, null, values);
        db.close();
    }

    // INDIRILEN EKLE FONKSİYONU
    public void insertindirilen(AppInfo todo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // No value is given for the integer primary key, so SQLite assigns the next rowid;
        // getindirilen sorts by it and so returns downloads in insertion order.
        values.put(KEY_DAID, todo.getId());
        values.put(KEY_SNAME, todo.getName());
        values.put(KEY_DURL, todo.getUrl());
        values.put(KEY_DIMAGE, todo.getImage());
        values.put(KEY_DSESSION, todo.getSession());

        db.insert(TABLE_INDIRILEN, null, values);
        db.close();
    }

    // ALTERNATIF FAVORI EKLE FONKSİYONU
    public void insertalternatiffavori(hrefvalue3 todo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // The id is auto-assigned as in insertindirilen. The alternatif column is written here,
        // but the readers only use it as a filter and do not copy it back into hrefvalue2.
        values.put(KEY_AHREF, todo.gethref());
        values.put(KEY_AIMAGE, todo.getimg());
        values.put(KEY_AVALUE, todo.getvalue());
        values.put(KEY_AVALUE2, todo.getvalue2());
        values.put(KEY_AALTERNATIF, todo.getalternatif());

        db.insert(TABLE_FAVORI_ALTERNATIF, null, values);
        db.close();
    }

    //SERİ GÜNCELLE FONKSİYONU
    public int updateseri(dbseriler seri) {
        // Overwrites every column except id from the model, so the whole row is replaced, not just
        // the changed fields.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_SNAME, seri.getname());
        values.put(KEY_SKATAGORI, seri.getkatagori());
        values.put(KEY_SKATAGORITR, seri.getkatagoritr());
        values.put(KEY_SKATAGORIEN, seri.getkatagorien());
        values.put(KEY_SYIL, seri.getyil());
        values.put(KEY_SPUAN, seri.getpuan());
        values.put(KEY_STAM, seri.gettam());
        values.put(KEY_SKAC, seri.getkac());
        values.put(KEY_SBIT, seri.getbit());
        values.put(KEY_SSHOW, seri.getshow());

        // updating row
        int gg = db.update(TABLE_SERILER, values, KEY_SID + " =?",
                new String[]{String.valueOf(seri.getid())});
        db.close();
        // The number of rows changed: 0 when no series has this id, at most 1 because id is the
        // primary key.
        return gg;
    }

    //IMAGE GÜNCELLE FONKSİYONU
    public int updateimage(dbimage image) {
        // Matched on the image id, so the seri link, URL and name can all be changed while the row
        // keeps its id.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_ISERI, image.getseri());
        values.put(KEY_IURL, image.getimgurl());
        values.put(KEY_INAME, image.getimgname());

        // updating row
        int gg = db.update(TABLE_IMAGE, values, KEY_IID + " =?",
                new String[]{String.valueOf(image.getid())});
        db.close();
        return gg;
    }

    //IZLEDİM GÜNCELLE FONKSİYONU
    public int updateizledim(dbizledim todo) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        // seri is written with the same value the WHERE clause matches, so the key stays the same
        // and only durum changes.
        values.put(KEY_ISERI, todo.getseri());
        values.put(KEY_IZLEDIMDURUM, todo.getdurum());

        // updating row
        int gg = db.update(TABLE_IZLEDIM, values, KEY_ISERI + " =?",
                new String[]{String.valueOf(todo.getseri())});
        db.close();
        // 0 means no status row exists yet for this series, in which case insertizledim is the
        // call that creates one.
        return gg;
    }

    //KALINAN GÜNCELLE FONKSİYONU
    public int updatekalinan(dbkalinan image) {
        // Matches on seri as a bound argument and bolum as an int spliced into the SQL. For seri
        // 12, bolum 3 the clause is "seri =? AND bolum=3" with arguments ["12"]. Every matching
        // row is rewritten, so duplicates left by insertkalinan all get the same values.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(KEY_KLSERI, image.getseri());
        values.put(KEY_KLBOLUM, image.getbolum());
        values.put(KEY_KLBOLUMN, image.getbolumn());
        values.put(KEY_KLSEEK, image.getseek());

        // updating row
        int gg = db.update(TABLE_KALINAN, values, KEY_KLSERI + " =? AND " + KEY_KLBOLUM + "=" + image.getbolum(),
                new String[]{String.valueOf(image.getseri())});
        db.close();
        return gg;
    }

    //BÜTÜN SERİLER FONKSİYONU
    public ArrayList<dbseriler> getallseries() {
        // Returns an empty list, not null, when no series is visible.
        ArrayList<dbseriler> todos = new ArrayList<dbseriler>();
        // Only series whose show column is 'True' or 'true' are listed, sorted by name with
        // SQLite's default byte-wise comparison.
        String selectQuery = "SELECT  * FROM " + TABLE_SERILER + " WHERE " + KEY_SSHOW + "='True' or " + KEY_SSHOW + "='true' ORDER BY " + KEY_SNAME + " ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                dbseriler td = new dbseriler();
                // Only eight fields are copied: katagori, katagorien and show are never set on
                // objects built by the series readers in this class, so updateseri with such an
                // object writes those fields from whatever defaults the model holds.
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));

                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //SON EKLENEN 10 SERİ FONKSİYONU
    public ArrayList<dbseriler> getsoseries() {
        ArrayList<dbseriler> todos = new ArrayList<dbseriler>();
        // "Latest" means the ten highest ids. Ids come from the model in insertseri, so this order
        // follows the id numbers, not the order rows were written. Hidden series are skipped
        // before the limit applies.
        String selectQuery = "SELECT  * FROM " + TABLE_SERILER + " WHERE " + KEY_SSHOW + "='True'  or " + KEY_SSHOW + "='true'  ORDER BY " + KEY_SID + " DESC LIMIT 10";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                dbseriler td = new dbseriler();
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));

                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //SEVİLENLER FONKSİYONU
    public ArrayList<dbseriler> getallfavo() {
        ArrayList<dbseriler> todos = new ArrayList<dbseriler>();
        // Inner join from favourites to series: favourites without a series row drop out, and a
        // series stored twice in favori appears twice. Only seriler columns are selected, so the
        // unqualified column names read below are all taken from the series row. Unlike the other
        // lists, the show flag is not checked.
        String selectQuery = "SELECT  " + TABLE_SERILER + ".* FROM " + TABLE_FAVORI + " INNER JOIN "
                + TABLE_SERILER + " ON " + TABLE_FAVORI + "." + KEY_FSERI + "=" + TABLE_SERILER + "." + KEY_SID
                + " ORDER BY " + TABLE_SERILER + "." + KEY_SNAME + " ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                dbseriler td = new dbseriler();
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));

                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //İZLEDİMLER FONKSİYONU
    public ArrayList<dbseriler> getallizledim(int durum) {
        ArrayList<dbseriler> todos = new ArrayList<dbseriler>();
        // durum is spliced in as an int. Because izledim has seri as its primary key, each series
        // appears at most once in the result.
        String selectQuery = "SELECT  " + TABLE_SERILER + ".* FROM " + TABLE_IZLEDIM + " INNER JOIN "
                + TABLE_SERILER + " ON " + TABLE_IZLEDIM + "." + KEY_ISERI + "=" + TABLE_SERILER + "." + KEY_SID
                + " WHERE " + TABLE_IZLEDIM + "." + KEY_IZLEDIMDURUM + "=" + durum + " ORDER BY " + TABLE_SERILER + "." + KEY_SNAME + " ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                dbseriler td = new dbseriler();
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));

                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //İNDİRİLENLER FONKSİYONU
    public ArrayList<AppInfo> getindirilen() {
        // Sorted by the auto-assigned rowid, i.e. oldest download first.
        ArrayList<AppInfo> todos = new ArrayList<AppInfo>();
        String selectQuery = "SELECT  * FROM " + TABLE_INDIRILEN + " ORDER BY " + KEY_FID + " ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                AppInfo td = new AppInfo();
                // The text aid column goes back into AppInfo.setId, so the id written by
                // insertindirilen is the one returned here; the table's own integer id is not
                // exposed.
                td.setId(c.getString((c.getColumnIndex(KEY_DAID))));
                td.setName((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setImage((c.getString(c.getColumnIndex(KEY_DIMAGE))));
                td.setUrl(c.getString(c.getColumnIndex(KEY_DURL)));
                td.setSession(c.getString(c.getColumnIndex(KEY_DSESSION)));
                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //ALTERNATİF FAVORİLER FONKSİYONU
    public ArrayList<hrefvalue2> getalternatiffavo(String alternatif) {
        ArrayList<hrefvalue2> todos = new ArrayList<hrefvalue2>();
        // The source name is bound as a parameter, and the rows are sorted by the value text.
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORI_ALTERNATIF + " WHERE " + KEY_AALTERNATIF + "=?  ORDER BY " + KEY_AVALUE + " ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        // String.valueOf on a null String gives the text "null", so a null argument matches only
        // rows whose alternatif is literally "null".
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(alternatif)});

        if (c.moveToFirst()) {
            do {
                hrefvalue2 td = new hrefvalue2();
                td.sethref(c.getString((c.getColumnIndex(KEY_AHREF))));
                td.setvalue((c.getString(c.getColumnIndex(KEY_AVALUE))));
                td.setimg((c.getString(c.getColumnIndex(KEY_AIMAGE))));
                td.setvalue2((c.getString(c.getColumnIndex(KEY_AVALUE2))));

                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //FAVORİ KONTROL FONKSİYONU
    public dbfavori getfavoris(int seric) {
        // A null return means the series is not a favourite; kontfavori runs the same query and
        // returns the same result.
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORI + " WHERE " + KEY_FSERI + "=" + seric;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        dbfavori td = null;
        // Only the first matching row is copied; duplicates for the same seri are ignored.
        if (c.moveToFirst()) {
            td = new dbfavori();
            td.setid(c.getInt((c.getColumnIndex(KEY_FID))));
            td.setseri(c.getInt(c.getColumnIndex(KEY_FSERI)));
        }

        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }

    //izledim KONTROL FONKSİYONU
    public dbizledim getizledim(int seri) {
        String selectQuery = "SELECT  * FROM " + TABLE_IZLEDIM + " WHERE " + KEY_ISERI + "=" + seri;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        // The object is created before the query and replaced by null below when the cursor is
        // empty, so callers get either a filled object or null.
        dbizledim td = new dbizledim();
        if (c.moveToFirst()) {
            td.setdurum(c.getInt(c.getColumnIndex(KEY_IZLEDIMDURUM)));
            td.setseri(c.getInt(c.getColumnIndex(KEY_ISERI)));
        }

        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }


    //İMAGE getimageler fonks
    public dbimage getimageler(int seric) {
        // Looks up by series, not by image id; if a series has several images, the first row
        // SQLite returns is used, and with no ORDER BY that row is not fixed.
        String selectQuery = "SELECT  * FROM " + TABLE_IMAGE + " WHERE " + KEY_ISERI + "=" + seric;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        dbimage td = new dbimage();
        if (c.moveToFirst()) {
            td.setid(c.getInt(c.getColumnIndex(KEY_IID)));
            td.setseri(c.getInt(c.getColumnIndex(KEY_ISERI)));
            td.setimgname(c.getString(c.getColumnIndex(KEY_INAME)));
            td.setimgurl(c.getString(c.getColumnIndex(KEY_IURL)));
        }

        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }

    //İMAGE EKLENEN SON IMAGE FONKSIYONU
    public dbimage sonimageler() {
        // The image with the highest id, or null when the table is empty.
        String selectQuery = "SELECT  * FROM " + TABLE_IMAGE + " ORDER BY " + KEY_IID + " DESC LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        dbimage td = new dbimage();
        if (c.moveToFirst()) {
            td.setid(c.getInt(c.getColumnIndex(KEY_IID)));
            td.setseri(c.getInt(c.getColumnIndex(KEY_ISERI)));
            td.setimgname(c.getString(c.getColumnIndex(KEY_INAME)));
            td.setimgurl(c.getString(c.getColumnIndex(KEY_IURL)));
        }

        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }


    //SERİLER EKLENEN SON SERİ FONKSİYONU
    public dbseriler sonseries() {
        // LIMIT 1 means the loop body runs at most once. Hidden series are included, since the
        // show flag is not checked.
        String selectQuery = "SELECT  * FROM " + TABLE_SERILER + " ORDER BY " + KEY_SID + " DESC LIMIT 1";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        dbseriler td = new dbseriler();
        if (c.moveToFirst()) {
            do {
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));
            } while (c.moveToNext());
        }

        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }

    //seri kontrol fonksiyonu
    public dbseriler kontseriler(int id) {
        // A lookup by primary key that returns null when the id is absent, unlike getseries, which
        // returns an empty object.
        String selectQuery = "SELECT  * FROM " + TABLE_SERILER + " WHERE " + KEY_SID + "=" + id;
        dbseriler td = null;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                td = new dbseriler();
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));
            } while (c.moveToNext());
        }
        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }

    //Image kontrol fonksiyonu
    public dbimage kontimage(int id) {
        // Lookup by image id; returns null when absent.
        String selectQuery = "SELECT  * FROM " + TABLE_IMAGE + " WHERE " + KEY_IID + "=" + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        dbimage td = new dbimage();
        if (c.moveToFirst()) {
            do {
                td.setid(c.getInt(c.getColumnIndex(KEY_IID)));
                td.setseri(c.getInt(c.getColumnIndex(KEY_ISERI)));
                td.setimgname(c.getString(c.getColumnIndex(KEY_INAME)));
                td.setimgurl(c.getString(c.getColumnIndex(KEY_IURL)));
            } while (c.moveToNext());
        }
        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }

    //katagori kontrol fonksiyonu
    public dbkatagori kontkatagori(int id) {
        // Only id and katagoritr are copied; katagorien stays unset on the returned object.
        String selectQuery = "SELECT  * FROM " + TABLE_KATAGORI + " WHERE " + KEY_KID + "=" + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        dbkatagori td = new dbkatagori();
        if (c.moveToFirst()) {
            do {
                td.setid(c.getInt(c.getColumnIndex(KEY_KID)));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_KATAGORITR)));
            } while (c.moveToNext());
        }
        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }

    //seri favorimi fonksiyonu
    public dbfavori kontfavori(int seric) {
        // Same query and result as getfavoris: null when the series is not in favori, else the
        // first matching row.
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORI + " WHERE " + KEY_FSERI + "=" + seric;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        dbfavori td = null;
        if (c.moveToFirst()) {
            td = new dbfavori();
            td.setid(c.getInt(c.getColumnIndex(KEY_FID)));
            td.setseri(c.getInt(c.getColumnIndex(KEY_FSERI)));
        }
        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }


    //katagory EKLENEN SON katagory FONKSİYONU
    public dbkatagori sonkatagori() {
        // The category with the highest id, or null when the table is empty; as in kontkatagori,
        // katagorien is not copied.
        String selectQuery = "SELECT  * FROM " + TABLE_KATAGORI + " ORDER BY " + KEY_KID + " DESC LIMIT 1";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        dbkatagori td = new dbkatagori();
        if (c.moveToFirst()) {
            do {
                td.setid(c.getInt(c.getColumnIndex(KEY_KID)));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_KATAGORITR)));
            } while (c.moveToNext());
        }
        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }


    //KALINAN KONTROL FONKSİYONU
    public dbkalinan getkalinan(int seric, int bolumc) {
        // Both values are ints spliced into the SQL. The loop overwrites td on each row, so if
        // insertkalinan stored the same seri and bolum twice, the row read last is returned.
        String selectQuery = "SELECT  * FROM " + TABLE_KALINAN + " WHERE " + KEY_KLSERI + "=" + seric + " and " + KEY_KLBOLUM + "=" + bolumc;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        dbkalinan td = null;
        if (c.moveToFirst()) {
            do {
                td = new dbkalinan();
                td.setid(c.getInt(c.getColumnIndex(KEY_KLID)));
                td.setseri(c.getInt(c.getColumnIndex(KEY_KLSERI)));
                td.setbolum(c.getInt(c.getColumnIndex(KEY_KLBOLUM)));
                td.setseek(c.getInt(c.getColumnIndex(KEY_KLSEEK)));
                td.setbolumn(c.getString(c.getColumnIndex(KEY_KLBOLUMN)));
            } while (c.moveToNext());
        }
        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }

    //TÜM KATAGORILER FONKSİYONU
    public List<dbkatagori> getallkatagori() {
        List<dbkatagori> todos = new ArrayList<dbkatagori>();
        // Sorted by katagoritr under SQLite's default BINARY collation, which compares bytes:
        // uppercase letters come before lowercase, and letters outside ASCII such as 'Ç' sort
        // after 'Z'.
        String selectQuery = "SELECT  * FROM " + TABLE_KATAGORI + " ORDER BY " + KEY_KATAGORITR + " ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                dbkatagori td = new dbkatagori();
                td.setid(c.getInt((c.getColumnIndex(KEY_KID))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_KATAGORITR)));
                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //TÜM KALINANLAR FONKSİYONU
    public List<dbkalinan> getallkalinan() {
        List<dbkalinan> todos = new ArrayList<dbkalinan>();
        // Sorted by the bolumn text, not the integer bolum, so values compare character by
        // character, e.g. "B10" comes before "B2".
        String selectQuery = "SELECT  * FROM " + TABLE_KALINAN + " ORDER BY " + KEY_KLBOLUMN + " ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                dbkalinan td = new dbkalinan();
                td.setid(c.getInt((c.getColumnIndex(KEY_KLID))));
                td.setseri(c.getInt(c.getColumnIndex(KEY_KLSERI)));
                td.setbolum(c.getInt(c.getColumnIndex(KEY_KLBOLUM)));
                td.setseek(c.getInt(c.getColumnIndex(KEY_KLSEEK)));
                td.setbolumn(c.getString(c.getColumnIndex(KEY_KLBOLUMN)));
                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //TARİHLERİ LİSTELER
    public List<Integer> getallkatagoritarih() {
        List<Integer> todos = new ArrayList<Integer>();
        // GROUP BY yields one row per distinct year, newest first. Hidden series also count, so a
        // year may appear here even though gettarihseries returns nothing for it.
        String selectQuery = "SELECT  " + KEY_SYIL + " FROM " + TABLE_SERILER + " GROUP BY " + KEY_SYIL + " ORDER BY " + KEY_SYIL + " DESC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {
            do {
                todos.add(c.getInt(c.getColumnIndex(KEY_SYIL)));
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //GETKATSERIES
    public ArrayList<dbseriler> getkatseries(String katagori) {
        ArrayList<dbseriler> todos = new ArrayList<dbseriler>();
        // The parentheses keep the show test inside the category filter; without them AND binds
        // tighter, and every series with show 'true' would be returned whatever its category.
        String selectQuery = "SELECT  * FROM " + TABLE_SERILER + " WHERE " + KEY_SKATAGORI + " like ? AND (" + KEY_SSHOW + "='True' or " + KEY_SSHOW + "='true') ORDER BY " + KEY_SNAME + " ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        // Commas around the id anchor the match: category "4" builds "%,4,%", which matches
        // ",2,4,9," but not ",14,". SQLite's LIKE ignores ASCII letter case.
        Cursor c = db.rawQuery(selectQuery, new String[]{"%," + katagori + ",%"});

        if (c.moveToFirst()) {
            do {
                dbseriler td = new dbseriler();
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));

                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //GETTARIHSERIES
    public ArrayList<dbseriler> gettarihseries(int tarih) {
        ArrayList<dbseriler> todos = new ArrayList<dbseriler>();
        // tarih is spliced in as an int. As in getkatseries, the parentheses stop 'true' rows of
        // other years from slipping past the year filter.
        String selectQuery = "SELECT  * FROM " + TABLE_SERILER + " WHERE " + KEY_SYIL + "=" + tarih + " AND (" + KEY_SSHOW + "='True'  or " + KEY_SSHOW + "='true') ORDER BY " + KEY_SNAME + " ASC";

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                dbseriler td = new dbseriler();
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));

                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }

    //getkatseriestwo
    public ArrayList<dbseriler> getkatseriestwo(String katagori) {
        ArrayList<dbseriler> todos = new ArrayList<dbseriler>();
        // The argument is inserted as raw SQL, not bound as a value, so it must be a complete
        // boolean expression over seriler's columns. It is not wrapped in parentheses: "yil=1 OR
        // yil=2" becomes "yil=1 OR (yil=2 AND show test)", so series from year 1 would be returned
        // even when hidden.
        String selectQuery = "SELECT  * FROM " + TABLE_SERILER + " WHERE " + katagori + " AND (" + KEY_SSHOW + "='True' or " + KEY_SSHOW + "='true') ORDER BY " + KEY_SNAME + " ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        if (c.moveToFirst()) {
            do {
                dbseriler td = new dbseriler();
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));

                todos.add(td);
            } while (c.moveToNext());
        }
        c.close();
        return todos;
    }


    //getseries
    public dbseriler getseries(int id) {
        // When no series has this id, an empty dbseriler is returned rather than null, so callers
        // cannot tell a missing series by a null check; kontseriler does return null.
        String selectQuery = "SELECT  * FROM " + TABLE_SERILER + " WHERE " + KEY_SID + " =" + id;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);

        dbseriler td = new dbseriler();
        if (c.moveToFirst()) {
            do {
                td.setid(c.getInt((c.getColumnIndex(KEY_SID))));
                td.setname((c.getString(c.getColumnIndex(KEY_SNAME))));
                td.setkatagoritr(c.getString(c.getColumnIndex(KEY_SKATAGORITR)));
                td.setpuan(c.getString(c.getColumnIndex(KEY_SPUAN)));
                td.setyil(c.getInt(c.getColumnIndex(KEY_SYIL)));
                td.setkac(c.getInt(c.getColumnIndex(KEY_SKAC)));
                td.settam(c.getInt(c.getColumnIndex(KEY_STAM)));
                td.setbit(c.getString(c.getColumnIndex(KEY_SBIT)));
            } while (c.moveToNext());
        }
        c.close();
        return td;
    }

    //kontalternativfavori fonks
    public hrefvalue2 kontalternativfavori(String seri, String alternatif) {
        // Matches on both the source and the value text; the two bound arguments below follow the
        // order of the placeholders, alternatif first and seri second.
        String selectQuery = "SELECT  * FROM " + TABLE_FAVORI_ALTERNATIF + " WHERE " + KEY_AALTERNATIF + "=? AND " + KEY_AVALUE + "=?  ORDER BY " + KEY_AVALUE + " ASC";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, new String[]{String.valueOf(alternatif), String.valueOf(seri)});

        // Stays null when no row matches, so a null return means this value is not a favourite for
        // the source.
        hrefvalue2 td = null;
        if (c.moveToFirst()) {
            td = new hrefvalue2();
            td.sethref(c.getString((c.getColumnIndex(KEY_AHREF))));
            td.setvalue((c.getString(c.getColumnIndex(KEY_AVALUE))));
            td.setimg((c.getString(c.getColumnIndex(KEY_AIMAGE))));
            td.setvalue2((c.getString(c.getColumnIndex(KEY_AVALUE2))));
        }

        if (c.getCount() == 0) {
            td = null;
        }
        c.close();
        return td;
    }

    //favoriyi sil
    public void deletefavori(int seric) {
        // Removes every favori row for the series, including duplicates left by insertfavori; a
        // series with no row is a no-op.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAVORI, KEY_FSERI + " = ?",
                new String[]{String.valueOf(seric)});
        db.close();
    }

    //kalinan sil
    public void deletekalinan(int seric, int bolumc) {
        // seri is bound and bolum is spliced as an int; all matching rows go, including
        // duplicates.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_KALINAN, KEY_KLSERI + " = ? AND " + KEY_KLBOLUM + "=" + bolumc,
                new String[]{String.valueOf(seric)});
        db.close();
    }

    //indirilen sil
    public void deleteindirilen(String seric) {
        // Matches the text aid column; a null argument becomes the text "null" through
        // String.valueOf.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_INDIRILEN, KEY_DAID + " = ?",
                new String[]{String.valueOf(seric)});
        db.close();
    }

    //alternatif favori sil
    public void deletealternativfavori(String seric, String alternatif) {
        // The first argument fills the value placeholder and the second fills alternatif, so a row
        // is removed only when both match.
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAVORI_ALTERNATIF, KEY_AVALUE + " = ? AND " + KEY_AALTERNATIF + "=?",
                new String[]{String.valueOf(seric), String.valueOf(alternatif)});
        db.close();
    }
}
