/*
 * Shows the events the user has saved, read back from a serialized ArrayList of EventRow in the
 * app-private file "my_tennis_schedule". onCreate loads the file before it builds the adapter, so
 * the list starts with whatever was read, or stays empty if reading fails. Tapping an event opens
 * a native or web detail screen, depending on the event's detail type.
 */
package com.belravel.nba.mobile.custom;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.ui.menu.YinzMenuActivity;
import com.belravel.nba.mobile.calendar.events.EventRow;
import com.belravel.nba.mobile.calendar.events.EventsListAdapter;
import com.belravel.nba.mobile.calendar.events.VenueEvent;
import com.belravel.nba.mobile.web.WebActivity;
import com.belravel.nba.mobileapp.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public class TennisMyEventScheduleActivity extends YinzMenuActivity implements AdapterView.OnItemClickListener {

    /**
     * Optional intent extra key that overrides the default title.
     */
    public static final String title = "TITLE";
    ArrayList <EventRow> savedEvents;
    protected ArrayListAdapter<EventRow> listAdapter;
    protected ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events_list_activity);
        list = (ListView) findViewById(R.id.list);
        // Starts as an empty list, so a failed read still leaves the adapter a non-null list.
        savedEvents = new ArrayList<EventRow>();
        this.getEventListfromFile();

        listAdapter = new EventsListAdapter(this, new Handler(), null);
        listAdapter.setItems(savedEvents);
        list.setAdapter(listAdapter);
        this.list.setOnItemClickListener(this);

    }

    public void getEventListfromFile() {
        FileInputStream fileIn = null;
        ObjectInputStream in = null;
        try {
            fileIn = getApplicationContext().openFileInput("my_tennis_schedule");
            in = new ObjectInputStream(fileIn);
            // The cast is unchecked: the file must hold an ArrayList written with Java
            // serialization. savedEvents is replaced only when readObject returns.
            this.savedEvents = (ArrayList<EventRow>) in.readObject();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } finally {
            try {
                // Both streams are closed in the finally block, whether the read succeeded or not.
                if (in != null)
                    in.close();
                if (fileIn != null)
                    fileIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void populateTitlebar()
    {

        // Uses the caller's title when one is supplied, otherwise "MY SCHEDULE".
        if(getIntent().getStringExtra(title)!= null)
            setTitle(getIntent().getStringExtra(title));
        else
            setTitle("MY SCHEDULE");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        EventRow row = listAdapter.itemAtIndex(position);
        // Positions with no row, such as headers, are ignored.
        if (row == null)
            return;
        VenueEvent ev = row.event;

        switch (row.type)
        {
            // Only EVENT and SIMPLE_EVENT rows open details; detail types other than NATIVE and
            // WEB do nothing.
            case EVENT:
            case SIMPLE_EVENT:
                if (ev.detail_type == VenueEvent.DetailType.NATIVE)
                {
                    Intent intent = new Intent(this, TennisEventDetailActivity.class);
                    // The event id is passed under the literal key "blog article extra article
                    // id".
                    intent.putExtra("blog article extra article id", row.event.id);
                    super.startActivity(intent);
                } else if (ev.detail_type == VenueEvent.DetailType.WEB)
                {
                    Intent intent = new Intent(this, WebActivity.class);
                    intent.putExtra(WebActivity.EXTRA_URL, ev.url);
                    intent.putExtra(WebActivity.EXTRA_ANALYTICS_MAJOR, getResources().getString(R.string.analytics_res_major_event_detail_web));
                    // The event id serves as the minor analytics value for the web page.
                    intent.putExtra(WebActivity.EXTRA_ANALYTICS_MINOR, ev.id);
                    intent.putExtra(WebActivity.EXTRA_TITLE, ev.title);
                    super.startActivity(intent);
                }
                break;

            default:
                break;
        }
    }

}
