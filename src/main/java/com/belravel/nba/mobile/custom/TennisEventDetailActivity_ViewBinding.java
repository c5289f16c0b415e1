/*
 * Fills the activity's eventRecyclerList from event_detail_recycler_view after the parent binding
 * runs, and clears it on unbind.
 */
package com.belravel.nba.mobile.custom;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.belravel.nba.mobile.calendar.events.EventDetailActivity_ViewBinding;
import com.belravel.nba.mobileapp.R;

public class TennisEventDetailActivity_ViewBinding extends EventDetailActivity_ViewBinding {
    private TennisEventDetailActivity target;

    public TennisEventDetailActivity_ViewBinding(TennisEventDetailActivity target) {
        // The one-argument form looks up views from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public TennisEventDetailActivity_ViewBinding(TennisEventDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the view is missing or of another type; the message names the field.
        target.eventRecyclerList = Utils.findRequiredViewAsType(source,
                R.id.event_detail_recycler_view, "field 'eventRecyclerList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TennisEventDetailActivity target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.eventRecyclerList = null;

        super.unbind();
    }
}
