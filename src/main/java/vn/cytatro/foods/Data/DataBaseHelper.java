/*
 * Gives read-only query access to the monan table in an SQLite file kept in the folder chosen by
 * Methods.getCacheDirectory, not in the default database location. Callers must call openDataBase
 * before any monan_ query, because those queries run on myDataBase, which stays null until then.
 * close shuts that handle and the helper's own. checkDataBase tests whether the file can be
 * opened, and each query returns a Cursor over all eight columns, which the caller must close.
 */
package vn.cytatro.foods.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.IOException;

import vn.cytatro.foods.Config.Constants;
import vn.cytatro.foods.Config.Methods;

public class DataBaseHelper extends SQLiteOpenHelper {

    public static final String KEY_ID = "_id";

    public static final String COL_MONAN_ID = "ID";
    public static final String COL_MONAN_TEN = "ten";
    public static final String COL_MONAN_ANH = "anh";
    public static final String COL_MONAN_NGUYENLIEU = "nguyenlieu";
    public static final String COL_MONAN_CACHNAU = "cachnau";
    public static final String COL_MONAN_NHOM = "nhom";
    public static final String COL_MONAN_TIM = "tim";
    public static final String COL_MONAN_MIEN = "mien";

    private static final String DATABASE_TABLE_MONAN = "monan";

    /**
     * Full path of the database file, fixed in the constructor as the chosen folder plus
     * Constants.DATABASE_NAME.
     */
    private String sDBFilePath = "";
    private final Context myContext;

    private SQLiteDatabase myDataBase;

    public DataBaseHelper(Context context) {
        super(context, Constants.DATABASE_NAME, null, 1);
        this.myContext = context;
        sDBFilePath = Methods.getCacheDirectory(context, "") + "/"
                + Constants.DATABASE_NAME;
    }

    public void createDataBase() throws IOException {
        // Opens the helper's own database before copyDataBase runs; an IOException from copying is
        // caught here, so the method then returns normally.
        this.getReadableDatabase();
        try {
            copyDataBase();
        } catch (IOException e) {

        }
    }

    /**
     * Opens the file read-only only to test it and closes it at once; a missing or unreadable file
     * throws SQLiteException, which leaves checkDB null and gives false.
     */
    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;
        try {
            checkDB = SQLiteDatabase.openDatabase(sDBFilePath, null,
                    SQLiteDatabase.OPEN_READONLY);
        } catch (SQLiteException e) {
        }
        if (checkDB != null) {
            checkDB.close();
        }
        return checkDB != null ? true : false;
    }

    private void copyDataBase() throws IOException {
        File fileDB = new File(sDBFilePath);
        if (fileDB.exists()) {
            byte[] byteData = Methods.readByteArrayFromFile(fileDB);
            try {
                Methods.copyDataBase(sDBFilePath, byteData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void openDataBase() throws SQLException {
        // Throws SQLException if the file cannot be opened; the handle is read-only, so nothing
        // can be written through it.
        myDataBase = SQLiteDatabase.openDatabase(sDBFilePath, null,
                SQLiteDatabase.OPEN_READONLY);
    }

    @Override
    public synchronized void close() {
        // myDataBase is still null when openDataBase was never called or failed the first time,
        // hence the check.
        if (myDataBase != null)
            myDataBase.close();
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor monan_getAll() {
        return myDataBase.query(DATABASE_TABLE_MONAN, new String[]{COL_MONAN_ID,
                        COL_MONAN_TEN, COL_MONAN_ANH, COL_MONAN_NGUYENLIEU, COL_MONAN_CACHNAU, COL_MONAN_NHOM, COL_MONAN_TIM, COL_MONAN_MIEN}, null,
                null, null, null, null);
    }

    /**
     * id is passed as a bound ? argument rather than joined into the SQL text, so its content is
     * matched as a value.
     */
    public Cursor monan_getFoodByID(String id) {
        return myDataBase.query(DATABASE_TABLE_MONAN, new String[]{COL_MONAN_ID,
                        COL_MONAN_TEN, COL_MONAN_ANH, COL_MONAN_NGUYENLIEU, COL_MONAN_CACHNAU, COL_MONAN_NHOM, COL_MONAN_TIM, COL_MONAN_MIEN}, COL_MONAN_ID + "= ?",
                new String[]{String.valueOf(id)}, null, null, null);
    }

    public Cursor monan_getFoodByMien(String mien) {
        return myDataBase.query(DATABASE_TABLE_MONAN, new String[]{COL_MONAN_ID,
                        COL_MONAN_TEN, COL_MONAN_ANH, COL_MONAN_NGUYENLIEU, COL_MONAN_CACHNAU, COL_MONAN_NHOM, COL_MONAN_TIM, COL_MONAN_MIEN}, COL_MONAN_MIEN + "= ?",
                new String[]{String.valueOf(mien)}, null, null, null);
    }

    public Cursor monan_getFoodByNhom(String nhom) {
        return myDataBase.query(DATABASE_TABLE_MONAN, new String[]{COL_MONAN_ID,
                        COL_MONAN_TEN, COL_MONAN_ANH, COL_MONAN_NGUYENLIEU, COL_MONAN_CACHNAU, COL_MONAN_NHOM, COL_MONAN_TIM, COL_MONAN_MIEN}, COL_MONAN_NHOM + "= ?",
                new String[]{String.valueOf(nhom)}, null, null, null);
    }

    /**
     * Both filters must match: nhom exactly, and tim as a substring of the tim column, because it
     * is wrapped in %, so tim "ga" becomes "%ga%". Any % or _ inside tim also act as LIKE
     * wildcards.
     */
    public Cursor monan_searchFoodByNhom(String nhom, String tim) {
        return myDataBase.query(DATABASE_TABLE_MONAN, new String[]{COL_MONAN_ID,
                        COL_MONAN_TEN, COL_MONAN_ANH, COL_MONAN_NGUYENLIEU, COL_MONAN_CACHNAU, COL_MONAN_NHOM, COL_MONAN_TIM, COL_MONAN_MIEN}, COL_MONAN_NHOM + "= ? AND " + COL_MONAN_TIM + " like ?",
                new String[]{String.valueOf(nhom), "%" + tim + "%"}, null, null, null);
    }

    /**
     * Same as the nhom search but filters on mien, so mien "x" with tim "ga" matches rows whose
     * mien is "x" and whose tim contains "ga".
     */
    public Cursor monan_searchFoodByMien(String mien, String tim) {
        return myDataBase.query(DATABASE_TABLE_MONAN, new String[]{COL_MONAN_ID,
                        COL_MONAN_TEN, COL_MONAN_ANH, COL_MONAN_NGUYENLIEU, COL_MONAN_CACHNAU, COL_MONAN_NHOM, COL_MONAN_TIM, COL_MONAN_MIEN}, COL_MONAN_MIEN + "= ? AND " + COL_MONAN_TIM + " like ?",
                new String[]{String.valueOf(mien), "%" + tim + "%"}, null, null, null);
    }
}
