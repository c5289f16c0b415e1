/*
 * Binds event rows to list item views, choosing one of two layouts by row type. getView sends each
 * row to a builder that inflates its layout only when no recycled view is given. The builder then
 * fills the date widget, time and title, plus venue and image for full events. The view type
 * callbacks keep recycled views matched to the layout they came from.
 */
package com.belravel.nba.mobile.calendar.events;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.common.android.util.ImageCache;
import com.belravel.nba.mobileapp.R;

public class EventsListAdapter extends ArrayListAdapter<EventRow>
{
    private Handler handler;
    private ImageCache.ImageCacheListener listener;

    public EventsListAdapter(Context c, Handler handler, ImageCache.ImageCacheListener listener)
    {
        super (c);
        this.handler = handler;
        this.listener = listener;
    }

    @Override
    protected View getView(View convertView, EventRow obj, final int position)
    {
        // Any type other than EVENT falls back to the compact no-image layout.
        switch (obj.type)
        {
            case EVENT:
                return getEventView(convertView, obj);
            case SIMPLE_EVENT:
                return getSimpleEventView(convertView, obj);
            default:
                return getSimpleEventView(convertView, obj);
        }
    }

    private View getEventView(View convertView, EventRow obj)
    {
        // A recycled view is reused as it is, and every field is rewritten below so no text from
        // the previous row stays visible.
        if (convertView == null)
            convertView = inflate.inflate(R.layout.event_item_view_large, null);

        View dateWidget = convertView.findViewById(R.id.date_widget);
        format.formatTextView(dateWidget, com.belrelia.app.R.id.month, obj.event.month_short);
        format.formatTextView(dateWidget, com.belrelia.app.R.id.day, obj.event.day);

        // An empty string, rather than skipping the call, clears the time left by a recycled row
        // when this event hides its time.
        format.formatTextView(convertView, R.id.event_item_date, obj.event.show_time ? obj.event.time_formatted : "");

        format.formatTextView(convertView, R.id.event_item_venue, obj.event.subVenue);
        format.formatTextView(convertView, R.id.event_item_title, obj.event.title);

        // Picasso loads the image asynchronously into the row's image view, so a reused view gets
        // the new row's request.
        Picasso.get().load(obj.event.image_url).into((ImageView) convertView.findViewById(R.id.event_item_image));

        // The row view carries the event id as its tag, so code holding only the view can find its
        // event.
        convertView.setTag(obj.event.id);

        return convertView;
    }

    private View getSimpleEventView(View convertView, EventRow obj)
    {
        if (convertView == null)
            convertView = inflate.inflate(R.layout.event_item_view_no_image, null);

        View dateWidget = convertView.findViewById(R.id.date_widget);
        format.formatTextView(dateWidget, com.belrelia.app.R.id.month, obj.event.month_short);
        format.formatTextView(dateWidget, com.belrelia.app.R.id.day, obj.event.day);

        format.formatTextView(convertView, R.id.event_item_date, obj.event.date_formatted);
        format.formatTextView(convertView, R.id.event_item_date, obj.event.show_time ? obj.event.time_formatted : "");

        format.formatTextView(convertView, R.id.event_item_title, obj.event.title);

        convertView.setTag(obj.event.id);

        return convertView;
    }

    @Override
    public int getItemViewType(EventRow item)
    {
        // Each type's ordinal serves as its view type id and always lies between zero and
        // getViewTypeCount minus one. Rows of one type share a layout, so recycled views fit.
        return item.type.ordinal();
    }


    @Override
    public int getViewTypeCount()
    {
        // Counts every declared type, so adding a type to the enum keeps this in step with
        // getItemViewType.
        return EventRow.Type.values().length;
    }

    @Override
    public boolean isEnabled(EventRow item)
    {
        // Only the two event types can be selected; rows of any other type are shown but disabled.
        switch (item.type)
        {
            case EVENT:
            case SIMPLE_EVENT:
                return true;
            default:
                return false;
        }
    }
}
