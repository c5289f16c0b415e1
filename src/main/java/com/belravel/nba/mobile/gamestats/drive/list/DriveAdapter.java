package com.belravel.nba.mobile.gamestats.drive.list;

import android.content.Context;
import android.view.View;

import com.belravel.common.android.ui.ArrayListAdapter;

import java.util.ArrayList;

/**
 * The drive list's rows. Compile-only shell until its issue.
 */
public class DriveAdapter extends ArrayListAdapter<DriveRow>
{
    public DriveAdapter(Context context, ArrayList<DriveRow> rows)
    {
        super(context);
    }

    @Override
    protected View getView(View convertView, DriveRow item, int position)
    {
        return convertView;
    }

    @Override
    public int getItemViewType(DriveRow item)
    {
        return 0;
    }
}
