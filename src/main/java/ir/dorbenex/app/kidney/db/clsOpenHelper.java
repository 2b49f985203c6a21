/*
 * Defines and owns the SQLite schema of kidney.db through Android's SQLiteOpenHelper. The
 * framework calls onCreate the first time the database is opened and onUpgrade when the stored
 * version is below DATABASE_VERSION. onUpgrade drops all eleven tables that onCreate builds and
 * then calls onCreate again, so any version change wipes every stored row. All other tables are
 * plain records with an autoincrement id and string-declared columns that match the data classes
 * of this package.
 */
package ir.dorbenex.app.kidney.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class clsOpenHelper extends SQLiteOpenHelper {
    /**
     * Name of the file in the app's private database directory; changing it starts a new, empty
     * database and leaves the old file behind.
     */
    private static final String DATABASE_NAME = "kidney.db";
    /**
     * Raising this number makes the next open run onUpgrade, which deletes all data. Lowering it
     * makes the default onDowngrade throw.
     */
    private static final int DATABASE_VERSION = 24;

    //user
    public static final String COLUMN_ID = "id";
    /**
     * Column names of the user table; COLUMN_ID's "id" is also the key column of every other
     * table.
     */
    public static final String COLUMN_USERNAME = "user_name";
    public static final String COLUMN_USERPW = "user_pw";


    /**
     * Nothing is opened here. The file is created or upgraded on the first getReadableDatabase or
     * getWritableDatabase call, and the null factory selects the default cursor.
     */
    public clsOpenHelper(Context cntx) {
        super(cntx, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Each column declared as String gets NUMERIC affinity in SQLite. Text that reads as an
     * integer is stored as one, so "0912" would become 912. The user name and password, the
     * national id and the mobile number are declared text, so their leading zeros are kept.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate inside a transaction, so a failing statement leaves no
        // partial schema. AUTOINCREMENT keeps each table's ids rising and never reuses an id, even
        // after rows are deleted.
        db.execSQL("create table  user" +
                "(id integer primary key autoincrement," +
                "user_name text," +
                "user_pw text " +
                ")");
        //water
        db.execSQL("create table  water" +
                "(id integer primary key autoincrement," +
                " target String," +
                " intake String," +
                " date String," +
                "hour String)");
        //ph
        db.execSQL("create table  ph" +
                "(id integer primary key autoincrement," +
                " ph String," +
                " date String)");
        //liquid
        db.execSQL("create table  Liquid" +
                "(id integer primary key autoincrement," +
                "gen String," +
                "weight String," +
                "wake String," +
                "sleep String," +
                "hadaf String," +
                "date String )");
        //patient
        db.execSQL("create table  patient" +
                "(id integer primary key autoincrement," +
                "name String," +
                "father_name String," +
                "age String," +
                "gen String," +
                "tahsilat String," +
                "occupy String," +
                "melli_card text," +
                "mobile text," +
                "addr String )");
        //physiology
        db.execSQL("create table  tab_physiology" +
                "(id integer primary key autoincrement," +
                "height String," +
                "weight String," +
                "bmi String," +
                "lumbar String ," +
                "blood String )");
        //test
        db.execSQL("create table  tab_test" +
                "(id integer primary key autoincrement," +
                "date String," +
                "cr String," +
                "uric String," +
                "pot String," +
                "ca String," +
                "ph String," +
                "na String )");
        //stone
        db.execSQL("create table  tab_stone" +
                "(id integer primary key autoincrement," +
                "st_type String," +
                "st_size String," +
                "st_famhistory String," +
                "st_history String," +
                "st_loc String," +
                "st_sign String )");
        //LifeStyle
        db.execSQL("create table  tab_lifestyle" +
                "(id integer primary key autoincrement," +
                "lf_eshta String," +
                "lf_act String," +
                "lf_profsport String," +
                "lf_tradi String," +
                "lf_weather )");
        //drugs
        db.execSQL("create table  tab_drugs" +
                "(id integer primary key autoincrement," +
                "drg1 String," +
                "drg2 String," +
                "drg3 String," +
                "drg4 String," +
                "drg5 String )");
        //history
        db.execSQL("create table  tab_history" +
                "(id integer primary key autoincrement," +
                "user_name String," +
                "user_pw String )");
    }

    /**
     * The old and new version numbers are ignored: every upgrade takes the same drop-and-recreate
     * path, whatever the version gap.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS user");
        db.execSQL("DROP TABLE IF EXISTS tab_physiology");
        db.execSQL("DROP TABLE IF EXISTS tab_test");
        db.execSQL("DROP TABLE IF EXISTS tab_stone");
        db.execSQL("DROP TABLE IF EXISTS tab_lifestyle");
        db.execSQL("DROP TABLE IF EXISTS tab_drugs");
        db.execSQL("DROP TABLE IF EXISTS tab_history");
        db.execSQL("DROP TABLE IF EXISTS water");
        db.execSQL("DROP TABLE IF EXISTS ph");
        // SQLite table names are case-insensitive, so this drops the table that onCreate creates
        // as Liquid.
        db.execSQL("DROP TABLE IF EXISTS liquid");
        db.execSQL("DROP TABLE IF EXISTS patient");

        // The drops must come first because onCreate uses plain "create table", which fails if the
        // table already exists.
        onCreate(db);
    }
}
