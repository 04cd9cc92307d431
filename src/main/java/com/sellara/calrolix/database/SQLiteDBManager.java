/*
 * Reads profiles and asked questions from the older profile and askastro tables through an
 * AppDatabaseHelper. A caller must call open first, which sets database; createAskAstroTable,
 * getProfiles and getQuestions all use that field and throw NullPointerException while it is still
 * null. Both readers map each cursor row onto a fresh model object and return null, not an empty
 * list, when the table has no rows. The class extends Service, but onBind returns null.
 */
package com.sellara.calrolix.database;

import app.profile.AskedQuestion;
import app.profile.ItemProfile;

import app.db.AppDatabaseHelper;

import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class SQLiteDBManager extends Service {
    /**
     * Schema text for askastro, run by createAskAstroTable; IF NOT EXISTS makes a repeat call do
     * nothing.
     */
    public final String createAskAstroTableSql;
    public SQLiteDatabase database;
    /**
     * Schema text for profile, including imageurl, which getProfiles does not read.
     */
    public final String createProfileTableSql;
    public AppDatabaseHelper helper;
    /**
     * Passed to AppDatabaseHelper on every open.
     */
    public final AppCompatActivity activity;

    /**
     * Only stores the activity and the SQL strings; no database is opened here.
     */
    public SQLiteDBManager(AppCompatActivity activity) {
        this.createProfileTableSql = "CREATE TABLE IF NOT EXISTS profile(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,name TEXT, gender TINY INT ,date INT, month INT,year INT, hour INT , minute INT, city_name TEXT, country_code STRING , latitude DOUBLE, longitude DOUBLE, timezone DOUBLE, dst TINY INT, email STRING, mobile STRING, imageurl BLOB )";
        this.createAskAstroTableSql = "CREATE TABLE IF NOT EXISTS askastro(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,qid STRING, profilejson STRING, email STRING, mobile STRING, nquestion INT, categoryjson STRING, language STRING , amount INT, status STRING, couponadded INT, coupon STRING, discount INT, afterdiscountamt INT, answerjson STRING, serverid INT, payment STRING )";
        this.activity = activity;
    }

    /**
     * Opens the legacy "matchmakers" database for reading and writing; each call builds a new
     * helper, as SyncDatabase's open calls do.
     */
    public final void open() {
        // A new helper is built on each call; a database held from an earlier call is not closed
        // here.
        this.helper = new AppDatabaseHelper(this, this.activity);
        this.database = this.helper.getWritableDatabase();
    }

    /**
     * Creates the askastro table in an older database that lacks it. Call open first.
     */
    public final void createAskAstroTable() {
        this.database.execSQL(this.createAskAstroTableSql);
    }

    /**
     * Returns null when profile is empty, so callers must check for null before iterating;
     * otherwise one ItemProfile per row, in the order SQLite returns them.
     */
    public final ArrayList<ItemProfile> getProfiles() {
        // SELECT * returns every column, so each value is looked up by column name rather than by
        // position.
        Cursor cursor = this.database.rawQuery("SELECT * FROM profile", null);
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }
        ArrayList<ItemProfile> lst = new ArrayList<>();
        // moveToFirst succeeds here because the count is above zero; the loop then reads rows
        // until moveToNext returns false.
        if (cursor.moveToFirst()) {
            do {
                ItemProfile profile = new ItemProfile();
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
                // country_code fills both address and countryCode; no other column feeds address.
                profile.address = cursor.getString(cursor.getColumnIndex("country_code"));
                profile.countryCode = cursor.getString(cursor.getColumnIndex("country_code"));
                profile.mobile = cursor.getString(cursor.getColumnIndex("mobile"));
                profile.email = cursor.getString(cursor.getColumnIndex("email"));
                lst.add(profile);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return lst;
    }

    /**
     * Same null-on-empty rule as getProfiles; the list made first is dropped in that case.
     */
    public final ArrayList<AskedQuestion> getQuestions() {
        ArrayList<AskedQuestion> lst = new ArrayList<>();
        Cursor cursor = this.database.rawQuery("SELECT * FROM askastro", null);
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
                // Only a stored 1 gives true; 0 or any other integer, e.g. 2, gives false.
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

    @Override // android.app.Service
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
