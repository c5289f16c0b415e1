/*
 * Keeps the last fetched venue events in a local SQLite table and says when they are stale.
 * eventsNeedUpdated reads the newest stored time, while getUpdateEventListObservable, once
 * subscribed, swaps the whole table for a new list in one transaction and stamps every row with
 * the same time. Each call opens and closes its own helper, so no database handle is shared
 * between calls.
 */
package com.belravel.nba.mobile.calendar.events.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.belravel.nba.mobile.calendar.events.VenueEvent;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * The local store of venue events: a table of the events the cards carry, each row with the time
 * it was stored. The store is stale while it is empty or its last update is over an hour old.
 */
public class EventDataHelper extends SQLiteOpenHelper
{
    private static final String DATABASE = "venue_events.db";
    private static final String TABLE = "events";
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000.
     */
    private static final long STALE_AFTER_MILLIS = 60 * 60 * 1000;

    private EventDataHelper(Context context)
    {
        super(context, DATABASE, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, title TEXT, date TEXT, updated INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    public static boolean eventsNeedUpdated(Context context)
    {
        EventDataHelper helper = new EventDataHelper(context);
        try (Cursor cursor = helper.getReadableDatabase().rawQuery("SELECT MAX(updated) FROM " + TABLE, null))
        {
            // MAX over an empty table gives one row holding NULL, so an empty store counts as
            // stale; otherwise a row stored 90 minutes ago is 5,400,000 ms old, past the 3,600,000
            // ms limit, and needs updating.
            return !cursor.moveToFirst() || cursor.isNull(0) || cursor.getLong(0) < System.currentTimeMillis() - STALE_AFTER_MILLIS;
        }
        finally
        {
            helper.close();
        }
    }

    /**
     * Replaces the stored events with these when subscribed; emits true once they are stored.
     */
    public static Observable<Boolean> getUpdateEventListObservable(final Context context, final ArrayList<VenueEvent> events)
    {
        return Observable.fromCallable(new Callable<Boolean>()
        {
            @Override
            public Boolean call()
            {
                EventDataHelper helper = new EventDataHelper(context);
                SQLiteDatabase db = helper.getWritableDatabase();
                db.beginTransaction();
                try
                {
                    // Deleting and inserting inside one transaction means a reader sees either the
                    // old list or the new one; if an insert throws, endTransaction without
                    // setTransactionSuccessful rolls the delete back and the error reaches the
                    // subscriber.
                    db.delete(TABLE, null, null);
                    long now = System.currentTimeMillis();
                    for (VenueEvent event : events)
                    {
                        ContentValues values = new ContentValues();
                        values.put("id", event.id);
                        values.put("title", event.title);
                        values.put("date", event.utc_string);
                        values.put("updated", now);
                        // A duplicate id replaces the earlier row, so the last event with that id
                        // in the list wins.
                        db.insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
                    }
                    db.setTransactionSuccessful();
                }
                finally
                {
                    db.endTransaction();
                    helper.close();
                }
                return true;
            }
        });
    }
}
