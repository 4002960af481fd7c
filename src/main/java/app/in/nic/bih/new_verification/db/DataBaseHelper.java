/*
 * Keeps a local SQLite store for a field verification app and moves records between server
 * downloads, entry screens and upload batches. On first run createDataBase copies a ready-made
 * database from the app assets into the app's database path, and every table is expected to exist
 * in that copy because onCreate builds nothing. Download handlers pass entity lists to the insert
 * methods, which upsert row by row: they update by a business key and insert only when no row
 * matched. Screens then read single records or lists back into entities, and after a successful
 * upload the delete methods remove the row by its key. Each method opens its own connection
 * through SQLiteOpenHelper and closes it before returning, so no cursor or database handle is
 * shared between calls.
 */
package app.in.nic.bih.new_verification.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import app.in.nic.bih.new_verification.entity.Block;
import app.in.nic.bih.new_verification.entity.Book;
import app.in.nic.bih.new_verification.entity.ConsumerInfo;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforduesverification;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverification;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationreplacement;
import app.in.nic.bih.new_verification.entity.ConsumerInfoformaterverificationshifting;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforreplacement_apl;
import app.in.nic.bih.new_verification.entity.ConsumerInfoforunmeterdataverification;
import app.in.nic.bih.new_verification.entity.FeaderList;
import app.in.nic.bih.new_verification.entity.MeterDetails;
import app.in.nic.bih.new_verification.entity.MeterList;
import app.in.nic.bih.new_verification.entity.PANCHAYATList;
import app.in.nic.bih.new_verification.entity.PROOFCERTIFICATE;
import app.in.nic.bih.new_verification.entity.PanchayatData;
import app.in.nic.bih.new_verification.entity.Photodetails;
import app.in.nic.bih.new_verification.entity.PssList;
import app.in.nic.bih.new_verification.entity.SECTION;
import app.in.nic.bih.new_verification.entity.ShiftedPhotoDetails;
import app.in.nic.bih.new_verification.entity.TKCEntity;
import app.in.nic.bih.new_verification.entity.TOLLA;
import app.in.nic.bih.new_verification.entity.UMDataVarificationByJEE_Entity;
import app.in.nic.bih.new_verification.entity.UserInfo;
import app.in.nic.bih.new_verification.entity.VILLAGE;
import app.in.nic.bih.new_verification.ui.MyObject;
import app.in.nic.bih.new_verification.util.Utiilties;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * SQLiteOpenHelper subclass that uses a prebuilt asset database instead of creating its schema in
 * code. The static DB_PATH is shared by all instances and is reset by every constructor call, so
 * all instances on one device resolve the same location. Most public methods follow one pattern:
 * get a readable or writable database, run a single query or a loop of upserts, close it, and
 * swallow or log any exception. Callers therefore get an empty list, null, 0 or -1 rather than an
 * exception.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    // The Android's default system path of your application database.
    private static String DB_PATH = "";

    /**
     * Used both as the asset file name read in copyDataBase and as the on-device database file
     * name, so the asset must carry exactly this name.
     */
    private static String DB_NAME = "new_verification.db";

    /**
     * Assigned only by openDataBase, which opens it read-only, and closed in close(). None of the
     * query methods use this field; they all go through getReadableDatabase or
     * getWritableDatabase.
     */
    private SQLiteDatabase myDataBase;

    /**
     * Needed for the assets in copyDataBase and as the Context for the Toast messages shown when
     * photo inserts fail.
     */
    private final Context myContext;


    /**
     * Constructor Takes and keeps a reference of the passed context in order to
     * access to the application assets and resources.
     */
    public DataBaseHelper(Context context) {

        // Schema version 1 is passed to SQLiteOpenHelper, so onUpgrade runs only if a later build
        // passes a higher number here.
        super(context, DB_NAME, null, 1);
        // Android 10 and later gets the exact file path from getDatabasePath. Lollipop to Android
        // 9 builds the directory from the app data dir, and older releases hard-code the
        // /data/data/<package>/databases/ directory.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            DB_PATH = context.getDatabasePath(DB_NAME).getPath();

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            DB_PATH = context.getApplicationInfo().dataDir + "/databases/";

        } else {
            DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";

        }
        this.myContext = context;
    }

    /**
     * Turns write-ahead logging off each time the framework opens a connection on API 16 and
     * later. The database then keeps SQLite's rollback journal and stays in its single file next
     * to the copied asset.
     */
    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            db.disableWriteAheadLogging();
        }
    }

    /**
     * Creates a empty database on the system and rewrites it with your own
     * database.
     */
    public void createDataBase() throws IOException {

        // checkDataBase decides whether the copy is needed. When no openable file is found,
        // getReadableDatabase first makes the framework create an empty file and the databases
        // directory, and copyDataBase then overwrites that file byte for byte with the asset. Call
        // this once before any query method, because onCreate does not create any tables.
        boolean dbExist = checkDataBase();

        if (dbExist) {
            // do nothing - database already exist
            Log.d("DataBase", "exist");
        } else {
            Log.d("DataBase", "exist");

            // By calling this method and empty database will be created into
            // the default system path
            // of your application so we are gonna be able to overwrite that
            // database with our database.
            this.getReadableDatabase();

            // An IOException from the copy is rethrown as java.lang.Error, which is unchecked and
            // is not caught by the catch (Exception) blocks used elsewhere in this class, so a
            // failed copy stops the caller unless it catches Error or Throwable.
            try {

                copyDataBase();

            } catch (IOException e) {

                throw new Error("Error copying database");

            }
        }

    }

    /**
     * Check if the database already exist to avoid re-copying the file each
     * time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase() {

        // The probe counts as existing only if SQLiteDatabase.openDatabase succeeds. A missing or
        // unreadable file raises SQLiteException, which is swallowed and leaves checkDB null, so
        // the method returns false.
        SQLiteDatabase checkDB = null;

        try {
            String myPath;
            // Same SDK split as the constructor: on Android 10 and later DB_PATH is already the
            // full file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                myPath = DB_PATH;
            } else {
                myPath = DB_PATH + DB_NAME;
            }

            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);

        } catch (SQLiteException e) {
        }

        // The probe connection is closed straight away; it only answered whether the file could be
        // opened.
        if (checkDB != null) {

            checkDB.close();

        }

        return checkDB != null;
    }

    /**
     * Unlike checkDataBase, this only tests that the file is present on disk and never opens it,
     * so a corrupt or empty file still returns true.
     */
    public boolean databaseExist() {
        // Check whether your database is exist or not
        File dbFile = new File(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? DB_PATH : DB_PATH + DB_NAME);
        return dbFile.exists();
    }

    /**
     * Copies your database from your local assets-folder to the just created
     * empty database in the system folder, from where it can be accessed and
     * handled. This is done by transferring bytestream.
     */
    private void copyDataBase() throws IOException {

        // Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path to the just created empty db
        String outFileName;
        // Writes to the same path that checkDataBase and openDataBase read, using the same SDK
        // branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            outFileName = DB_PATH;
        } else {
            outFileName = DB_PATH + DB_NAME;
        }

        // Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        // transfer bytes from the inputfile to the outputfile
        byte[] buffer = new byte[1024];
        int length;
        // Copies in 1024-byte chunks until read returns -1 at end of stream. For example, a
        // 2500-byte asset is copied as 1024, 1024 and 452 bytes.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }

        // Close the streams
        myOutput.flush();
        // The output is flushed and closed before the input, so the whole file is on disk before
        // anything opens it.
        myOutput.close();
        myInput.close();

    }

    /**
     * Opens the database read-only into myDataBase. Writes made through this handle fail, so the
     * insert and delete methods use getWritableDatabase instead.
     */
    public void openDataBase() throws SQLException {
        String myPath;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            myPath = DB_PATH;
        } else {
            myPath = DB_PATH + DB_NAME;
        }
        // Open the database
        myDataBase = SQLiteDatabase.openDatabase(myPath, null,
                SQLiteDatabase.OPEN_READONLY);
    }


    /**
     * Closes the handle opened by openDataBase, if there is one, and then lets SQLiteOpenHelper
     * close its own cached connection.
     */
    @Override
    public synchronized void close() {

        if (myDataBase != null)
            myDataBase.close();

        super.close();

    }

    /**
     * Left empty because the schema and reference data come from the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {


    }

    /**
     * With the version fixed at 1 the framework does not call this. If the version is raised, five
     * tables are dropped and nothing recreates them here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


        // Guards against a call where the version did not go up; in that case nothing is dropped.
        if (oldVersion >= newVersion) {
            return;
        }

        //Do operations here for upgrading the version
        ClearAllTable(db);
        // onCreate is empty, so this call adds no tables back.
        onCreate(db);

        //If version is 1
        if (oldVersion == 1) {
            Log.d("New Version", "Data can be upgraded");
        }

        Log.d("Sample Data", "onUpgrade\t: " + newVersion);

    }

    /**
     * Drops five tables: UserDetail, CIRCLES, DIVISIONS, SUBDIVISIONS and SECTION. Every other
     * table in the copied database keeps its rows.
     */
    public void ClearAllTable(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS UserDetail");
        db.execSQL("DROP TABLE IF EXISTS CIRCLES");
        db.execSQL("DROP TABLE IF EXISTS DIVISIONS");
        db.execSQL("DROP TABLE IF EXISTS SUBDIVISIONS");
        db.execSQL("DROP TABLE IF EXISTS SECTION");


    }

    /**
     * Counts all UserDetail rows. It returns 0 both when the table is empty and when the query
     * fails, for example if the table is missing.
     */
    public long getUserCount() {
        long x = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select * from UserDetail", null);
            x = cur.getCount();

            cur.close();
            db.close();
            // After db.close(), getReadableDatabase reopens the helper's connection and this
            // closes it again. The same two steps end most methods below, so no connection stays
            // open once the method returns.
            this.getReadableDatabase().close();
        } catch (Exception exe) {
        }

        return x;
    }

    /**
     * Empties ConsumerHistory completely. The result argument does not affect the delete, and the
     * returned value is 0 in every case, so callers cannot learn the row count from it.
     */
    public long deleteconsumertable(String result) {
        long c = 0;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL("Delete from ConsumerHistory");
            db.close();
            this.getWritableDatabase().close();
        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Formats the current time as two-digit day, abbreviated month name, four-digit year, then a
     * 12-hour clock time with an AM/PM marker. It uses the default locale, so month names and the
     * marker follow the device language.
     */
    public String getCurrentDate() {
        DateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy hh:mm a");
        long milliSeconds = System.currentTimeMillis();

        return formatter.format(milliSeconds);
    }

    /**
     * "APL", and any value that is neither "APL" nor "FRESH", reads SurveyDataVillWise. "FRESH",
     * in any letter case, reads PendingUploadsOfFRESH. A null application_type throws because
     * equalsIgnoreCase is called on it.
     */
    public int GetPendingUploadsWithoutPhoto(String application_type) {
        SQLiteDatabase db = this.getReadableDatabase();
        String tablName = "SurveyDataVillWise";
        if (application_type.equalsIgnoreCase("APL")) {
            tablName = "SurveyDataVillWise";
        } else if (application_type.equalsIgnoreCase("FRESH")) {
            tablName = "PendingUploadsOfFRESH";
        }
        // Counts only rows in which all three proof photo columns are non-null. A row missing any
        // one photo is left out of the count.
        Cursor cursor = db.rawQuery("SELECT * FROM " + tablName + " WHERE idProofPhoto IS NOT NULL AND idProofCertPhoto IS NOT NULL AND addProofCertPhoto IS NOT NULL ", null);

        int x = cursor.getCount();

        cursor.close();
        db.close();
        this.getReadableDatabase().close();


        return x;
    }

    /**
     * Returns how many ConsumerHistory rows have ApplicationFor equal to app_type. No try block
     * wraps this, so a query error reaches the caller.
     */
    public int GetPendingUploadsMeterReplaced(String app_type) {
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM ConsumerHistory WHERE ApplicationFor=?", new String[]{String.valueOf(app_type)});

        int x = cursor.getCount();

        cursor.close();
        db.close();
        this.getReadableDatabase().close();


        return x;
    }


    /**
     * The user ID is trimmed before matching but the password is matched as given, so a password
     * with a trailing space does not match. It returns null when no row matches or when any
     * exception occurs.
     */
    public UserInfo getUserDetails(String userId, String pass) {

        UserInfo userInfo = null;
        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String[] params = {userId.trim(), pass};
            String quary = "Select * from UserDetail WHERE UserId=? and Password=?";
            Cursor cur = db.rawQuery(quary, params);
            cur.getCount();
            // If several rows match, each one builds a new UserInfo and the last row read is
            // returned. The isAuthenticated flag is set only for a matched row.
            while (cur.moveToNext()) {
                userInfo = new UserInfo();
                userInfo.set_UserID(cur.getString(cur.getColumnIndex("UserID")));
                userInfo.set_UserName(cur.getString(cur.getColumnIndex("UserName")));
                userInfo.set_isAuthenticated(true);
            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();

        } catch (Exception exe) {
            userInfo = null;
        }
        return userInfo;
    }

    /**
     * SQLite compares text with BINARY collation by default, so only a lowercase 'y' in
     * IsCompleted is counted and 'Y' is not.
     */
    public int GetPendingUploadsCount() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery("Select * from PendingUploads WHERE IsCompleted='y'", null);
        int x = cur.getCount();

        cur.close();
        db.close();
        this.getReadableDatabase().close();

        return x;
    }

    /**
     * Counts rows with the given id that have a non-null Latitude and IsCompleted 'y'. Callers can
     * treat any result above 0 as the record being ready.
     */
    public int GetPendingUploadsCount1(String id) {
        SQLiteDatabase db = this.getReadableDatabase();
        String[] params = {id};
        String quary = "Select * from  PendingUploads WHERE id=? and Latitude is not null AND IsCompleted='y'";
        Cursor cur = db.rawQuery(quary, params);


        int x = cur.getCount();

        cur.close();
        db.close();
        this.getReadableDatabase().close();

        return x;
    }

    /**
     * Treats an empty-string LATITUDE and a NULL LATITUDE the same way; both count as a row
     * inserted without a location.
     */
    public long GetNullInsertedRows() {
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cur = db.rawQuery("Select * from PendingUploads WHERE LATITUDE =''  OR LATITUDE IS NULL", null);
        long x = cur.getCount();

        cur.close();
        db.close();
        this.getReadableDatabase().close();

        return x;
    }

    /**
     * Returns the number of deleted rows. The result is -1 when apptype matches neither "APL" nor
     * "FRESH", because no delete runs, and also when an exception occurs. APL rows are keyed by
     * surveyID and FRESH rows by ID.
     */
    public long deletePendingUploads(String pid, String apptype) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};
            if (apptype.equalsIgnoreCase("APL")) {
                c = db.delete("SurveyDataVillWise", "surveyID=?", DeleteWhere);
                db.close();
                this.getWritableDatabase().close();
            } else if (apptype.equalsIgnoreCase("FRESH")) {
                c = db.delete("PendingUploadsOfFRESH", "ID=?", DeleteWhere);
                db.close();
                this.getWritableDatabase().close();
            }
        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Deletes ConsumerHistory rows by Application_no and returns the count deleted, or -1 on
     * error.
     */
    public long deletePendingUploads(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("ConsumerHistory", "Application_no=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Same table as the overload above but keyed by ConsumerID, for rows written by
     * insertConsumerOldNewMeterData.
     */
    public long deletePendingMtReplaceUploads(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("ConsumerHistory", "ConsumerID=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Sets the named column to NULL for the row whose SurveyID equals pid and returns the number
     * of rows updated. whatCol is used as a column name, so it must name an existing
     * PendingUploads column or the update fails and -1 is returned.
     */
    public long UpdatePendingUploads(String pid, String whatCol) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] UpdateWhere = {pid};
            ContentValues values = new ContentValues();

            String strnull = null;
            // A typed null String is put so ContentValues stores an explicit NULL for this column.
            values.put(whatCol, strnull);
            // Clearing MeterPhoto also sets IsCompleted to 'n', so the row drops out of the
            // IsCompleted='y' counts above until it is completed again.
            if (whatCol.equalsIgnoreCase("MeterPhoto"))
                values.put("IsCompleted", "n");


            c = db.update("PendingUploads", values, "SurveyID=?", UpdateWhere);
            db.close();
            this.getWritableDatabase().close();


        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Lists blocks of one district ordered by BlockName. The entity name is filled from
     * BlockNameHN, so the list is sorted by one column and shows another.
     */
    public ArrayList<Block> getBlock(String distName) {

        ArrayList<Block> blockList = new ArrayList<Block>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            String[] params = {distName};
            String quary = "SELECT BlockCode,BlockName,BlockNameHN from Block WHERE DistCode = ? ORDER BY BlockName ";
            Cursor cur = db.rawQuery(quary, params);
            cur.getCount();
            // looping through all rows and adding to list
            while (cur.moveToNext()) {

                Block block = new Block();
                block.setBlockCode(cur.getString(cur.getColumnIndex("BlockCode")));
                // BlockNameHN, not BlockName, becomes the display name.
                block.setBlockName(cur.getString(cur.getColumnIndex("BlockNameHN")));

                blockList.add(block);
            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();

        } catch (Exception exe) {
        }
        return blockList;
    }

    /**
     * Panchayats of a block, sorted by PanchayatName, with PanchayatNameHN as the display name. On
     * error the list is returned as far as it was filled.
     */
    public ArrayList<PanchayatData> getPanchayatLocal(String blkId) {

        ArrayList<PanchayatData> pdetail = new ArrayList<PanchayatData>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT * FROM  Panchayat where BlockCode=? order by PanchayatName", new String[]{blkId});
            long l = cur.getCount();
            while (cur.moveToNext()) {
                PanchayatData panchayat = new PanchayatData();
                panchayat.setPcode(cur.getString(cur.getColumnIndex("PanchayatCode")));
                panchayat.setPname(cur.getString(cur.getColumnIndex("PanchayatNameHN")));
                pdetail.add(panchayat);
            }

            cur.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception exe) {
        }
        return pdetail;

    }

    /**
     * Reads all certificate types with no filter. On error it logs and returns whatever rows were
     * read so far.
     */
    public ArrayList<PROOFCERTIFICATE> getPROOFCERTIFICATE() {
        ArrayList<PROOFCERTIFICATE> PROOFCERTIFICATEArrayList = new ArrayList<PROOFCERTIFICATE>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select CERTIFICATEId, CERTIFICATEName from PROOFCERTIFICATE", null);
            long x = cur.getCount();
            // looping through all rows and adding to list
            while (cur.moveToNext()) {
                PROOFCERTIFICATE cert = new PROOFCERTIFICATE();
                cert.setCERTIFICATEID(cur.getString(cur.getColumnIndex("CERTIFICATEId")));
                cert.setCERTIFICATEName(cur.getString(cur.getColumnIndex("CERTIFICATEName")));
                PROOFCERTIFICATEArrayList.add(cert);
            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();

        } catch (Exception exe) {
            Log.e("Error", exe.getLocalizedMessage());
            Log.e("Error", exe.getMessage());
        }
        return PROOFCERTIFICATEArrayList;
    }

    /**
     * Returns only meters in the given section whose Is_Installed is 'N'. The id column is
     * selected but not copied into the entity.
     */
    public ArrayList<MeterList> getMeterList(String secode) {
        ArrayList<MeterList> MOArrayList = new ArrayList<MeterList>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select id,Meter_Num, Meter_Make from MeterList WHERE Section_ID=? AND Is_Installed='N'", new String[]{secode});

            long x = cur.getCount();
            // looping through all rows and adding to list
            while (cur.moveToNext()) {
                MeterList cert = new MeterList();
                cert.setMeterNum(cur.getString(cur.getColumnIndex("Meter_Num")));
                cert.setMeterMake(cur.getString(cur.getColumnIndex("Meter_Make")));
                MOArrayList.add(cert);
            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();

        } catch (Exception exe) {
            Log.e("Error", exe.getLocalizedMessage());
            Log.e("Error", exe.getMessage());
        }
        return MOArrayList;
    }

    /**
     * Villages of one panchayat in table order, since the query has no ORDER BY.
     */
    public ArrayList<VILLAGE> getVILLAGE(String panId) {
        ArrayList<VILLAGE> VILLAGEArrayList = new ArrayList<VILLAGE>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select VillageCode, VillageName from Village where PanchayatCode=?", new String[]{panId});

            long x = cur.getCount();
            // looping through all rows and adding to list
            while (cur.moveToNext()) {
                VILLAGE vil = new VILLAGE();
                vil.setVILLAGEID(cur.getString(cur.getColumnIndex("VillageCode")));
                vil.setVILLAGEName(cur.getString(cur.getColumnIndex("VillageName")));
                VILLAGEArrayList.add(vil);
            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();

        } catch (Exception exe) {
            Log.e("Error", exe.getLocalizedMessage());
            Log.e("Error", exe.getMessage());
        }
        return VILLAGEArrayList;
    }

    /**
     * Panchayats are filtered by SectionCode here, which insertPANCHAYAT fills from each entity.
     */
    public ArrayList<PANCHAYATList> getPANCHAYATList(String sectionID) {
        ArrayList<PANCHAYATList> PANCHAYATListArrayList = new ArrayList<PANCHAYATList>();
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select PanchayatCode, PanchayatName from PanchayatList WHERE SectionCode=?", new String[]{sectionID});

            long x = cur.getCount();
            // looping through all rows and adding to list
            while (cur.moveToNext()) {
                PANCHAYATList tt = new PANCHAYATList();
                tt.setPANCHAYATID(cur.getString(cur.getColumnIndex("PanchayatCode")));
                tt.setPANCHAYATName(cur.getString(cur.getColumnIndex("PanchayatName")));
                PANCHAYATListArrayList.add(tt);
            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();

        } catch (Exception exe) {
        }
        return PANCHAYATListArrayList;
    }

    /**
     * Deletes one DataForVerification row by Application_no; returns the count deleted, or -1 on
     * error.
     */
    public long deletePendingUploadsmeterverification(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("DataForVerification", "Application_no=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Same pattern on DataForunmeterVerification, keyed by Application_no.
     */
    public long deletePendingUploadsunmeterverification(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("DataForunmeterVerification", "Application_no=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Shifting rows are keyed by CON_ID rather than an application number.
     */
    public long deletePendingUploadshiftverification(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("DataForshifingVerification", "CON_ID=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Upserts power substations: it updates by pss_ID and inserts when no row matched, tagging
     * every row with the given parent ID in SUB_DIV_ID. An exception stops the loop, and rows
     * already written stay because no transaction wraps the loop.
     */
    public void insertPsslist(ArrayList<PssList> result, String panid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (PssList bpiu : result) {
                ContentValues values = new ContentValues();
                values.put("pss_ID", bpiu.getPssID().trim());
                values.put("pss_NAME", bpiu.getPssName().trim());
                values.put("SUB_DIV_ID", panid);
                String[] whereArgs = {bpiu.getPssID()};
                long noofrws = db.update("pss", values, "pss_ID=?", whereArgs);
                if (noofrws <= 0) {
                    db.insert("pss", null, values);
                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for VILLAGE");
        }

    }

    /**
     * Substations under one sub-division, sorted by name. On error the stack trace is printed and
     * a partial list is returned.
     */
    public ArrayList<PssList> getPssLocal(String subdiv_id) {

        ArrayList<PssList> pdetail = new ArrayList<PssList>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT * FROM  pss where SUB_DIV_ID=? order by pss_NAME", new String[]{subdiv_id});
            long l = cur.getCount();
            while (cur.moveToNext()) {
                PssList panchayat = new PssList();
                panchayat.setPssID(cur.getString(cur.getColumnIndex("pss_ID")));
                panchayat.setPssName(cur.getString(cur.getColumnIndex("pss_NAME")));
                pdetail.add(panchayat);
            }

            cur.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        return pdetail;

    }

    /**
     * Same upsert pattern as insertPsslist, with feader_ID as the key and the parent substation
     * stored in pss_ID.
     */
    public void insertFeaderlist(ArrayList<FeaderList> result, String Pssid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (FeaderList bpiu : result) {
                ContentValues values = new ContentValues();
                values.put("feader_ID", bpiu.getFeaderID().trim());
                values.put("feader_NAME", bpiu.getFeaderName().trim());
                values.put("pss_ID", Pssid);
                String[] whereArgs = {bpiu.getFeaderID()};
                long noofrws = db.update("feader", values, "feader_ID=?", whereArgs);
                if (noofrws <= 0) {
                    db.insert("feader", null, values);
                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for VILLAGE");
        }

    }

    /**
     * Feeders under one substation, sorted by feader_NAME.
     */
    public ArrayList<FeaderList> getfeaderLocal(String pss_id) {

        ArrayList<FeaderList> pdetail = new ArrayList<FeaderList>();

        try {
            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery("SELECT * FROM  feader where pss_ID=? order by feader_NAME", new String[]{pss_id});
            long l = cur.getCount();
            while (cur.moveToNext()) {
                FeaderList panchayat = new FeaderList();
                panchayat.setFeaderID(cur.getString(cur.getColumnIndex("feader_ID")));
                panchayat.setFeaderName(cur.getString(cur.getColumnIndex("feader_NAME")));
                pdetail.add(panchayat);
            }

            cur.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception exe) {
            exe.printStackTrace();
        }
        return pdetail;

    }

    /**
     * Deletes from shifingVerificationdetails by CON_ID, the table written by
     * insertshiftedConsumerphoto1 and read by GetconsumerforShiftingverification.
     */
    public long deletePendingUploadshiftverificationpma(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("shifingVerificationdetails", "CON_ID=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Deletes from DataForReplacementVerification by Application_no.
     */
    public long deletePendingUploadreplacementverification(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("DataForReplacementVerification", "Application_no=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Deletes from DataForReplacementVerificationjee by Application_no.
     * deleteDataFordefectivemeterReplacementjee does the same but trims the key first.
     */
    public long deletePendingUploadreplacementverificationjee(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("DataForReplacementVerificationjee", "Application_no=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Rows of DataFordefectivemeterReplacement are deleted by Con_id here, and by id in
     * deleteDataFordefectivemeterReplacement.
     */
    public long deletePendingUploadreplacement_apl(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("DataFordefectivemeterReplacement", "Con_id=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * The caller names the table, which must have an Application_no column. The name is passed to
     * SQLiteDatabase.delete as a table identifier, not as a bound value.
     */
    public long deletePendingUploadsmeterverificationbpl(String pid, String tablename) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete(tablename, "Application_no=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Deletes dues verification rows by Application_no.
     */
    public long deletePendingUploadsduesverification(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid};

            c = db.delete("DataForDuesVerification", "Application_no=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * The role decides both the query and the columns read. For "PMA", villageid filters Tola by
     * VillageID. For "JEE" or "JEEP", the same argument is used as a sub-division ID to list
     * Sections, and each section is returned as a TOLLA. For any other role the query string stays
     * empty.
     */
    public ArrayList<TOLLA> getTOLLA(String villageid, String role) {
        ArrayList<TOLLA> TOLLAArrayList = new ArrayList<TOLLA>();
        String tablename = "";
        if (role.equalsIgnoreCase("PMA")) {
            tablename = "Select TolaID, TolaName from Tola where VillageID=?";
        } else if (role.equalsIgnoreCase("JEE") || role.equalsIgnoreCase("JEEP")) {
            tablename = "Select SEC_ID, SEC_NAME from Section where SUB_DIV_ID=?";
        }

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery(tablename, new String[]{villageid});
            long x = cur.getCount();
            // looping through all rows and adding to list
            while (cur.moveToNext()) {
                TOLLA tol = new TOLLA();
                // The role is checked again for each row, so the column names read always match
                // the query chosen above.
                if (role.equalsIgnoreCase("PMA")) {
                    tol.setTOLLAID(cur.getString(cur.getColumnIndex("TolaID")));
                    tol.setTOLLAName(cur.getString(cur.getColumnIndex("TolaName")));
                    TOLLAArrayList.add(tol);
                } else if (role.equalsIgnoreCase("JEE") || role.equalsIgnoreCase("JEEP")) {
                    tol.setTOLLAID(cur.getString(cur.getColumnIndex("SEC_ID")));
                    tol.setTOLLAName(cur.getString(cur.getColumnIndex("SEC_NAME")));
                    TOLLAArrayList.add(tol);
                }

            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception exe) {
        }
        return TOLLAArrayList;
    }

    /**
     * Lists sections of a sub-division; the role argument does not change the query. The bound "?"
     * is appended to the prefix so the ID is passed as a parameter.
     */
    public ArrayList<SECTION> getsection(String villageid, String role) {
        ArrayList<SECTION> TOLLAArrayList = new ArrayList<SECTION>();
        String tablename = "Select SEC_ID, SEC_NAME from Section where SUB_DIV_ID=";

        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery(tablename + "?", new String[]{villageid});


            long x = cur.getCount();
            // looping through all rows and adding to list
            while (cur.moveToNext()) {
                SECTION tol = new SECTION();
                tol.setSECTIONID(cur.getString(cur.getColumnIndex("SEC_ID")));
                tol.setSECTIONName(cur.getString(cur.getColumnIndex("SEC_NAME")));
                TOLLAArrayList.add(tol);
            }
            cur.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception exe) {
        }
        return TOLLAArrayList;
    }

    /**
     * Blanks six name and code columns and stores rgncode in Region_Code for the user row matching
     * uid. The row count from the update is not returned, so the caller cannot tell whether the
     * user existed.
     */
    public void insertUserRegion(String rgncode, String distcode, String blkcode, String uid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("RegionCode", "");
            values.put("RegionName", "");
            values.put("DistrictCode", "");
            values.put("DistrictName", "");
            values.put("BlockCode", "");
            values.put("BlockName", "");
            values.put("Region_Code", rgncode);
            String[] whereArgs = {uid};
            long noofrws = db.update("UserDetail", values, "UserID=?", whereArgs);
            db.close();
            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for VILLAGE");
        }
    }

    /**
     * Upserts villages keyed by VillageCode, storing panid as the parent PanchayatCode. A null ID
     * or name throws at trim() and ends the batch early.
     */
    public void insertVILLAGE(ArrayList<VILLAGE> result, String panid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (VILLAGE bpiu : result) {
                ContentValues values = new ContentValues();
                values.put("VillageCode", bpiu.getVILLAGEID().trim());
                values.put("VillageName", bpiu.getVILLAGEName().trim());
                values.put("PanchayatCode", panid);
                String[] whereArgs = {bpiu.getVILLAGEID()};
                long noofrws = db.update("Village", values, "VillageCode=?", whereArgs);
                if (noofrws <= 0) {
                    db.insert("Village", null, values);
                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for VILLAGE");
        }
    }

    /**
     * Upserts consumer rows into ConsumerHistory using the pair Application_no and Tolla_id as the
     * key. The same applicant under a different tola becomes a separate row.
     */
    public void insertConsumerList(ArrayList<ConsumerInfo> result, String sactionid, String userid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (ConsumerInfo bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("Aadhar_no", bpiu.get_Aadhar_no());

                values.put("Application_no", bpiu.get_Applicant_No());
                values.put("Bill_Address", bpiu.get_BillAddress());
                values.put("Category", bpiu.get_Category());
                values.put("Cname", bpiu.get_CName());
                values.put("Load", bpiu.get_Load());
                values.put("Mobile_No", bpiu.get_Mobile_No());
                values.put("Phase", bpiu.get_Phase());
                values.put("Tolla_id", bpiu.get_Tola_Id());
                values.put("Cfname", bpiu.get_Cfname());
                values.put("Ent_Time", bpiu.get_Ent_Time());
                values.put("Section_id", bpiu.get_SectionId());
                values.put("Userid", userid);


                // The key values come from the entity unchanged, so they must match exactly what
                // an earlier download stored.
                String[] whereArgs = {bpiu.get_Applicant_No(), bpiu.get_Tola_Id()};
                long noofrws = db.update("ConsumerHistory", values, "Application_no=? AND Tolla_id=?", whereArgs);
                // Isverified 'N' and iscorrect 'M' are set only when a new row is inserted. A
                // repeat download updates the data but leaves the verification status already
                // recorded on the device. Ent_Time is already in values, so putting it again
                // changes nothing.
                if (noofrws <= 0) {
                    values.put("Ent_Time", bpiu.get_Ent_Time());
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert("ConsumerHistory", null, values);

                }

            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Counts PhotoDetails rows for an application; insertConsumerphoto keeps one row per
     * application, so callers see 0 or 1.
     */
    public long getphotocount(String applicationno) {
        long x = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select * from PhotoDetails where Application_no=?", new String[]{applicationno});
            x = cur.getCount();

            cur.close();
            db.close();

        } catch (Exception exe) {
        }

        return x;
    }

    /**
     * Counts the consumer's shifting row only if MET_PHOTO is filled, so 0 means no old-meter
     * photo has been stored yet.
     */
    public long getphotocountshiftedconsumer(String applicationno) {
        long x = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select * from DataForshifingVerification where CON_ID=? AND MET_PHOTO IS NOT NULL", new String[]{applicationno});
            x = cur.getCount();

            cur.close();
            db.close();

        } catch (Exception exe) {
        }

        return x;
    }

    /**
     * Counts the row in shifingVerificationdetails only when its shifted-meter photo is set. The
     * ID is trimmed here, unlike in the MET_PHOTO variant.
     */
    public long getphotocountshiftedconsumer1(String applicationno) {
        long x = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            String quary = "Select * from shifingVerificationdetails where CON_ID=? AND Meter_shifted_Photo IS NOT NULL";
            Cursor cur = db.rawQuery(quary, new String[]{applicationno.trim()});
            x = cur.getCount();

            cur.close();
            db.close();

        } catch (Exception exe) {
        }

        return x;
    }

    /**
     * Stores three Base64-decoded photos per application in one PhotoDetails row. Every list
     * element writes to that same row, so with several elements the last one's photos remain.
     */
    public void insertConsumerphoto(ArrayList<Photodetails> result, String applicationno) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (Photodetails bpiu : result) {

                ContentValues values = new ContentValues();
                // Base64.DEFAULT accepts line-wrapped input. Malformed Base64 throws
                // IllegalArgumentException, which is caught and logged, and the rest of the batch
                // is skipped.
                byte[] photo = Base64.decode(bpiu.get_Aadhar_photo(), Base64.DEFAULT);

                values.put("Aadharphoto", photo);
                values.put("Addressphoto", Base64.decode(bpiu.get_AddressPhoto(), Base64.DEFAULT));
                values.put("Consumerphoto", Base64.decode(bpiu.get_ConsumerPhoto(), Base64.DEFAULT));
                values.put("Application_no", applicationno);


                String[] whereArgs = {applicationno};
                long noofrws = db.update("PhotoDetails", values, "Application_no=? ", whereArgs);
                if (noofrws <= 0) {
                    db.insert("PhotoDetails", null, values);
                }

            }
            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Upserts shifting survey data into the table named by the caller. waterproofbox,
     * shiftingpossible, safespace, meter make and userid are trimmed, so a null in any of them
     * throws and ends the batch at that element.
     */
    public void insertdataforverificationshifting(ArrayList<ConsumerInfoformaterverificationshifting> result, String sactionid, String userid, String tablename) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (ConsumerInfoformaterverificationshifting bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("ADDRESS", bpiu.get_Address());
                values.put("CFH_NAME", bpiu.get_cfhname());
                values.put("CNAME", bpiu.get_Cname());
                values.put("CON_ID", bpiu.get_Conid());
                values.put("MOBILE_NO", bpiu.get_Mobile_No());
                values.put("SECTION_ID", bpiu.get_SectionId());
                values.put("VILL_CODE", bpiu.get_Village_Code());
                values.put("METER_NO", bpiu.get_Meter_no());
                values.put("waterproofbox", bpiu.get_waterproofbox().trim());
                values.put("shiftingpossible", bpiu.get_shiftingpossible().trim());
                values.put("safesapceavailable", bpiu.get_safespace().trim());
                values.put("Userid", userid.trim());
                values.put("matermakeLandT", bpiu.get_meternakeLandT().trim());


                // The key is the pair CON_ID and METER_NO, so the same consumer with a different
                // meter number becomes a second row.
                String[] whereArgs = {bpiu.get_Conid(), bpiu.get_Meter_no()};
                long noofrws = db.update(tablename, values, "CON_ID=? AND METER_NO=?", whereArgs);

                // Verification flags are set only on insert, leaving the status of existing rows
                // as it was.
                if (noofrws <= 0) {
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert(tablename, null, values);

                }

            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Same key and upsert rules as insertdataforverificationshifting, but it stores location, tola
     * and six fitting check fields instead of the site assessment answers.
     */
    public void insertshiftingforverificationshifting(ArrayList<ConsumerInfoformaterverificationshifting> result, String sactionid, String userid, String tablename) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (ConsumerInfoformaterverificationshifting bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("ADDRESS", bpiu.get_Address());
                values.put("CFH_NAME", bpiu.get_cfhname());
                values.put("CNAME", bpiu.get_Cname());
                values.put("CON_ID", bpiu.get_Conid());
                values.put("MOBILE_NO", bpiu.get_Mobile_No());
                values.put("SECTION_ID", bpiu.get_SectionId());
                values.put("VILL_CODE", bpiu.get_Village_Code());
                values.put("METER_NO", bpiu.get_Meter_no());
                values.put("LATITUDE", bpiu.get_Latitude());
                values.put("TOLA_CODE", bpiu.get_Tola_Id());
                values.put("Userid", userid);
                values.put("isearth_clamp", bpiu.get_isearthclamp());
                values.put("is_cheera", bpiu.get_ischeera());
                values.put("is_service_bracket", bpiu.get_isservicebracket());
                values.put("is_ser_wire", bpiu.get_isservicewire());
                values.put("is_bearer_wire", bpiu.get_isbearerwire());
                values.put("is_mccb", bpiu.get_ismccb());


                String[] whereArgs = {bpiu.get_Conid(), bpiu.get_Meter_no()};
                long noofrws = db.update(tablename, values, "CON_ID=? AND METER_NO=?", whereArgs);

                if (noofrws <= 0) {
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert(tablename, null, values);

                }

            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Decodes one Base64 photo into the MET_PHOTO column of the shifting row for a CON_ID. Decode
     * or SQL errors are logged and reported with a short Toast through myContext.
     */
    public void insertshiftedConsumerphoto(String result, String applicationno) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();
            byte[] data = Base64.decode(result, Base64.DEFAULT);
            values.put("MET_PHOTO", data);


            String[] whereArgs = {applicationno};
            long noofrws = db.update("DataForshifingVerification", values, "CON_ID=? ", whereArgs);
            if (noofrws <= 0) {
                db.insert("DataForshifingVerification", null, values);
            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
            Toast.makeText(myContext, "Not Converted to byte or Sql Error !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Builds one ContentValues from all supplied photos and then writes it in a single update or
     * insert keyed by CON_ID.
     */
    public void insertshiftedConsumerphoto1(ArrayList<ShiftedPhotoDetails> result, String applicationno) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();


            // OLD_METER_PHOTO goes to MET_PHOTO and NEW_METER_PHOTO goes to Meter_shifted_Photo;
            // any other type is ignored. If the same type appears twice, the later photo replaces
            // the earlier one in values.
            for (ShiftedPhotoDetails photo : result) {
                if (photo.getPhoto_types().equalsIgnoreCase("OLD_METER_PHOTO")) {
                    byte[] data = Base64.decode(photo.getPhoto(), Base64.DEFAULT);
                    values.put("MET_PHOTO", data);
                } else if (photo.getPhoto_types().equalsIgnoreCase("NEW_METER_PHOTO")) {
                    byte[] data = Base64.decode(photo.getPhoto(), Base64.DEFAULT);
                    values.put("Meter_shifted_Photo", data);

                }
            }


            String[] whereArgs = {applicationno};
            long noofrws = db.update("shifingVerificationdetails", values, "CON_ID=? ", whereArgs);
            if (noofrws <= 0) {
                db.insert("shifingVerificationdetails", null, values);
            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
            Toast.makeText(myContext, "Not Converted to byte or Sql Error !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Counts the replacement photo row for a consumer only when tkcphoto is set, which lets
     * callers check that the TKC meter photo was saved.
     */
    public long getphotocountreplacementapl(String applicationno) {
        long x = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select Id from PhotoDetailsreplacement where Con_id=? AND tkcphoto IS NOT NULL", new String[]{applicationno});
            x = cur.getCount();

            cur.close();
            db.close();

        } catch (Exception exe) {
        }

        return x;
    }

    /**
     * Each photo string is turned into a Bitmap by Utiilties.StringToBitMap, passed to
     * GenerateThumbnail with 500 and 500, and stored as the bytes from bitmaptoByte.
     * TKC_METER_PHOTO goes to tkcphoto and PMA_METER_PHOTO to pmaphoto.
     */
    public void insertreplacementphoto(ArrayList<ShiftedPhotoDetails> result, String applicationno) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();


            for (ShiftedPhotoDetails photo : result) {
                byte[] fin_bytes;
                if (photo.getPhoto_types().equalsIgnoreCase("TKC_METER_PHOTO")) {
                    Bitmap bmp = Utiilties.StringToBitMap(photo.getPhoto());
                    Bitmap fbmap = Utiilties.GenerateThumbnail(bmp, 500, 500);
                    fin_bytes = Utiilties.bitmaptoByte(fbmap);
                    values.put("tkcphoto", fin_bytes);
                } else if (photo.getPhoto_types().equalsIgnoreCase("PMA_METER_PHOTO")) {
                    Bitmap bmp = Utiilties.StringToBitMap(photo.getPhoto());
                    Bitmap fbmap = Utiilties.GenerateThumbnail(bmp, 500, 500);
                    fin_bytes = Utiilties.bitmaptoByte(fbmap);
                    values.put("pmaphoto", fin_bytes);

                }
            }

            String[] whereArgs = {applicationno};
            long noofrws = db.update("PhotoDetailsreplacement", values, "Con_id=? ", whereArgs);
            if (noofrws <= 0) {
                // Con_id is added only on the insert path, because the update already finds the
                // row through it.
                values.put("Con_id", applicationno);
                db.insert("PhotoDetailsreplacement", null, values);
            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
            Toast.makeText(myContext, "Not Converted to byte or Sql Error !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Generic metered-verification upsert into a caller-named table, keyed by Application_no and
     * Tolla_id. New rows start with Isverified 'N' and iscorrect 'M'.
     */
    public void insertdataforverification(UserInfo userInfo, ArrayList<ConsumerInfoformaterverification> result, String sactionid, String userid, String tablename) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (ConsumerInfoformaterverification bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("Aadhar_no", bpiu.get_Aadhar_no());

                values.put("Application_no", bpiu.get_Applicant_No());
                values.put("Bill_Address", bpiu.get_BillAddress());
                values.put("Category", bpiu.get_Category());
                values.put("Cname", bpiu.get_CName());
                values.put("Load", bpiu.get_Load());
                values.put("Mobile_No", bpiu.get_Mobile_No());
                values.put("Phase", bpiu.get_Phase());
                values.put("Tolla_id", bpiu.get_Tola_Id());
                values.put("Cfname", bpiu.get_Cfname());
                values.put("Ent_Time", bpiu.get_Ent_Time());
                values.put("Section_id", bpiu.get_SectionId());
                values.put("Userid", userid);


                values.put("Meter_no", bpiu.get_Meter_Number());
                values.put("Meter_make", bpiu.get_Meter_Make());
                values.put("Multiplier_Factor", bpiu.get_Multiplier_Factor());
                values.put("Meter_Installer", bpiu.get_Meter_Installer());

                // Matches the key used by getdataforverification, which lists rows by Tolla_id or
                // Section_id.
                String[] whereArgs = {bpiu.get_Applicant_No(), bpiu.get_Tola_Id()};
                long noofrws = db.update(tablename, values, "Application_no=? AND Tolla_id=?", whereArgs);

                if (noofrws <= 0) {
                    values.put("Ent_Time", bpiu.get_Ent_Time());
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert(tablename, null, values);

                }
            }
            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Reads one consumer from the named table by Con_id; the name is placed directly into the SQL,
     * so it must be an existing table with these columns. Returns null when nothing matches. A
     * missing column or table throws to the caller because nothing catches it here.
     */
    public ConsumerInfo Getdataforunmeterallotment(String applicationno, String Tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        ConsumerInfo coninfo = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + Tablename + " WHERE Con_id=?", new String[]{String.valueOf(applicationno)});
        int x = cursor.getCount();


        while (cursor.moveToNext()) {
            coninfo = new ConsumerInfo();
            coninfo.set_Aadhar_no(cursor.getString(cursor.getColumnIndex("Aadhar_no")));
            coninfo.set_BillAddress(cursor.getString(cursor.getColumnIndex("Bill_Address")));
            coninfo.set_Category(cursor.getString(cursor.getColumnIndex("Category")));
            coninfo.set_CName(cursor.getString(cursor.getColumnIndex("Cname")));
            coninfo.set_Load(cursor.getString(cursor.getColumnIndex("Load")));
            coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("Mobile_No")));
            coninfo.set_Phase(cursor.getString(cursor.getColumnIndex("Phase")));
            coninfo.set_Cfname(cursor.getString(cursor.getColumnIndex("Cfname")));
            coninfo.set_SectionId(cursor.getString(cursor.getColumnIndex("Section_id")));
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return coninfo;

    }

    /**
     * Upserts unmetered allotment rows keyed by Con_id and Section_id. sub_div_id comes from the
     * logged-in user rather than from each record, so all rows of one call share it.
     */
    public void insertdataforunmeterallotment(UserInfo userInfo, ArrayList<ConsumerInfo> result, String sactionid, String userid, String tablename) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (ConsumerInfo bpiu : result) {
                ContentValues values = new ContentValues();
                values.put("Con_id", bpiu.get_Applicant_No());
                values.put("sub_div_id", userInfo.get_subdivid());
                values.put("Bill_Address", bpiu.get_BillAddress());
                values.put("Category", bpiu.get_Category());
                values.put("Cname", bpiu.get_CName());
                values.put("Load", bpiu.get_Load());
                values.put("Mobile_No", bpiu.get_Mobile_No());
                values.put("Phase", bpiu.get_Phase());
                values.put("Tolla_id", bpiu.get_Tola_Id());
                values.put("Cfname", bpiu.get_Cfname());
                values.put("Section_id", bpiu.get_SectionId());
                values.put("Userid", userid);


                String[] whereArgs = {bpiu.get_Applicant_No(), bpiu.get_SectionId()};
                long noofrws = db.update(tablename, values, "Con_id=? AND Section_id=?", whereArgs);

                if (noofrws <= 0) {
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert(tablename, null, values);

                }

            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Replacement verification upsert keyed by Application_no and Tolla_id. Along with the new
     * meter data it stores the old meter number, final reading and seal numbers, and the constype
     * and hint pair described next.
     */
    public void insertdataforverificationreplacement(ArrayList<ConsumerInfoformaterverificationreplacement> result, String sactionid, String userid, String tablename, String constype, String hint) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (ConsumerInfoformaterverificationreplacement bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("Aadhar_no", bpiu.get_Aadhar_no());

                values.put("Application_no", bpiu.get_Applicant_No());
                values.put("Bill_Address", bpiu.get_BillAddress());
                values.put("Category", bpiu.get_Category());
                values.put("Cname", bpiu.get_CName());
                values.put("Load", bpiu.get_Load());
                values.put("Mobile_No", bpiu.get_Mobile_No());
                values.put("Phase", bpiu.get_Phase());
                values.put("Tolla_id", bpiu.get_Tola_Id());
                values.put("Cfname", bpiu.get_Cfname());
                values.put("Ent_Time", bpiu.get_Ent_Time());
                values.put("Section_id", bpiu.get_SectionId());
                values.put("Userid", userid);


                values.put("Meter_no", bpiu.get_Meter_Number());
                values.put("Meter_make", bpiu.get_Meter_Make());
                values.put("Multiplier_Factor", bpiu.get_Multiplier_Factor());
                values.put("Meter_Installer", bpiu.get_Meter_Installer());

                values.put("old_meter_no", bpiu.get_old_Meter_Number());
                values.put("final_reading", bpiu.get_final_reading());
                values.put("body_seal_no", bpiu.get_body_seal_no());
                // Maps the consumer type to constype and hint. "APL_UM" is stored as constype "UM"
                // with hint "R". "MR_PC" is stored as constype "MR_PC" with hint "MR_PC". Any
                // other value, for example "BPL", is stored as given with hint "R".
                if (constype.equalsIgnoreCase("APL_UM")) {
                    values.put("constype", "UM");
                    values.put("hint", "R");
                } else if (constype.equalsIgnoreCase("MR_PC")) {
                    values.put("constype", constype);
                    values.put("hint", "MR_PC");
                } else {
                    values.put("constype", constype);
                    values.put("hint", "R");
                }
                values.put("terminal_seal_no", bpiu.get_terminal_seal_no());


                String[] whereArgs = {bpiu.get_Applicant_No(), bpiu.get_Tola_Id()};
                long noofrws = db.update(tablename, values, "Application_no=? AND Tolla_id=?", whereArgs);

                if (noofrws <= 0) {
                    values.put("Ent_Time", bpiu.get_Ent_Time());
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert(tablename, null, values);

                }

            }
            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Same fields as insertdataforverificationreplacement but keyed by Application_no and
     * Section_id, with constype stored exactly as passed and no hint column written.
     */
    public void insertdataforaplreplacementvefication(ArrayList<ConsumerInfoformaterverificationreplacement> result, String sactionid, String userid, String tablename, String constype) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (ConsumerInfoformaterverificationreplacement bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("Aadhar_no", bpiu.get_Aadhar_no());

                values.put("Application_no", bpiu.get_Applicant_No());
                values.put("Bill_Address", bpiu.get_BillAddress());
                values.put("Category", bpiu.get_Category());
                values.put("Cname", bpiu.get_CName());
                values.put("Load", bpiu.get_Load());
                values.put("Mobile_No", bpiu.get_Mobile_No());
                values.put("Phase", bpiu.get_Phase());
                values.put("Tolla_id", bpiu.get_Tola_Id());
                values.put("Cfname", bpiu.get_Cfname());
                values.put("Ent_Time", bpiu.get_Ent_Time());
                values.put("Section_id", bpiu.get_SectionId());
                values.put("Userid", userid);


                values.put("Meter_no", bpiu.get_Meter_Number());
                values.put("Meter_make", bpiu.get_Meter_Make());
                values.put("Multiplier_Factor", bpiu.get_Multiplier_Factor());
                values.put("Meter_Installer", bpiu.get_Meter_Installer());

                values.put("old_meter_no", bpiu.get_old_Meter_Number());
                values.put("final_reading", bpiu.get_final_reading());
                values.put("body_seal_no", bpiu.get_body_seal_no());
                values.put("constype", constype);
                values.put("terminal_seal_no", bpiu.get_terminal_seal_no());


                String[] whereArgs = {bpiu.get_Applicant_No(), bpiu.get_SectionId()};
                long noofrws = db.update(tablename, values, "Application_no=? AND Section_id=?", whereArgs);

                if (noofrws <= 0) {
                    values.put("Ent_Time", bpiu.get_Ent_Time());
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert(tablename, null, values);
                }
            }
            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Reads the shifting record for a consumer from DataForshifingVerification, including the site
     * assessment answers. Returns null when no row matches.
     */
    public ConsumerInfoformaterverificationshifting GetconsumerShifting(String applicationno) {

        SQLiteDatabase db = this.getReadableDatabase();
        ConsumerInfoformaterverificationshifting coninfo = null;
        Cursor cursor = db.rawQuery("SELECT * FROM DataForshifingVerification WHERE CON_ID=?", new String[]{String.valueOf(applicationno)});
        int x = cursor.getCount();


        while (cursor.moveToNext()) {
            coninfo = new ConsumerInfoformaterverificationshifting();
            coninfo.set_Conid(cursor.getString(cursor.getColumnIndex("CON_ID")));
            coninfo.set_Address(cursor.getString(cursor.getColumnIndex("ADDRESS")));
            coninfo.set_Cname(cursor.getString(cursor.getColumnIndex("CNAME")));
            coninfo.set_cfhname(cursor.getString(cursor.getColumnIndex("CFH_NAME")));
            coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
            coninfo.set_Meter_no(cursor.getString(cursor.getColumnIndex("METER_NO")));
            coninfo.set_waterproofbox(cursor.getString(cursor.getColumnIndex("waterproofbox")));
            coninfo.set_shiftingpossible(cursor.getString(cursor.getColumnIndex("shiftingpossible")));
            coninfo.set_safespace(cursor.getString(cursor.getColumnIndex("safesapceavailable")));
            coninfo.set_meternakeLandT(cursor.getString(cursor.getColumnIndex("matermakeLandT")));
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return coninfo;

    }

    /**
     * Reads the fitting check fields from shifingVerificationdetails. The last matching row is
     * returned, or null when none match.
     */
    public ConsumerInfoformaterverificationshifting GetconsumerforShiftingverification(String applicationno) {

        SQLiteDatabase db = this.getReadableDatabase();
        ConsumerInfoformaterverificationshifting coninfo = null;
        Cursor cursor = db.rawQuery("SELECT * FROM shifingVerificationdetails WHERE CON_ID=?", new String[]{String.valueOf(applicationno)});
        int x = cursor.getCount();


        while (cursor.moveToNext()) {
            coninfo = new ConsumerInfoformaterverificationshifting();
            coninfo.set_Conid(cursor.getString(cursor.getColumnIndex("CON_ID")));
            coninfo.set_Address(cursor.getString(cursor.getColumnIndex("ADDRESS")));
            coninfo.set_Cname(cursor.getString(cursor.getColumnIndex("CNAME")));
            coninfo.set_cfhname(cursor.getString(cursor.getColumnIndex("CFH_NAME")));
            coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("MOBILE_NO")));
            coninfo.set_Meter_no(cursor.getString(cursor.getColumnIndex("METER_NO")));
            coninfo.set_Latitude(cursor.getString(cursor.getColumnIndex("LATITUDE")));
            coninfo.set_SectionId(cursor.getString(cursor.getColumnIndex("SECTION_ID")));
            coninfo.set_isearthclamp(cursor.getString(cursor.getColumnIndex("isearth_clamp")));
            coninfo.set_ischeera(cursor.getString(cursor.getColumnIndex("is_cheera")));
            coninfo.set_isservicebracket(cursor.getString(cursor.getColumnIndex("is_service_bracket")));
            coninfo.set_isservicewire(cursor.getString(cursor.getColumnIndex("is_ser_wire")));
            coninfo.set_isbearerwire(cursor.getString(cursor.getColumnIndex("is_bearer_wire")));
            coninfo.set_ismccb(cursor.getString(cursor.getColumnIndex("is_mccb")));
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return coninfo;

    }

    /**
     * Unmetered verification upsert into DataForunmeterVerification, keyed by Application_no and
     * Tolla_id, which also stores the village ID and name.
     */
    public void insertdataforunmeterverification(ArrayList<ConsumerInfoforunmeterdataverification> result, String sactionid, String userid) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (ConsumerInfoforunmeterdataverification bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("Aadhar_no", bpiu.get_Aadhar_no());

                values.put("Application_no", bpiu.get_Applicant_No());
                values.put("Bill_Address", bpiu.get_BillAddress());
                values.put("Category", bpiu.get_Category());
                values.put("Cname", bpiu.get_CName());
                values.put("Load", bpiu.get_Load());
                values.put("Mobile_No", bpiu.get_Mobile_No());
                values.put("Phase", bpiu.get_Phase());
                values.put("Tolla_id", bpiu.get_Tola_Id());
                values.put("Cfname", bpiu.get_Cfname());
                values.put("Ent_Time", bpiu.get_Ent_Time());
                values.put("Section_id", bpiu.get_SectionId());
                values.put("village_id", bpiu.get_Village_id());
                values.put("village_name", bpiu.get_Village_name());
                values.put("Userid", userid);


                String[] whereArgs = {bpiu.get_Applicant_No(), bpiu.get_Tola_Id()};
                long noofrws = db.update("DataForunmeterVerification", values, "Application_no=? AND Tolla_id=?", whereArgs);

                if (noofrws <= 0) {
                    values.put("Ent_Time", bpiu.get_Ent_Time());
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert("DataForunmeterVerification", null, values);

                }
            }
            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Reads one unmetered record by Application_no; the village fields written by
     * insertdataforunmeterverification are not read back.
     */
    public ConsumerInfoforunmeterdataverification Getdataforverificationunmeter(String applicationno) {

        SQLiteDatabase db = this.getReadableDatabase();
        ConsumerInfoforunmeterdataverification coninfo = null;
        Cursor cursor = db.rawQuery("SELECT * FROM DataForunmeterVerification WHERE Application_no=?", new String[]{String.valueOf(applicationno)});
        int x = cursor.getCount();


        while (cursor.moveToNext()) {
            coninfo = new ConsumerInfoforunmeterdataverification();
            coninfo.set_Aadhar_no(cursor.getString(cursor.getColumnIndex("Aadhar_no")));
            coninfo.set_Applicant_No(cursor.getString(cursor.getColumnIndex("Application_no")));
            coninfo.set_BillAddress(cursor.getString(cursor.getColumnIndex("Bill_Address")));
            coninfo.set_Category(cursor.getString(cursor.getColumnIndex("Category")));
            coninfo.set_CName(cursor.getString(cursor.getColumnIndex("Cname")));
            coninfo.set_Load(cursor.getString(cursor.getColumnIndex("Load")));
            coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("Mobile_No")));
            coninfo.set_Phase(cursor.getString(cursor.getColumnIndex("Phase")));
            coninfo.set_Cfname(cursor.getString(cursor.getColumnIndex("Cfname")));
            coninfo.set_Tola_Id(cursor.getString(cursor.getColumnIndex("Tolla_id")));
            coninfo.set_SectionId(cursor.getString(cursor.getColumnIndex("Section_id")));
            coninfo.set_Ent_Time(cursor.getString(cursor.getColumnIndex("Ent_Time")));
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return coninfo;

    }

    /**
     * Fixed-table variant of insertdataforverification that writes BPL records to
     * BplDataForVerification with the same key and the same defaults for new rows.
     */
    public void insertbpldataforverification(ArrayList<ConsumerInfoformaterverification> result, String sactionid, String userid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (ConsumerInfoformaterverification bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("Aadhar_no", bpiu.get_Aadhar_no());

                values.put("Application_no", bpiu.get_Applicant_No());
                values.put("Bill_Address", bpiu.get_BillAddress());
                values.put("Category", bpiu.get_Category());
                values.put("Cname", bpiu.get_CName());
                values.put("Load", bpiu.get_Load());
                values.put("Mobile_No", bpiu.get_Mobile_No());
                values.put("Phase", bpiu.get_Phase());
                values.put("Tolla_id", bpiu.get_Tola_Id());
                values.put("Cfname", bpiu.get_Cfname());
                values.put("Ent_Time", bpiu.get_Ent_Time());
                values.put("Section_id", bpiu.get_SectionId());
                values.put("Userid", userid);


                values.put("Meter_no", bpiu.get_Meter_Number());
                values.put("Meter_make", bpiu.get_Meter_Make());
                values.put("Multiplier_Factor", bpiu.get_Multiplier_Factor());
                values.put("Meter_Installer", bpiu.get_Meter_Installer());


                String[] whereArgs = {bpiu.get_Applicant_No(), bpiu.get_Tola_Id()};
                long noofrws = db.update("BplDataForVerification", values, "Application_no=? AND Tolla_id=?", whereArgs);

                if (noofrws <= 0) {
                    values.put("Ent_Time", bpiu.get_Ent_Time());
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert("BplDataForVerification", null, values);

                }
            }
            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Dues upsert into DataForDuesVerification keyed by Application_no and Tolla_id, which also
     * stores the dues amount and remarks.
     */
    public void insertdataforverificationdues(ArrayList<ConsumerInfoforduesverification> result, String sactionid, String userid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (ConsumerInfoforduesverification bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("Aadhar_no", bpiu.get_Aadhar_no());

                values.put("Application_no", bpiu.get_Applicant_No());
                values.put("Bill_Address", bpiu.get_BillAddress());
                values.put("Category", bpiu.get_Category());
                values.put("Cname", bpiu.get_CName());
                values.put("Load", bpiu.get_Load());
                values.put("Mobile_No", bpiu.get_Mobile_No());
                values.put("Phase", bpiu.get_Phase());
                values.put("Tolla_id", bpiu.get_Tola_Id());
                values.put("Cfname", bpiu.get_Cfname());
                values.put("Ent_Time", bpiu.get_Ent_Time());
                values.put("Section_id", bpiu.get_SectionId());
                values.put("Userid", userid);


                values.put("Meter_no", bpiu.get_Meter_Number());
                values.put("Meter_make", bpiu.get_Meter_Make());
                values.put("Multiplier_Factor", bpiu.get_Multiplier_Factor());
                values.put("Meter_Installer", bpiu.get_Meter_Installer());
                values.put("dues_amount", bpiu.get_dues_amount());
                values.put("dues_remarks", bpiu.get_dues_remarks());

                String[] whereArgs = {bpiu.get_Applicant_No(), bpiu.get_Tola_Id()};
                long noofrws = db.update("DataForDuesVerification", values, "Application_no=? AND Tolla_id=?", whereArgs);

                if (noofrws <= 0) {
                    // New dues rows get rejecteddatadues 'N' instead of the Isverified and
                    // iscorrect defaults used by the other verification tables.
                    values.put("rejecteddatadues", "N");

                    db.insert("DataForDuesVerification", null, values);

                }
            }
            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Upserts meter books by Book_NO. Userid is written only on insert, so a book first saved for
     * one user keeps that owner when another user's download updates it.
     */
    public void insertbook(ArrayList<Book> result, String sactionid, String userid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            for (Book bpiu : result) {

                ContentValues values = new ContentValues();
                values.put("Book_NO", bpiu.getBook_no());
                values.put("Subdiv_id", bpiu.getSub_div());

                String[] whereArgs = {bpiu.getBook_no()};
                long noofrws = db.update("Book_List", values, "Book_NO=? ", whereArgs);

                // Book_NO and Subdiv_id are put again with the same values, and only Userid is new
                // on this path.
                if (noofrws <= 0) {
                    values.put("Book_NO", bpiu.getBook_no());
                    values.put("Subdiv_id", bpiu.getSub_div());
                    values.put("Userid", userid);
                    db.insert("Book_List", null, values);

                }
            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }


    /**
     * Reads one ConsumerHistory row by Application_no. If several tola rows share the number, the
     * last one read is returned; if none match, null.
     */
    public ConsumerInfo GetconsumerDetails(String applicationno) {

        SQLiteDatabase db = this.getReadableDatabase();
        ConsumerInfo coninfo = null;
        Cursor cursor = db.rawQuery("SELECT * FROM ConsumerHistory WHERE Application_no=?", new String[]{String.valueOf(applicationno)});
        int x = cursor.getCount();


        while (cursor.moveToNext()) {
            coninfo = new ConsumerInfo();
            coninfo.set_Aadhar_no(cursor.getString(cursor.getColumnIndex("Aadhar_no")));
            coninfo.set_Applicant_No(cursor.getString(cursor.getColumnIndex("Application_no")));
            coninfo.set_BillAddress(cursor.getString(cursor.getColumnIndex("Bill_Address")));
            coninfo.set_Category(cursor.getString(cursor.getColumnIndex("Category")));
            coninfo.set_CName(cursor.getString(cursor.getColumnIndex("Cname")));
            coninfo.set_Load(cursor.getString(cursor.getColumnIndex("Load")));
            coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("Mobile_No")));
            coninfo.set_Phase(cursor.getString(cursor.getColumnIndex("Phase")));
            coninfo.set_Cfname(cursor.getString(cursor.getColumnIndex("Cfname")));
            coninfo.set_Tola_Id(cursor.getString(cursor.getColumnIndex("Tolla_id")));
            coninfo.set_SectionId(cursor.getString(cursor.getColumnIndex("Section_id")));
            coninfo.set_Ent_Time(cursor.getString(cursor.getColumnIndex("Ent_Time")));
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return coninfo;

    }

    /**
     * Reads a metered verification record from a caller-named table. Exceptions while reading are
     * printed and the method returns whatever was built, often null, after the finally block
     * closes the cursor and connection.
     */
    public ConsumerInfoformaterverification Getdataforverification(UserInfo userInfo, String applicationno, String Tablename) {

        Cursor cursor = null;
        SQLiteDatabase db = null;
        ConsumerInfoformaterverification coninfo = null;
        try {
            db = this.getReadableDatabase();
            cursor = db.rawQuery("SELECT * FROM " + Tablename + " WHERE Application_no=?", new String[]{String.valueOf(applicationno)});
            int x = cursor.getCount();


            while (cursor.moveToNext()) {
                coninfo = new ConsumerInfoformaterverification();
                coninfo.set_Aadhar_no(cursor.getString(cursor.getColumnIndex("Aadhar_no")));
                coninfo.set_Applicant_No(cursor.getString(cursor.getColumnIndex("Application_no")));
                coninfo.set_BillAddress(cursor.getString(cursor.getColumnIndex("Bill_Address")));
                coninfo.set_Category(cursor.getString(cursor.getColumnIndex("Category")));
                coninfo.set_CName(cursor.getString(cursor.getColumnIndex("Cname")));
                coninfo.set_Load(cursor.getString(cursor.getColumnIndex("Load")));
                coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("Mobile_No")));
                coninfo.set_Phase(cursor.getString(cursor.getColumnIndex("Phase")));
                coninfo.set_Cfname(cursor.getString(cursor.getColumnIndex("Cfname")));
                coninfo.set_Tola_Id(cursor.getString(cursor.getColumnIndex("Tolla_id")));
                coninfo.set_SectionId(cursor.getString(cursor.getColumnIndex("Section_id")));
                coninfo.set_Ent_Time(cursor.getString(cursor.getColumnIndex("Ent_Time")));
                coninfo.set_Meter_Number(cursor.getString(cursor.getColumnIndex("Meter_no")));
                coninfo.set_Meter_Make(cursor.getString(cursor.getColumnIndex("Meter_make")));
                coninfo.set_Meter_Installer(cursor.getString(cursor.getColumnIndex("Meter_Installer")));
            }
        } catch (Exception exe) {
            exe.printStackTrace();
        } finally {

            cursor.close();
            db.close();
            this.getReadableDatabase().close();
        }
        return coninfo;

    }

    /**
     * Replacement counterpart of Getdataforverification, which also returns constype, old meter
     * number, final reading and both seal numbers.
     */
    public ConsumerInfoformaterverificationreplacement Getdataforverificationreplacement(String applicationno, String Tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        ConsumerInfoformaterverificationreplacement coninfo = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + Tablename + " WHERE Application_no=?", new String[]{String.valueOf(applicationno)});
        int x = cursor.getCount();


        while (cursor.moveToNext()) {
            coninfo = new ConsumerInfoformaterverificationreplacement();
            coninfo.set_Aadhar_no(cursor.getString(cursor.getColumnIndex("Aadhar_no")));
            coninfo.set_Applicant_No(cursor.getString(cursor.getColumnIndex("Application_no")));
            coninfo.set_BillAddress(cursor.getString(cursor.getColumnIndex("Bill_Address")));
            coninfo.set_Category(cursor.getString(cursor.getColumnIndex("Category")));
            coninfo.set_CName(cursor.getString(cursor.getColumnIndex("Cname")));
            coninfo.set_Load(cursor.getString(cursor.getColumnIndex("Load")));
            coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("Mobile_No")));
            coninfo.set_Phase(cursor.getString(cursor.getColumnIndex("Phase")));
            coninfo.set_Cfname(cursor.getString(cursor.getColumnIndex("Cfname")));
            coninfo.set_Tola_Id(cursor.getString(cursor.getColumnIndex("Tolla_id")));
            coninfo.set_SectionId(cursor.getString(cursor.getColumnIndex("Section_id")));
            coninfo.set_Ent_Time(cursor.getString(cursor.getColumnIndex("Ent_Time")));
            coninfo.set_Meter_Number(cursor.getString(cursor.getColumnIndex("Meter_no")));
            coninfo.set_Meter_Make(cursor.getString(cursor.getColumnIndex("Meter_make")));
            coninfo.set_constype(cursor.getString(cursor.getColumnIndex("constype")));
            coninfo.set_Meter_Installer(cursor.getString(cursor.getColumnIndex("Meter_Installer")));
            coninfo.set_old_Meter_Number(cursor.getString(cursor.getColumnIndex("old_meter_no")));
            coninfo.set_final_reading(cursor.getString(cursor.getColumnIndex("final_reading")));
            coninfo.set_body_seal_no(cursor.getString(cursor.getColumnIndex("body_seal_no")));
            coninfo.set_terminal_seal_no(cursor.getString(cursor.getColumnIndex("terminal_seal_no")));
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return coninfo;

    }

    /**
     * Upserts defective-meter replacement records into a caller-named table, keyed by Con_id and
     * Section_id. New rows get Isverified 'N' and iscorrect 'M'.
     */
    public void insertdataforverificationreplacement_apl(ArrayList<ConsumerInfoforreplacement_apl> result, String sactionid, String userid, String tablename, String constype) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (ConsumerInfoforreplacement_apl bpiu : result) {

                ContentValues values = new ContentValues();


                values.put("Con_id", bpiu.get_Aadhar_no());
                values.put("METER_INSTALL_DATE", bpiu.getMeter_installation_date());
                values.put("Bill_Address", bpiu.get_BillAddress());
                values.put("Category", bpiu.get_Category());
                values.put("Cname", bpiu.get_CName());
                values.put("Load", bpiu.get_Load());
                values.put("Mobile_No", bpiu.get_Mobile_No());
                values.put("Phase", bpiu.get_Phase());
                values.put("Cfname", bpiu.get_Cfname());
                values.put("Section_id", bpiu.get_SectionId());
                values.put("Userid", userid);


                values.put("Meter_no", bpiu.get_Meter_Number());
                values.put("sub_div_id", bpiu.get_Sub_div_id());
                values.put("Sub_div_name", bpiu.get_sub_div_name());


                values.put("Village_id", bpiu.get_village_id());
                values.put("Village_name", bpiu.get_village_name());
                values.put("Div_id", bpiu.get_Div_id());
                values.put("div_name", bpiu.get_Div_Name());


                String[] whereArgs = {bpiu.get_Aadhar_no(), bpiu.get_SectionId()};
                long noofrws = db.update(tablename, values, "Con_id=? AND Section_id=?", whereArgs);

                if (noofrws <= 0) {
                    values.put("Isverified", "N");
                    values.put("iscorrect", "M");

                    db.insert(tablename, null, values);

                }
            }
            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
        }

    }

    /**
     * Looks up a replacement record by its Aadhar_no column in the named table and fills the seal
     * and type fields. Returns null when no row matches.
     */
    public ConsumerInfoforreplacement_apl Getdataforverificationreplacement_apl_cerification(String applicationno, String Tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        ConsumerInfoforreplacement_apl coninfo = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + Tablename + " WHERE Aadhar_no=?", new String[]{String.valueOf(applicationno)});
        int x = cursor.getCount();


        while (cursor.moveToNext()) {
            coninfo = new ConsumerInfoforreplacement_apl();
            coninfo.set_Aadhar_no(cursor.getString(cursor.getColumnIndex("Aadhar_no")));
            coninfo.set_BillAddress(cursor.getString(cursor.getColumnIndex("Bill_Address")));
            coninfo.set_Category(cursor.getString(cursor.getColumnIndex("Category")));
            coninfo.set_CName(cursor.getString(cursor.getColumnIndex("Cname")));
            coninfo.set_Load(cursor.getString(cursor.getColumnIndex("Load")));
            coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("Mobile_No")));
            coninfo.set_Phase(cursor.getString(cursor.getColumnIndex("Phase")));
            coninfo.set_Cfname(cursor.getString(cursor.getColumnIndex("Cfname")));
            coninfo.set_SectionId(cursor.getString(cursor.getColumnIndex("Section_id")));
            coninfo.set_Meter_Number(cursor.getString(cursor.getColumnIndex("Meter_no")));
            coninfo.set_constype(cursor.getString(cursor.getColumnIndex("constype")));
            coninfo.set_body_seal_no(cursor.getString(cursor.getColumnIndex("body_seal_no")));
            coninfo.set_terminal_seal_no(cursor.getString(cursor.getColumnIndex("terminal_seal_no")));
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return coninfo;

    }

    /**
     * Reads by Con_id and puts that value back through set_Aadhar_no, mirroring
     * insertdataforverificationreplacement_apl, which stores get_Aadhar_no() as Con_id.
     */
    public ConsumerInfoforreplacement_apl Getdataforverificationreplacement_apl(String applicationno, String Tablename) {

        SQLiteDatabase db = this.getReadableDatabase();
        ConsumerInfoforreplacement_apl coninfo = null;
        Cursor cursor = db.rawQuery("SELECT * FROM " + Tablename + " WHERE Con_id=?", new String[]{String.valueOf(applicationno)});
        int x = cursor.getCount();


        while (cursor.moveToNext()) {
            coninfo = new ConsumerInfoforreplacement_apl();
            coninfo.set_Aadhar_no(cursor.getString(cursor.getColumnIndex("Con_id")));
            coninfo.setMeter_installation_date(cursor.getString(cursor.getColumnIndex("METER_INSTALL_DATE")));
            coninfo.set_BillAddress(cursor.getString(cursor.getColumnIndex("Bill_Address")));
            coninfo.set_Category(cursor.getString(cursor.getColumnIndex("Category")));
            coninfo.set_CName(cursor.getString(cursor.getColumnIndex("Cname")));
            coninfo.set_Load(cursor.getString(cursor.getColumnIndex("Load")));
            coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("Mobile_No")));
            coninfo.set_Phase(cursor.getString(cursor.getColumnIndex("Phase")));
            coninfo.set_Cfname(cursor.getString(cursor.getColumnIndex("Cfname")));
            coninfo.set_village_id(cursor.getString(cursor.getColumnIndex("Village_id")));
            coninfo.set_SectionId(cursor.getString(cursor.getColumnIndex("Section_id")));
            coninfo.set_village_name(cursor.getString(cursor.getColumnIndex("Village_name")));
            coninfo.set_Meter_Number(cursor.getString(cursor.getColumnIndex("Meter_no")));
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return coninfo;

    }

    /**
     * Reads one dues record by Application_no into a metered verification entity, for the same
     * Application_no that insertdataforverificationdues stored.
     */
    public ConsumerInfoformaterverification Getdataforverificationdues(String applicationno) {

        SQLiteDatabase db = this.getReadableDatabase();
        ConsumerInfoformaterverification coninfo = null;
        Cursor cursor = db.rawQuery("SELECT * FROM DataForDuesVerification WHERE Application_no=?", new String[]{String.valueOf(applicationno)});
        int x = cursor.getCount();


        while (cursor.moveToNext()) {
            coninfo = new ConsumerInfoformaterverification();
            coninfo.set_Aadhar_no(cursor.getString(cursor.getColumnIndex("Aadhar_no")));
            coninfo.set_Applicant_No(cursor.getString(cursor.getColumnIndex("Application_no")));
            coninfo.set_BillAddress(cursor.getString(cursor.getColumnIndex("Bill_Address")));
            coninfo.set_Category(cursor.getString(cursor.getColumnIndex("Category")));
            coninfo.set_CName(cursor.getString(cursor.getColumnIndex("Cname")));
            coninfo.set_Load(cursor.getString(cursor.getColumnIndex("Load")));
            coninfo.set_Mobile_No(cursor.getString(cursor.getColumnIndex("Mobile_No")));
            coninfo.set_Phase(cursor.getString(cursor.getColumnIndex("Phase")));
            coninfo.set_Cfname(cursor.getString(cursor.getColumnIndex("Cfname")));
            coninfo.set_Tola_Id(cursor.getString(cursor.getColumnIndex("Tolla_id")));
            coninfo.set_SectionId(cursor.getString(cursor.getColumnIndex("Section_id")));
            coninfo.set_Ent_Time(cursor.getString(cursor.getColumnIndex("Ent_Time")));
            coninfo.set_Meter_Number(cursor.getString(cursor.getColumnIndex("dues_amount")));
            coninfo.set_Meter_Make(cursor.getString(cursor.getColumnIndex("dues_remarks")));
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return coninfo;

    }

    /**
     * Upserts meters by Meter_Num. Is_Installed is set to 'N' on updates too, so downloading the
     * list again makes any matching meter show up in getMeterList as available.
     */
    public void insertMeterList(ArrayList<MeterDetails> result, String sactionid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (MeterDetails bpiu : result) {
                ContentValues values = new ContentValues();
                values.put("Meter_Num", bpiu.get_METER_SLNO());
                values.put("Meter_Make", bpiu.get_MAKE());
                values.put("Section_ID", sactionid);
                values.put("Is_Installed", "N");

                String[] whereArgs = {bpiu.get_METER_SLNO()};
                long noofrws = db.update("MeterList", values, "Meter_Num=? ", whereArgs);
                if (noofrws <= 0) {
                    db.insert("MeterList", null, values);
                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for MeterList");
        }

    }

    /**
     * Upserts panchayats keyed by PanchayatCode; the sectionid argument is not stored, and
     * SectionCode comes from each entity.
     */
    public void insertPANCHAYAT(ArrayList<PANCHAYATList> result, String sectionid) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (PANCHAYATList bpiu : result) {
                ContentValues values = new ContentValues();
                values.put("PanchayatCode", bpiu.getPANCHAYATID().trim());
                values.put("PanchayatName", bpiu.getPANCHAYATName().trim());
                values.put("PanchayatNameHnd", bpiu.getPANCHAYATNameHN().trim());
                values.put("SectionCode", bpiu.getBLOCKCODE().trim());
                String[] whereArgs = {bpiu.getPANCHAYATID()};
                long noofrws = db.update("PanchayatList", values, "PanchayatCode=?", whereArgs);
                if (noofrws <= 0) {
                    db.insert("PanchayatList", null, values);
                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for Panchayat");
        }


    }

    /**
     * Upserts tolas keyed by the trimmed TolaID and stores panid as VillageID, which getTOLLA
     * filters on for the PMA role.
     */
    public void insertTOLLA(ArrayList<TOLLA> result, String panid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (TOLLA tolla : result) {

                ContentValues values = new ContentValues();
                values.put("VillageID", panid);
                values.put("TolaID", tolla.getTOLLAID().trim());
                values.put("TolaName", tolla.getTOLLAName().trim());
                String[] whereArgs = {tolla.getTOLLAID().trim()};
                long noofrws = db.update("Tola", values, "TolaID=?", whereArgs);
                if (noofrws <= 0) {
                    db.insert("Tola", null, values);
                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for TOLA");
        }

    }


    /**
     * Counts DataDetails rows; it returns 0 if the query fails.
     */
    public int getcount() {
        int x = 0;
        try {
            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("SELECT id From DataDetails", null);

            x = cur.getCount();

            cur.close();
            db.close();
            this.getReadableDatabase().close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return x;
    }

    /**
     * fieldObjectName is used as a column name and objectName is bound as the value. The result is
     * true only if at least one PendingUploads row matches.
     */
    public boolean checkIfExists(String objectName, String fieldObjectName) {

        boolean recordExists = false;

        SQLiteDatabase db = this.getReadableDatabase();

        String queryQ = "SELECT SurveyID FROM PendingUploads WHERE " + fieldObjectName + " = ?";

        Cursor cursor = db.rawQuery(queryQ, new String[]{String.valueOf(objectName)});

        if (cursor != null) {
            if (cursor.getCount() > 0) {
                recordExists = true;
            }
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return recordExists;
    }

    /**
     * Runs a contains search on any SurveyDataVillWise column and returns that column's values.
     * For example, searchTerm "12" becomes "%12%", which matches "0123" and "120".
     */
    public ArrayList<MyObject> read(String searchTerm, String fieldObjectName) {

        ArrayList<MyObject> recordsList = new ArrayList<MyObject>();


        String sql = "";
        sql += "SELECT * FROM SurveyDataVillWise ";
        sql += " WHERE " + fieldObjectName + " LIKE ?";

        SQLiteDatabase db = this.getReadableDatabase();


        Cursor cursor = db.rawQuery(sql, new String[]{"%" + searchTerm + "%"});

        // moveToFirst returns false for an empty result, so the do-while never runs on zero rows.
        if (cursor.moveToFirst()) {
            do {
                String objectName = cursor.getString(cursor.getColumnIndex(fieldObjectName));
                MyObject myObject = new MyObject(objectName);
                recordsList.add(myObject);

            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        this.getReadableDatabase().close();

        return recordsList;
    }

    /**
     * Inserts a bare ConsumerHistory row holding only OldMeterNum and ConsumerID. It returns the
     * new row ID, -1 if SQLite rejects the insert, or 0 if an exception is thrown.
     */
    public long insertConsumerOldNewMeterData(ConsumerInfo result) {

        long c = 0;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();

            values.put("OldMeterNum", result.get_Applicant_No());
            values.put("ConsumerID", result.get_Aadhar_no());


            c = db.insert("ConsumerHistory", null, values);

            this.getWritableDatabase().close();
            db.close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Callers can use a count of 0 to decide that a panchayat's villages still need to be
     * downloaded.
     */
    public long getVillageCount(String panid) {
        long x = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select * from Village where PanchayatCode=?", new String[]{panid});
            x = cur.getCount();

            cur.close();
            db.close();

        } catch (Exception exe) {
        }
        return x;
    }

    /**
     * Returns the SEC_NAME for a section ID, or "" when it is not found or the query fails; if
     * several rows match, the last one wins.
     */
    public String getSectionname(String sectioncode) {

        String Sectionname = "";
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery("Select * from Section where SEC_ID=?", new String[]{sectioncode});
            long x = cur.getCount();
            while (cur.moveToNext()) {
                Sectionname = cur.getString(cur.getColumnIndex("SEC_NAME"));
            }
            cur.close();
            db.close();

        } catch (Exception exe) {
        }
        return Sectionname;
    }

    /**
     * Returns book numbers for a user with the placeholder " Select Book " inserted at index 0
     * after the rows are read. For example, rows B1 and B2 give [" Select Book ", "B1", "B2"].
     */
    public ArrayList<String> getbook(String userid) {

        ArrayList<String> booklist = new ArrayList<String>();
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery("Select * from Book_List where Userid=?", new String[]{userid});
            long l = cur.getCount();
            while (cur.moveToNext()) {

                booklist.add(cur.getString(cur.getColumnIndex("Book_NO")));
            }
            // Placed first so a spinner built from this list shows the prompt before any real
            // book. If the query throws, this line is skipped and the list is empty.
            booklist.add(0, " Select Book ");
            cur.close();
            db.close();


        } catch (Exception exe) {

        }
        return booklist;

    }

    /**
     * Builds a comma list of unverified application numbers for a tola (PMA) or a section (JEE),
     * followed by "_" and the Ent_Time of the last row read. Any other role leaves the query
     * string empty.
     */
    public String getconsumerlist(String tollaid, String role) {
        String Sectionname = "";
        String clause = "";
        String time = "";
        if (role.equalsIgnoreCase("PMA")) {
            clause = "Select * from ConsumerHistory where Tolla_id=? And Isverified='N'";
        } else if (role.equalsIgnoreCase("JEE")) {
            clause = "Select * from ConsumerHistory where Section_id=? And Isverified='N'";
        }
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery(clause, new String[]{tollaid});
            long l = cur.getCount();
            while (cur.moveToNext()) {
                // Each ID is prepended, so the list comes out in reverse cursor order with a
                // trailing comma. For example, rows A then B give "B,A," and the method returns
                // "B,A,_" followed by B's Ent_Time. With no rows the result is "_".
                Sectionname = cur.getString(cur.getColumnIndex("Application_no")) + "," + Sectionname;
                time = cur.getString(cur.getColumnIndex("Ent_Time"));
            }
            cur.close();
            db.close();

        } catch (Exception exe) {
        }
        return Sectionname + "_" + time;
    }

    /**
     * Same string format as getconsumerlist but for a caller-named table, with no Isverified
     * filter. The role comes from UserInfo and, unlike getTOLLA, "JEEP" is not matched.
     */
    public String getdataforverification(UserInfo user, String Tollaid, String tablename) {
        String Sectionname = "";
        String clause = "";
        String time = "";
        if (user.get_role().equalsIgnoreCase("PMA")) {
            clause = "Select * from " + tablename + " where Tolla_id=?";
        } else if (user.get_role().equalsIgnoreCase("JEE")) {
            clause = "Select * from " + tablename + " where Section_id=?";
        }
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery(clause, new String[]{Tollaid});
            long l = cur.getCount();
            while (cur.moveToNext()) {
                Sectionname = cur.getString(cur.getColumnIndex("Application_no")) + "," + Sectionname;
                time = cur.getString(cur.getColumnIndex("Ent_Time"));
            }
            cur.close();
            db.close();

        } catch (Exception exe) {
        }
        return Sectionname + "_" + time;
    }

    /**
     * Fixed-table form of getdataforverification for DataForunmeterVerification, with the same
     * "ids,_time" result.
     */
    public String getdataforunmeterverification(UserInfo user, String Tollaid) {
        String Sectionname = "";
        String clause = "";
        String time = "";
        if (user.get_role().equalsIgnoreCase("PMA")) {
            clause = "Select * from DataForunmeterVerification where Tolla_id=?";
        } else if (user.get_role().equalsIgnoreCase("JEE")) {
            clause = "Select * from DataForunmeterVerification where Section_id=?";
        }
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery(clause, new String[]{Tollaid});
            long l = cur.getCount();
            while (cur.moveToNext()) {
                Sectionname = cur.getString(cur.getColumnIndex("Application_no")) + "," + Sectionname;
                time = cur.getString(cur.getColumnIndex("Ent_Time"));
            }
            cur.close();
            db.close();

        } catch (Exception exe) {
        }
        return Sectionname + "_" + time;
    }

    /**
     * Same result format for DataForDuesVerification, so callers split on "_" and then on "," the
     * same way.
     */
    public String getdataforverificationdues(UserInfo user, String Tollaid) {
        String Sectionname = "";
        String clause = "";
        String time = "";
        if (user.get_role().equalsIgnoreCase("PMA")) {
            clause = "Select * from DataForDuesVerification where Tolla_id=?";
        } else if (user.get_role().equalsIgnoreCase("JEE")) {
            clause = "Select * from DataForDuesVerification where Section_id=?";
        }
        try {

            SQLiteDatabase db = this.getReadableDatabase();
            Cursor cur = db.rawQuery(clause, new String[]{Tollaid});
            long l = cur.getCount();
            while (cur.moveToNext()) {
                Sectionname = cur.getString(cur.getColumnIndex("Application_no")) + "," + Sectionname;
                time = cur.getString(cur.getColumnIndex("Ent_Time"));
            }
            cur.close();
            db.close();

        } catch (Exception exe) {
        }
        return Sectionname + "_" + time;
    }

    /**
     * Upserts sections keyed by the trimmed SEC_ID under the given sub-division, matching the
     * columns read by getsection and getTOLLA.
     */
    public void insertSection(ArrayList<SECTION> result, String subdivid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (SECTION tolla : result) {

                ContentValues values = new ContentValues();
                values.put("SUB_DIV_ID", subdivid);
                values.put("SEC_ID", tolla.getSECTIONID().trim());
                values.put("SEC_NAME", tolla.getSECTIONName().trim());
                String[] whereArgs = {tolla.getSECTIONID().trim()};
                long noofrws = db.update("Section", values, "SEC_ID=?", whereArgs);
                if (noofrws <= 0) {
                    db.insert("Section", null, values);
                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for TOLA");
        }

    }

    /**
     * Writes the same columns as insertTOLLA with the same key, so the two methods can be used in
     * place of each other.
     */
    public void inserttolla(ArrayList<TOLLA> result, String subdivid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (TOLLA tolla : result) {

                ContentValues values = new ContentValues();
                values.put("VillageID", subdivid);
                values.put("TolaID", tolla.getTOLLAID().trim());
                values.put("TolaName", tolla.getTOLLAName().trim());
                String[] whereArgs = {tolla.getTOLLAID().trim()};
                long noofrws = db.update("Tola", values, "TolaID=?", whereArgs);
                if (noofrws <= 0) {
                    db.insert("Tola", null, values);
                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for TOLA");
        }

    }

    /**
     * Upserts TKC rows by the trimmed id2. The return value reflects only the last entity: the
     * rows it updated, or its new row ID. An empty list or an early exception leaves -1.
     */
    public long saveTKC(ArrayList<TKCEntity> tkcEntities) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (TKCEntity tkcEntity : tkcEntities) {
                ContentValues values = new ContentValues();

                values.put("id2", tkcEntity.getId().trim());

                values.put("name", tkcEntity.getName().trim());
                values.put("sub_div_id", tkcEntity.getSub_id().trim());

                String[] whereArgs = {tkcEntity.getId().trim()};
                c = db.update("TKC", values, "id2=?", whereArgs);
                if (c <= 0) {

                    c = db.insert("TKC", null, values);


                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for TOLA");
        }
        return c;
    }

    /**
     * The list always starts with a placeholder whose id and sub_id are "0" and whose name is
     * "Select TKC", followed by the stored rows of the sub-division. Callers can treat id "0" as
     * nothing selected.
     */
    public ArrayList<TKCEntity> GetAllTKC(String sub_id) {
        ArrayList<TKCEntity> tkcEntities = new ArrayList<>();
        TKCEntity tkcEntity2 = new TKCEntity();
        tkcEntity2.setId("0");
        tkcEntity2.setName("Select TKC");
        tkcEntity2.setSub_id("0");
        tkcEntities.add(tkcEntity2);
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM TKC WHERE sub_div_id=?", new String[]{sub_id.trim()});
        while (cursor.moveToNext()) {
            TKCEntity tkcEntity = new TKCEntity();
            tkcEntity.setId(cursor.getString(cursor.getColumnIndex("id2")));

            tkcEntity.setName(cursor.getString(cursor.getColumnIndex("name")));
            tkcEntity.setSub_id(cursor.getString(cursor.getColumnIndex("sub_div_id")));
            tkcEntities.add(tkcEntity);
        }
        cursor.close();
        db.close();
        this.getReadableDatabase().close();
        return tkcEntities;
    }

    /**
     * Counts TKC rows for a sub-division; callers can use 0 to decide that the list still needs to
     * be downloaded.
     */
    public long getTKCCount(String sub_div_id) {

        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM TKC WHERE sub_div_id=?", new String[]{String.valueOf(sub_div_id)});
        long x = cursor.getCount();
        cursor.close();
        return x;
    }

    /**
     * Trims the application number before deleting from DataForReplacementVerificationjee.
     */
    public long deleteDataFordefectivemeterReplacementjee(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid.trim()};

            c = db.delete("DataForReplacementVerificationjee", "Application_no=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
            exe.printStackTrace();
        }
        return c;
    }

    /**
     * Deletes by the table's id column instead of Con_id, trimming the key first.
     */
    public long deleteDataFordefectivemeterReplacement(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid.trim()};

            c = db.delete("DataFordefectivemeterReplacement", "id=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Trims the key and deletes the PMA copy of a replacement verification by Application_no.
     */
    public long deleteDataFordefectivemeterReplacement_pma(String pid) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            String[] DeleteWhere = {pid.trim()};

            c = db.delete("DataForReplacementVerificationpma", "Application_no=?", DeleteWhere);
            db.close();
            this.getWritableDatabase().close();

        } catch (Exception exe) {
        }
        return c;
    }

    /**
     * Copies unmetered consumers into UMConsumerListforverificationPMA, tagged with the user's
     * role and ID, keyed by applicant number and section. Every field is trimmed, so a null field
     * throws, and the rows already written stay while the rest are skipped.
     */
    public long insertdataforUMConsumerVarification(ArrayList<ConsumerInfoformaterverificationreplacement> result, UserInfo userInfo) {
        long c = -1;
        try {
            SQLiteDatabase db = this.getWritableDatabase();

            for (ConsumerInfoformaterverificationreplacement tkcEntity : result) {
                ContentValues values = new ContentValues();
                values.put("_Aadhar_no", tkcEntity.get_Aadhar_no().trim());
                values.put("_Applicant_No", tkcEntity.get_Applicant_No().trim());
                values.put("_BillAddress", tkcEntity.get_BillAddress().trim());
                values.put("_Category", tkcEntity.get_Category().trim());
                values.put("_CName", tkcEntity.get_CName().trim());
                values.put("_Load", tkcEntity.get_Load().trim());
                values.put("_Mobile_No", tkcEntity.get_Mobile_No().trim());
                values.put("_Phase", tkcEntity.get_Phase().trim());
                values.put("_Response_Msg", tkcEntity.get_Response_Msg().trim());
                values.put("_Tola_Id", tkcEntity.get_Tola_Id().trim());
                values.put("_Cfname", tkcEntity.get_Cfname().trim());
                values.put("_SectionId", tkcEntity.get_SectionId().trim());
                values.put("_Ent_Time", tkcEntity.get_Ent_Time().trim());
                values.put("_Meter_Make", tkcEntity.get_Meter_Make().trim());
                values.put("_Meter_Installer", tkcEntity.get_Meter_Installer().trim());
                values.put("_Meter_Number", tkcEntity.get_Meter_Number().trim());
                values.put("_Multiplier_Factor", tkcEntity.get_Multiplier_Factor().trim());
                values.put("_old_Meter_Number", tkcEntity.get_old_Meter_Number().trim());
                values.put("_final_reading", tkcEntity.get_final_reading().trim());
                values.put("role", userInfo.get_role());
                values.put("uid", userInfo.get_UserID());


                // The update matches on applicant and section only, not on uid or role, so a row
                // already stored by another user is updated and takes on the current user's role
                // and uid.
                String[] whereArgs = {tkcEntity.get_Applicant_No().trim(), tkcEntity.get_SectionId().trim()};
                c = db.update("UMConsumerListforverificationPMA", values, "_Applicant_No=? AND _SectionId=?", whereArgs);
                if (c <= 0) {

                    c = db.insert("UMConsumerListforverificationPMA", null, values);

                }


            }

            db.close();

            this.getWritableDatabase().close();


        } catch (Exception exe) {
            Log.e("ERROR 1", exe.getLocalizedMessage());
            Log.e("ERROR 2", exe.getMessage());
            Log.e("ERROR 3", " WRITING DATA in LOCAL DB for TOLA");
        }
        return c;
    }

    /**
     * isverified chooses the filter. "" returns all rows of this user and role. "Y" or "N" filters
     * on the verified column. Any other text is matched exactly against the mobile number or the
     * applicant number, so "98" finds only a value equal to "98", not one that contains it.
     */
    public ArrayList<ConsumerInfoformaterverificationreplacement> getUMConsumerVarification(String isverified, UserInfo userInfo) {
        ArrayList<ConsumerInfoformaterverificationreplacement> cons = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = this.getReadableDatabase();

            if (isverified.equals(""))
                cur = db.rawQuery("SELECT * From UMConsumerListforverificationPMA where uid=? and role=?", new String[]{userInfo.get_UserID().trim(), userInfo.get_role().trim()});
            else if (isverified.equals("Y") || isverified.equals("N"))
                cur = db.rawQuery("SELECT * From UMConsumerListforverificationPMA where verified=? and uid=? and role=?", new String[]{isverified, userInfo.get_UserID().trim(), userInfo.get_role().trim()});
            else {
                // free-text search on mobile number or application number
                String query = "SELECT * From UMConsumerListforverificationPMA where uid=? and role=? and (_Mobile_No=? or _Applicant_No=?)";
                // The search text is bound twice, once for each column in the OR.
                cur = db.rawQuery(query, new String[]{userInfo.get_UserID().trim(), userInfo.get_role().trim(), isverified, isverified});
            }
            while (cur.moveToNext()) {
                ConsumerInfoformaterverificationreplacement con = new ConsumerInfoformaterverificationreplacement();
                con.set_Aadhar_no(cur.getString(cur.getColumnIndex("_Aadhar_no")));
                con.set_Applicant_No(cur.getString(cur.getColumnIndex("_Applicant_No")));
                con.set_BillAddress(cur.getString(cur.getColumnIndex("_BillAddress")));
                con.set_Category(cur.getString(cur.getColumnIndex("_Category")));
                con.set_CName(cur.getString(cur.getColumnIndex("_CName")));
                con.set_Load(cur.getString(cur.getColumnIndex("_Load")));
                con.set_Mobile_No(cur.getString(cur.getColumnIndex("_Mobile_No")));
                con.set_Phase(cur.getString(cur.getColumnIndex("_Phase")));
                con.set_Response_Msg(cur.getString(cur.getColumnIndex("_Response_Msg")));
                con.set_Tola_Id(cur.getString(cur.getColumnIndex("_Tola_Id")));
                con.set_Cfname(cur.getString(cur.getColumnIndex("_Cfname")));
                con.set_SectionId(cur.getString(cur.getColumnIndex("_SectionId")));
                con.set_Ent_Time(cur.getString(cur.getColumnIndex("_Ent_Time")));
                con.set_Meter_Make(cur.getString(cur.getColumnIndex("_Meter_Make")));
                con.set_Meter_Installer(cur.getString(cur.getColumnIndex("_Meter_Installer")));
                con.set_Meter_Number(cur.getString(cur.getColumnIndex("_Meter_Number")));
                con.set_Multiplier_Factor(cur.getString(cur.getColumnIndex("_Multiplier_Factor")));
                con.set_old_Meter_Number(cur.getString(cur.getColumnIndex("_old_Meter_Number")));
                con.set_final_reading(cur.getString(cur.getColumnIndex("_final_reading")));
                con.set_is_varified(cur.getString(cur.getColumnIndex("verified")));
                con.setRemarks(cur.getString(cur.getColumnIndex("remarks")));
                con.setLatitude(cur.getString(cur.getColumnIndex("lat")));
                con.setLogitude(cur.getString(cur.getColumnIndex("lang")));
                con.setMeter_status(cur.getString(cur.getColumnIndex("meter_status")));

                cons.add(con);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            cur.close();
            db.close();
            this.getReadableDatabase().close();
        }

        return cons;

    }


    /**
     * Records the PMA's visit for one applicant and section: photo bytes, remarks, coordinates and
     * meter status. verified is set to "Y" whatever verified_ok says. The return value is the
     * number of rows updated, so 0 means no match.
     */
    public long verifyUnmeterUserByPMA(String verified_ok, byte[] bytes, String app_no, String sec_id, String rem, String latitude, String longitude) {

        long c = 0;

        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put("met_img", bytes);
            values.put("verified", "Y");
            values.put("remarks", rem);
            values.put("lat", latitude);
            values.put("lang", longitude);
            values.put("meter_status", verified_ok);

            String[] whereArgs = {app_no, sec_id};
            c = db.update("UMConsumerListforverificationPMA", values, "_Applicant_No=? AND _SectionId=?", whereArgs);


        } catch (Exception e) {
            e.printStackTrace();
        }
        return c;
    }

    /**
     * Reads the next upload batch: rows of this user and role that already have a meter image.
     */
    public ArrayList<ConsumerInfoformaterverificationreplacement> getUMConsumerVarificationUpload(UserInfo userInfo) {
        ArrayList<ConsumerInfoformaterverificationreplacement> cons = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = this.getReadableDatabase();

            // LIMIT 5 caps each batch at five rows, so callers loop, uploading and deleting each
            // batch, until this returns an empty list.
            cur = db.rawQuery("SELECT _Applicant_No,remarks,lat,lang,_SectionId,meter_status,met_img" +
                    " From UMConsumerListforverificationPMA where uid=? and role=? and met_img IS NOT NULL LIMIT 5", new String[]{userInfo.get_UserID().trim(), userInfo.get_role().trim()});


            while (cur.moveToNext()) {
                ConsumerInfoformaterverificationreplacement con = new ConsumerInfoformaterverificationreplacement();
                con.set_Applicant_No(cur.getString(cur.getColumnIndex("_Applicant_No")));
                con.set_SectionId(cur.getString(cur.getColumnIndex("_SectionId")));
                con.setMeter_status(cur.getString(cur.getColumnIndex("meter_status")));
                con.setRemarks(cur.getString(cur.getColumnIndex("remarks")));
                con.setLatitude(cur.getString(cur.getColumnIndex("lat")));
                con.setLogitude(cur.getString(cur.getColumnIndex("lang")));
                // The image blob is sent as Base64 with NO_WRAP, giving one line with no newlines;
                // a null blob becomes "".
                con.setImg(!cur.isNull(cur.getColumnIndex("met_img")) ? Base64.encodeToString(cur.getBlob(cur.getColumnIndex("met_img")), Base64.NO_WRAP) : "");
                cons.add(con);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            cur.close();
            db.close();
            this.getReadableDatabase().close();
        }

        return cons;

    }

    /**
     * Deletes the applicant's PMA row. Only if something was deleted and role equals "JEE"
     * exactly, with case counted, is the matching UMConsForVarificationJEE row deleted too, and
     * then the result is that second count.
     */
    public long deleteUM_PMA_JEE_VARIFIED_DATA(String ac_no, String role) {
        long c = -1;
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();

            String[] DeleteWhere = {ac_no.trim()};
            DeleteWhere[0] = ac_no.trim();
            c = db.delete("UMConsumerListforverificationPMA", "_Applicant_No=?", DeleteWhere);
            if (c > 0 && (role.equals("JEE"))) {
                c = db.delete("UMConsForVarificationJEE", "ack_no=?", DeleteWhere);
            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            return c;
        } finally {
            db.close();
        }
        return c;
    }

    /**
     * Counts the row only if a TKC meter photo is stored for the applicant, so a result of 1 means
     * the photo exists.
     */
    public long get_um_photocountvariJEE(String applicationno) {
        long x = 0;
        try {

            SQLiteDatabase db = this.getReadableDatabase();

            Cursor cur = db.rawQuery("Select _Applicant_No from UMConsumerListforverificationPMA where _Applicant_No=? AND TKC_METER_PHOTO IS NOT NULL", new String[]{applicationno});
            x = cur.getCount();

            cur.close();
            db.close();

        } catch (Exception exe) {
        }
        return x;
    }

    /**
     * Same thumbnail conversion as insertreplacementphoto, but the TKC and PMA photos go to
     * UMConsumerListforverificationPMA, matched by applicant, uid and role.
     */
    public void insertreplacementphotoUM(ArrayList<ShiftedPhotoDetails> result, String applicationno, UserInfo userInfo) {

        try {
            SQLiteDatabase db = this.getWritableDatabase();

            ContentValues values = new ContentValues();

            byte[] fin_bytes;
            for (ShiftedPhotoDetails photo : result) {
                if (photo.getPhoto_types().equalsIgnoreCase("TKC_METER_PHOTO")) {
                    Bitmap bmp = Utiilties.StringToBitMap(photo.getPhoto());
                    Bitmap fbmap = Utiilties.GenerateThumbnail(bmp, 500, 500);
                    fin_bytes = Utiilties.bitmaptoByte(fbmap);
                    values.put("TKC_METER_PHOTO", fin_bytes);
                } else if (photo.getPhoto_types().equalsIgnoreCase("PMA_METER_PHOTO")) {
                    Bitmap bmp = Utiilties.StringToBitMap(photo.getPhoto());
                    Bitmap fbmap = Utiilties.GenerateThumbnail(bmp, 500, 500);
                    fin_bytes = Utiilties.bitmaptoByte(fbmap);
                    values.put("PMA_METER_PHOTO", fin_bytes);

                }
            }

            // When no row matches, the insert copies the key values into _Applicant_No, Con_id,
            // uid and role so later lookups by applicant and user find the new row.
            String[] whereArgs = {applicationno, userInfo.get_UserID().trim(), userInfo.get_role().trim()};
            long noofrws = db.update("UMConsumerListforverificationPMA", values, "_Applicant_No=? and uid=? and role=?", whereArgs);
            if (noofrws <= 0) {
                values.put("Con_id", applicationno);
                values.put("_Applicant_No", applicationno);
                values.put("uid", whereArgs[1]);
                values.put("role", whereArgs[2]);
                db.insert("UMConsumerListforverificationPMA", null, values);
            }

            db.close();

            this.getWritableDatabase().close();

        } catch (Exception exe) {
            Log.e("ERROR 2", exe.getMessage());
            Toast.makeText(myContext, "Not Converted to byte or Sql Error !", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Reads up to five JEE verification rows of the user whose body seal number is filled, and
     * Base64-encodes the photo with NO_WRAP for upload.
     */
    public ArrayList<UMDataVarificationByJEE_Entity> getUMConsumerVarificationUploadJEE(UserInfo userInfo) {
        ArrayList<UMDataVarificationByJEE_Entity> cons = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        try {
            db = this.getReadableDatabase();

            // Filtered by uid only, without role, unlike the PMA upload query.
            cur = db.rawQuery("SELECT * From UMConsForVarificationJEE where uid=? and body_seal_no IS NOT NULL LIMIT 5", new String[]{userInfo.get_UserID().trim()});

            while (cur.moveToNext()) {
                UMDataVarificationByJEE_Entity con = new UMDataVarificationByJEE_Entity();
                con.setAck_no(cur.getString(cur.getColumnIndex("ack_no")));
                con.setIsCorrect(cur.getString(cur.getColumnIndex("isCorrect")));
                con.setRemarks(cur.getString(cur.getColumnIndex("remarks")));
                con.setBook_no(cur.getString(cur.getColumnIndex("book_no")));
                con.setIsmetOnload(cur.getString(cur.getColumnIndex("ismetOnload")));
                con.setMeter_verf_photo(!cur.isNull(cur.getColumnIndex("meter_verf_photo")) ? Base64.encodeToString(cur.getBlob(cur.getColumnIndex("meter_verf_photo")), Base64.NO_WRAP) : "");
                con.setLongitude(cur.getString(cur.getColumnIndex("longitude")));
                con.setLatitude(cur.getString(cur.getColumnIndex("latitude")));
                con.setEarth_clamp_with_nut_bolt(cur.getString(cur.getColumnIndex("earth_clamp_with_nut_bolt")));
                con.setCheera_rag_anchor_bolt(cur.getString(cur.getColumnIndex("cheera_rag_anchor_bolt")));
                con.setServ_bracket(cur.getString(cur.getColumnIndex("serv_bracket")));
                con.setServ_wire_earth_wire(cur.getString(cur.getColumnIndex("serv_wire_earth_wire")));
                con.setBearer_wire_spod_insul(cur.getString(cur.getColumnIndex("bearer_wire_spod_insul")));
                con.setMccb_with_board(cur.getString(cur.getColumnIndex("mccb_with_board")));
                con.setBody_seal_no(cur.getString(cur.getColumnIndex("body_seal_no")));
                con.setTerm_seal_no(cur.getString(cur.getColumnIndex("term_seal_no")));
                cons.add(con);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            cur.close();
            db.close();
            this.getReadableDatabase().close();
        }

        return cons;

    }

    /**
     * Returns the JEE verification saved for one acknowledgement number, or null if there is none.
     * If several rows match, the last one read is returned.
     */
    public UMDataVarificationByJEE_Entity getVarificationDetailsJee(String app_no) {
        UMDataVarificationByJEE_Entity con = null;
        Cursor cur = null;
        SQLiteDatabase db = null;
        try {
            db = this.getReadableDatabase();
            String query = "select * from UMConsForVarificationJEE where ack_no=?";
            cur = db.rawQuery(query, new String[]{app_no.trim()});
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    con = new UMDataVarificationByJEE_Entity();
                    con.setAck_no(cur.getString(cur.getColumnIndex("ack_no")));
                    con.setIsCorrect(cur.getString(cur.getColumnIndex("isCorrect")));
                    con.setRemarks(cur.getString(cur.getColumnIndex("remarks")));
                    con.setBook_no(cur.getString(cur.getColumnIndex("book_no")));
                    con.setIsmetOnload(cur.getString(cur.getColumnIndex("ismetOnload")));
                    // The photo blob is converted with Utiilties.BitArrayToString here, not with
                    // the Base64 NO_WRAP call used in the upload query.
                    con.setMeter_verf_photo(!cur.isNull(cur.getColumnIndex("meter_verf_photo")) ? Utiilties.BitArrayToString(cur.getBlob(cur.getColumnIndex("meter_verf_photo"))) : "");
                    con.setLongitude(cur.getString(cur.getColumnIndex("longitude")));
                    con.setLatitude(cur.getString(cur.getColumnIndex("latitude")));
                    con.setEarth_clamp_with_nut_bolt(cur.getString(cur.getColumnIndex("earth_clamp_with_nut_bolt")));
                    con.setCheera_rag_anchor_bolt(cur.getString(cur.getColumnIndex("cheera_rag_anchor_bolt")));
                    con.setServ_bracket(cur.getString(cur.getColumnIndex("serv_bracket")));
                    con.setServ_wire_earth_wire(cur.getString(cur.getColumnIndex("serv_wire_earth_wire")));
                    con.setBearer_wire_spod_insul(cur.getString(cur.getColumnIndex("bearer_wire_spod_insul")));
                    con.setMccb_with_board(cur.getString(cur.getColumnIndex("mccb_with_board")));
                    con.setBody_seal_no(cur.getString(cur.getColumnIndex("body_seal_no")));
                    con.setTerm_seal_no(cur.getString(cur.getColumnIndex("term_seal_no")));

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.close();
            cur.close();
        }
        return con;
    }

    /**
     * Returns how many rows the JEE upload query would return. Because the same LIMIT 5 query is
     * used, the result is at most 5, so it shows whether a batch is pending rather than the total.
     */
    public long getUMConsumerVarificationUploadJEECount(UserInfo userInfo) {
        ArrayList<UMDataVarificationByJEE_Entity> cons = new ArrayList<>();
        SQLiteDatabase db = null;
        Cursor cur = null;
        long x = 0;
        try {
            db = this.getReadableDatabase();


            cur = db.rawQuery("SELECT * From UMConsForVarificationJEE where uid=? and body_seal_no IS NOT NULL LIMIT 5", new String[]{userInfo.get_UserID().trim()});


            x = cur.getCount();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {

            cur.close();
            db.close();
            this.getReadableDatabase().close();
        }

        return x;

    }


}
