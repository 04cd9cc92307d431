/*
 * Keeps user profiles and asked questions in the profile_new and askastro_new tables, moving them
 * between those tables and ItemProfile and AskedQuestion objects. A caller opens with openReadable
 * or openWritable, which set the shared database field, then calls readers or writers, then close;
 * every other method throws NullPointerException if database was never set. Readers return null
 * rather than an empty result when nothing matches. Writers build ContentValues field by field for
 * SQLiteDatabase insert or update, with row filters built by string concatenation. The class
 * extends Service, but onBind returns null.
 */
package com.sellara.calrolix.database;

import app.profile.AskedQuestion;
import app.profile.ItemProfile;

import app.db.AppDatabaseHelper;

import android.app.Service;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import java.util.ArrayList;

public class SyncDatabase extends Service {
    /**
     * Schema text for askastro_new; its columns match SQLiteDBManager's askastro text with only
     * the table name changed.
     */
    public final String createAskAstroTableSql;
    public SQLiteDatabase database;
    /**
     * Schema text for profile_new: it drops email, mobile and imageurl from the older profile
     * layout and adds relation, serverId, sync and three spare text columns that the writers
     * always set to null.
     */
    public final String createProfileTableSql = "CREATE TABLE IF NOT EXISTS profile_new(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name TEXT, gender TINY INT ,date INT, month INT,year INT, hour INT , minute INT, city_name TEXT, country_code STRING , latitude DOUBLE, longitude DOUBLE, timezone DOUBLE, dst TINY INT, relation STRING , serverId INT, sync TINY INT, column_1 STRING, column_2 STRING, column_3 STRING)";
    public AppDatabaseHelper helper;
    /**
     * Handed to each new AppDatabaseHelper in the open methods.
     */
    public final Context context;

    public SyncDatabase(Context context) {
        this.createAskAstroTableSql = "CREATE TABLE IF NOT EXISTS askastro_new(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,qid STRING, profilejson STRING, email STRING, mobile STRING, nquestion INT, categoryjson STRING, language STRING , amount INT, status STRING, couponadded INT, coupon STRING, discount INT, afterdiscountamt INT, answerjson STRING, serverid INT, payment STRING )";
        this.context = context;
    }

    /**
     * Adds one askastro_new row from askedQuestion and needs a writable database. couponAdded must
     * be non-null, since it is unboxed. The row id that insert returns is discarded, so the caller
     * learns neither the new _id nor a failure from this method.
     */
    public final void insertQuestion(AskedQuestion askedQuestion) {
        ContentValues cv = new ContentValues();
        cv.put("email", askedQuestion.email);
        cv.put("mobile", askedQuestion.mobile);
        cv.put("qid", askedQuestion.qid);
        cv.put("categoryjson", askedQuestion.categoryJson);
        cv.put("profilejson", askedQuestion.profileJson);
        cv.put("nquestion", Integer.valueOf(askedQuestion.nQuestion));
        cv.put("amount", Integer.valueOf(askedQuestion.amount));
        cv.put("status", askedQuestion.status);
        cv.put("language", askedQuestion.language);
        // Booleans are stored as 1 or 0; the readers turn only 1 back into true.
        cv.put("couponadded", Integer.valueOf(askedQuestion.couponAdded.booleanValue() ? 1 : 0));
        // coupon and discount are written as the fixed values "NA" and 0 whatever the object
        // holds, while afterdiscountamt still comes from the object.
        cv.put("coupon", "NA");
        cv.put("discount", (Integer) 0);
        cv.put("afterdiscountamt", Integer.valueOf(askedQuestion.afterDiscountAmount));
        cv.put("answerjson", askedQuestion.answerJson);
        cv.put("serverid", Integer.valueOf(askedQuestion.serverId));
        cv.put("payment", askedQuestion.payment);
        this.database.insert("askastro_new", null, cv);
    }

    /**
     * Closes the database but leaves the field pointing at it; an open method must run again
     * before further calls.
     */
    public final void close() {
        this.database.close();
    }

    /**
     * Returns null for an empty table, otherwise one ItemProfile per profile_new row.
     */
    public final ArrayList<ItemProfile> getNewProfiles() {
        // Reads every profile_new row, with no filter and no ordering.
        Cursor cursor = this.database.rawQuery("SELECT * FROM profile_new", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        ArrayList<ItemProfile> lst = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                ItemProfile profile = new ItemProfile();
                // Column lookups are by name, so the column order in the table does not matter.
                profile.id = cursor.getInt(cursor.getColumnIndex("_id"));
                profile.profileName = cursor.getString(cursor.getColumnIndex("name"));
                profile.gender = cursor.getInt(cursor.getColumnIndex("gender"));
                profile.day = cursor.getInt(cursor.getColumnIndex("date"));
                profile.month = cursor.getInt(cursor.getColumnIndex("month"));
                profile.year = cursor.getInt(cursor.getColumnIndex("year"));
                profile.hour = cursor.getInt(cursor.getColumnIndex("hour"));
                profile.minute = cursor.getInt(cursor.getColumnIndex("minute"));
                profile.city = cursor.getString(cursor.getColumnIndex("city_name"));
                profile.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                profile.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                profile.dst = cursor.getInt(cursor.getColumnIndex("dst"));
                profile.timezone = cursor.getDouble(cursor.getColumnIndex("timezone"));
                // address and countryCode both come from country_code; mobile and email stay unset
                // because the profile_new schema has no such columns.
                profile.address = cursor.getString(cursor.getColumnIndex("country_code"));
                profile.countryCode = cursor.getString(cursor.getColumnIndex("country_code"));
                profile.relationship = cursor.getString(cursor.getColumnIndex("relation"));
                profile.serverId = cursor.getInt(cursor.getColumnIndex("serverId"));
                profile.sync = cursor.getInt(cursor.getColumnIndex("sync"));
                lst.add(profile);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lst;
    }

    /**
     * Looks up one askastro_new row by _id and returns null when none matches. Since _id is the
     * primary key, the loop runs at most once and fills the single object made up front. id is an
     * int, so the concatenated filter, e.g. "_id = 7", cannot carry other SQL.
     */
    public final AskedQuestion getQuestion(int id) {
        AskedQuestion askedQuestion = new AskedQuestion();
        Cursor cursor = this.database.rawQuery("SELECT * FROM askastro_new where _id = " + id, null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        if (cursor.moveToFirst()) {
            do {
                askedQuestion.id = cursor.getInt(cursor.getColumnIndex("_id"));
                askedQuestion.profileJson = cursor.getString(cursor.getColumnIndex("profilejson"));
                askedQuestion.categoryJson = cursor.getString(cursor.getColumnIndex("categoryjson"));
                askedQuestion.email = cursor.getString(cursor.getColumnIndex("email"));
                askedQuestion.mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                askedQuestion.amount = cursor.getInt(cursor.getColumnIndex("amount"));
                askedQuestion.nQuestion = cursor.getInt(cursor.getColumnIndex("nquestion"));
                askedQuestion.language = cursor.getString(cursor.getColumnIndex("language"));
                askedQuestion.payment = cursor.getString(cursor.getColumnIndex("payment"));
                askedQuestion.couponAdded = Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("couponadded")) == 1);
                askedQuestion.coupon = cursor.getString(cursor.getColumnIndex("coupon"));
                askedQuestion.discount = cursor.getInt(cursor.getColumnIndex("discount"));
                askedQuestion.qid = cursor.getString(cursor.getColumnIndex("qid"));
                askedQuestion.afterDiscountAmount = cursor.getInt(cursor.getColumnIndex("afterdiscountamt"));
                askedQuestion.answerJson = cursor.getString(cursor.getColumnIndex("answerjson"));
                askedQuestion.status = cursor.getString(cursor.getColumnIndex("status"));
                askedQuestion.serverId = cursor.getInt(cursor.getColumnIndex("serverid"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return askedQuestion;
    }

    /**
     * Mirrors SQLiteDBManager.getQuestions for askastro_new: null when empty, else one
     * AskedQuestion per row.
     */
    public final ArrayList<AskedQuestion> getAllQuestions() {
        ArrayList<AskedQuestion> lst = new ArrayList<>();
        Cursor cursor = this.database.rawQuery("SELECT * FROM askastro_new", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        if (cursor.moveToFirst()) {
            do {
                AskedQuestion askedQuestion = new AskedQuestion();
                askedQuestion.id = cursor.getInt(cursor.getColumnIndex("_id"));
                askedQuestion.status = cursor.getString(cursor.getColumnIndex("status"));
                askedQuestion.amount = cursor.getInt(cursor.getColumnIndex("amount"));
                askedQuestion.qid = cursor.getString(cursor.getColumnIndex("qid"));
                askedQuestion.profileJson = cursor.getString(cursor.getColumnIndex("profilejson"));
                askedQuestion.nQuestion = cursor.getInt(cursor.getColumnIndex("nquestion"));
                askedQuestion.categoryJson = cursor.getString(cursor.getColumnIndex("categoryjson"));
                askedQuestion.email = cursor.getString(cursor.getColumnIndex("email"));
                askedQuestion.mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                askedQuestion.couponAdded = Boolean.valueOf(cursor.getInt(cursor.getColumnIndex("couponadded")) == 1);
                askedQuestion.coupon = cursor.getString(cursor.getColumnIndex("coupon"));
                askedQuestion.discount = cursor.getInt(cursor.getColumnIndex("discount"));
                askedQuestion.afterDiscountAmount = cursor.getInt(cursor.getColumnIndex("afterdiscountamt"));
                askedQuestion.answerJson = cursor.getString(cursor.getColumnIndex("answerjson"));
                askedQuestion.serverId = cursor.getInt(cursor.getColumnIndex("serverid"));
                askedQuestion.language = cursor.getString(cursor.getColumnIndex("language"));
                askedQuestion.payment = cursor.getString(cursor.getColumnIndex("payment"));
                lst.add(askedQuestion);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lst;
    }

    // query is a raw WHERE clause; an empty one selects all profiles and the last row wins
    public final ItemProfile findProfile(String query) {
        String sqlQuery = "SELECT * FROM profile_new";
        // Because of trim, a whitespace-only query such as "  " also selects all rows, and a null
        // query throws NullPointerException. A non-empty query such as "serverId = 12" yields
        // "SELECT * FROM profile_new where serverId = 12".
        if (!query.trim().equals("")) {
            sqlQuery = "SELECT * FROM profile_new where " + query;
        }
        Cursor cursor = this.database.rawQuery(sqlQuery, null);
        // No match gives null; an ItemProfile is returned only when at least one row exists.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        ItemProfile profile = new ItemProfile();
        if (cursor.moveToFirst()) {
            do {
                ItemProfile rowProfile = new ItemProfile();
                rowProfile.id = cursor.getInt(cursor.getColumnIndex("_id"));
                rowProfile.profileName = cursor.getString(cursor.getColumnIndex("name"));
                rowProfile.gender = cursor.getInt(cursor.getColumnIndex("gender"));
                rowProfile.day = cursor.getInt(cursor.getColumnIndex("date"));
                rowProfile.month = cursor.getInt(cursor.getColumnIndex("month"));
                rowProfile.year = cursor.getInt(cursor.getColumnIndex("year"));
                rowProfile.hour = cursor.getInt(cursor.getColumnIndex("hour"));
                rowProfile.minute = cursor.getInt(cursor.getColumnIndex("minute"));
                rowProfile.city = cursor.getString(cursor.getColumnIndex("city_name"));
                rowProfile.latitude = cursor.getDouble(cursor.getColumnIndex("latitude"));
                rowProfile.longitude = cursor.getDouble(cursor.getColumnIndex("longitude"));
                rowProfile.dst = cursor.getInt(cursor.getColumnIndex("dst"));
                rowProfile.timezone = cursor.getDouble(cursor.getColumnIndex("timezone"));
                // Unlike getNewProfiles, address is not filled here.
                rowProfile.countryCode = cursor.getString(cursor.getColumnIndex("country_code"));
                rowProfile.relationship = cursor.getString(cursor.getColumnIndex("relation"));
                rowProfile.serverId = cursor.getInt(cursor.getColumnIndex("serverId"));
                rowProfile.sync = cursor.getInt(cursor.getColumnIndex("sync"));
                profile = rowProfile;
            } while (cursor.moveToNext());
        }
        cursor.close();
        return profile;
    }

    /**
     * Inserts each profile as a new profile_new row and returns the insert result of the last one
     * only: the new _id, or -1 if that insert failed. For example, three profiles stored as rows
     * 5, 6 and 7 return 7, and an empty list returns 0 without touching the database.
     * ItemProfile.id is not written, so AUTOINCREMENT assigns every _id.
     */
    public final long insertProfiles(ArrayList<ItemProfile> profiles) {
        long result = 0;
        // One ContentValues is reused across iterations; every key is put again each time, so no
        // value carries over from the previous profile.
        ContentValues initialValues = new ContentValues();
        for (int i = 0; i < profiles.size(); i++) {
            ItemProfile profile = profiles.get(i);
            initialValues.put("name", profile.profileName);
            initialValues.put("gender", Integer.valueOf(profile.gender));
            initialValues.put("date", Integer.valueOf(profile.day));
            initialValues.put("month", Integer.valueOf(profile.month));
            initialValues.put("year", Integer.valueOf(profile.year));
            initialValues.put("hour", Integer.valueOf(profile.hour));
            initialValues.put("minute", Integer.valueOf(profile.minute));
            initialValues.put("city_name", profile.city);
            initialValues.put("latitude", Double.valueOf(profile.latitude));
            initialValues.put("longitude", Double.valueOf(profile.longitude));
            initialValues.put("dst", Integer.valueOf(profile.dst));
            initialValues.put("timezone", Double.valueOf(profile.timezone));
            initialValues.put("country_code", profile.countryCode);
            initialValues.put("relation", profile.relationship);
            initialValues.put("serverId", Integer.valueOf(profile.serverId));
            initialValues.put("sync", Integer.valueOf(profile.sync));
            initialValues.put("column_1", (String) null);
            initialValues.put("column_2", (String) null);
            initialValues.put("column_3", (String) null);
            result = this.database.insert("profile_new", null, initialValues);
        }
        return result;
    }

    /**
     * Builds a new helper on each call; any database opened earlier stays open unless close ran
     * first.
     */
    public final void openReadable() {
        this.helper = new AppDatabaseHelper(this, this.context);
        this.database = this.helper.getReadableDatabase();
    }

    /**
     * Needed before insertQuestion, insertProfiles, updateProfile or updateQuestion; like
     * openReadable, it builds a fresh helper each time.
     */
    public final void openWritable() {
        this.helper = new AppDatabaseHelper(this, this.context);
        this.database = this.helper.getWritableDatabase();
    }

    /**
     * Overwrites every mapped column of the profile_new row whose _id equals id and returns the
     * count of changed rows, widened to long: 1 on a match, 0 if no row has that id. profile.id is
     * ignored and the id argument alone picks the row, e.g. id 4 gives the filter "_id = 4".
     * column_1 to column_3 are reset to null on each update.
     */
    public final long updateProfile(ItemProfile profile, int id) {
        ContentValues initialValues = new ContentValues();
        initialValues.put("name", profile.profileName);
        initialValues.put("gender", Integer.valueOf(profile.gender));
        initialValues.put("date", Integer.valueOf(profile.day));
        initialValues.put("month", Integer.valueOf(profile.month));
        initialValues.put("year", Integer.valueOf(profile.year));
        initialValues.put("hour", Integer.valueOf(profile.hour));
        initialValues.put("minute", Integer.valueOf(profile.minute));
        initialValues.put("city_name", profile.city);
        initialValues.put("latitude", Double.valueOf(profile.latitude));
        initialValues.put("longitude", Double.valueOf(profile.longitude));
        initialValues.put("dst", Integer.valueOf(profile.dst));
        initialValues.put("timezone", Double.valueOf(profile.timezone));
        initialValues.put("country_code", profile.countryCode);
        initialValues.put("relation", profile.relationship);
        initialValues.put("serverId", Integer.valueOf(profile.serverId));
        initialValues.put("sync", Integer.valueOf(profile.sync));
        initialValues.put("column_1", (String) null);
        initialValues.put("column_2", (String) null);
        initialValues.put("column_3", (String) null);
        return this.database.update("profile_new", initialValues, "_id = " + id, null);
    }

    /**
     * Updates every askastro_new row whose serverid column equals serverid, not its _id, and rows
     * keep their _id and serverid. The count of changed rows is discarded. As in insertQuestion,
     * coupon becomes "NA", discount becomes 0, and couponAdded must be non-null.
     */
    public final void updateQuestion(AskedQuestion askedQuestion, int serverid) {
        ContentValues cv = new ContentValues();
        cv.put("email", askedQuestion.email);
        cv.put("mobile", askedQuestion.mobile);
        cv.put("qid", askedQuestion.qid);
        cv.put("categoryjson", askedQuestion.categoryJson);
        cv.put("profilejson", askedQuestion.profileJson);
        cv.put("nquestion", Integer.valueOf(askedQuestion.nQuestion));
        cv.put("amount", Integer.valueOf(askedQuestion.amount));
        cv.put("status", askedQuestion.status);
        cv.put("payment", askedQuestion.payment);
        cv.put("language", askedQuestion.language);
        cv.put("couponadded", Integer.valueOf(askedQuestion.couponAdded.booleanValue() ? 1 : 0));
        cv.put("coupon", "NA");
        cv.put("discount", (Integer) 0);
        cv.put("afterdiscountamt", Integer.valueOf(askedQuestion.afterDiscountAmount));
        cv.put("answerjson", askedQuestion.answerJson);
        this.database.update("askastro_new", cv, "serverid = " + serverid, null);
    }

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
