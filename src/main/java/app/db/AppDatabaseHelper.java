/*
 * Opens one of three SQLite databases and creates or rebuilds its tables, picking the schema by a
 * mode fixed in the constructor. Mode 0 uses the caller's file name and version and a single astro
 * table. Mode 1 opens matchmakers at version 1 and mode 2 opens syncdatabase at version 4; each
 * runs the profile and askastro statements held by its owner object. Every upgrade drops that
 * mode's tables and calls onCreate again, so stored rows are lost whenever the version rises.
 */
package app.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.sellara.calrolix.database.SQLiteDBManager;
import com.sellara.calrolix.database.SyncDatabase;

public final class AppDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Each constructor sets this to 0, 1 or 2, and onCreate and onUpgrade branch on it.
     */
    public final int mode;
    /**
     * In mode 0 this is the context used for error toasts; in modes 1 and 2 it is the object that
     * onCreate casts back to read its SQL strings.
     */
    public Context owner;

    public AppDatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
        this.mode = 0;
        this.owner = context;
    }

    public AppDatabaseHelper(SQLiteDBManager manager, AppCompatActivity activity) {
        super(activity, "matchmakers", null, 1);
        this.mode = 1;
        this.owner = manager;
    }

    public AppDatabaseHelper(SyncDatabase syncDatabase, Context context) {
        super(context, "syncdatabase", null, 4);
        this.mode = 2;
        this.owner = syncDatabase;
    }

    @Override
    public final void onCreate(SQLiteDatabase database) {
        int mode = this.mode;
        if (mode == 0) {
            try {
                database.execSQL("CREATE TABLE astro (_id INTEGER PRIMARY KEY AUTOINCREMENT, pid VARCHAR(255), endp VARCHAR(255), data TEXT, lang VARCHAR(255), timezone VARCHAR(255));");
                return;
            }
            catch (SQLException e) {
                // A failed create is shown and logged but not rethrown, so the database still
                // opens, without the astro table.
                Toast.makeText(this.owner, "" + e, Toast.LENGTH_LONG).show();
                Log.d("contextDATA", "onCreate: " + e);
                return;
            }
        }
        // The constructors only set 0, 1 or 2, so any mode reaching this branch is mode 2.
        if (mode != 1) {
            database.execSQL(((SyncDatabase)this.owner).createProfileTableSql);
            database.execSQL(((SyncDatabase)this.owner).createAskAstroTableSql);
            return;
        }
        database.execSQL(((SQLiteDBManager)this.owner).createProfileTableSql);
        database.execSQL(((SQLiteDBManager)this.owner).createAskAstroTableSql);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        int mode = this.mode;
        if (mode == 0) {
            try {
                database.execSQL("DROP TABLE  IF EXISTS astro");
                this.onCreate(database);
                return;
            }
            catch (SQLException e) {
                Toast.makeText(this.owner, "" + e, Toast.LENGTH_LONG).show();
                Log.d("contextDATA", "onCreate: " + e);
                return;
            }
        }
        if (mode != 1) {
            database.execSQL("DROP TABLE IF EXISTS profile_new");
            database.execSQL("DROP TABLE IF EXISTS askastro_new");
            this.onCreate(database);
            return;
        }
        database.execSQL("DROP TABLE IF EXISTS profile");
        database.execSQL("DROP TABLE IF EXISTS askastro");
        this.onCreate(database);
    }
}
