/*
 * Shows a flat list of DriveRow items with two view types: a row whose drive is null shows the
 * quarter name, and any other row shows the drive's formatted title and detail. The view type and
 * the enabled state both come from that same null test, so a recycled view is only reused for its
 * own kind of row and taps on headers are ignored.
 */
package com.belravel.nba.mobile.gamestats.drive.list;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.belravel.common.android.ui.ArrayListAdapter;
import com.belravel.nba.mobileapp.R;

import java.util.ArrayList;

/**
 * The drive list's rows: quarter headers, which are not clickable, and drives (team and result,
 * then plays, yards and time).
 */
public class DriveAdapter extends ArrayListAdapter<DriveRow>
{
    public DriveAdapter(Context context, ArrayList<DriveRow> rows)
    {
        super(context);
        setItems(rows);
    }

    @Override
    protected View getView(View convertView, DriveRow item, int position)
    {
        if (item.drive == null)
        {
            View view = convertView != null ? convertView : inflate.inflate(R.layout.drive_list_quarter_row, null);
            format.formatTextView(view, R.id.drive_row_title, item.quarter.name);
            return view;
        }
        View view = convertView != null ? convertView : inflate.inflate(R.layout.drive_list_row, null);
        Resources resources = view.getResources();
        int plays = item.drive.plays.size();
        format.formatTextView(view, R.id.drive_row_title, resources.getString(R.string.drive_row_title, item.drive.team, item.drive.result));
        // The play count is passed twice: first to pick the plural form, then as the first format
        // argument before yards and time.
        format.formatTextView(view, R.id.drive_row_detail, resources.getQuantityString(R.plurals.drive_row_detail, plays, plays, item.drive.yards, item.drive.time));
        return view;
    }

    @Override
    public int getItemViewType(DriveRow item)
    {
        return item.drive == null ? 0 : 1;
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public boolean isEnabled(DriveRow item)
    {
        return item.drive != null;
    }
}
