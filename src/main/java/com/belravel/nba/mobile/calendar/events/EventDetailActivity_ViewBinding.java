/*
 * Binds EventDetailActivity's annotated fields to views looked up in a source view, which is the
 * window's decor view by default. It also wires the tickets button's click to onClickTickets
 * through a debouncing listener. unbind reverses this once: it nulls each bound field and the
 * click listener. A second call throws IllegalStateException.
 */
package com.belravel.nba.mobile.calendar.events;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belravel.nba.mobile.widget.DateWidget;
import com.belravel.nba.mobileapp.R;

public class EventDetailActivity_ViewBinding implements Unbinder
{
    private EventDetailActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's field has been cleared.
     */
    private View ticketsButtonView;

    public EventDetailActivity_ViewBinding(EventDetailActivity target)
    {
        // Defaults the lookup root to the whole window, so setContentView must have run first, as
        // in populateViews.
        this(target, target.getWindow().getDecorView());
    }

    public EventDetailActivity_ViewBinding(final EventDetailActivity target, View source)
    {
        this.target = target;

        // Each findRequired call throws when the id is missing from the layout or has another
        // type. The quoted text names the field in that error.
        target.mDateWidget = Utils.findRequiredViewAsType(source, R.id.date_widget, "field 'mDateWidget'", DateWidget.class);
        View ticketsButton = Utils.findRequiredView(source, R.id.event_buy_tickets_button, "field 'ticketsButton' and method 'onClickTickets'");
        target.ticketsButton = ticketsButton;
        ticketsButtonView = ticketsButton;
        // The debouncing listener drops rapid repeat taps, so one tap opens one ticket screen.
        ticketsButton.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View p0)
            {
                target.onClickTickets();
            }
        });
        // event_image is resolved from com.belrelia.app.R, as in the activity's annotation. The other
        // ids come from com.belravel.nba.mobileapp.R.
        target.eventImageView = Utils.findRequiredViewAsType(source, com.belrelia.app.R.id.event_image, "field 'eventImageView'", ImageView.class);
        target.mEventTitle = Utils.findRequiredViewAsType(source, R.id.event_title, "field 'mEventTitle'", TextView.class);
        target.mEventDateTime = Utils.findRequiredViewAsType(source, R.id.event_date_time, "field 'mEventDateTime'", TextView.class);
        target.mEventDescription = Utils.findRequiredViewAsType(source, R.id.event_description, "field 'mEventDescription'", TextView.class);
        target.mWebViewDetailHtml = Utils.findRequiredViewAsType(source, R.id.event_detailHtml_web_view, "field 'mWebViewDetailHtml'", WebView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.event_detail_linear_layout, "field 'mLinearLayout'", LinearLayout.class);
        target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.event_detail_frame_layout, "field 'mFrameLayout'", FrameLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loadProgress, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    public void unbind()
    {
        EventDetailActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind fail at the check above.
        this.target = null;

        target.mDateWidget = null;
        target.ticketsButton = null;
        target.eventImageView = null;
        target.mEventTitle = null;
        target.mEventDateTime = null;
        target.mEventDescription = null;
        target.mWebViewDetailHtml = null;
        target.mLinearLayout = null;
        target.mFrameLayout = null;
        target.mProgressBar = null;

        // Removes the listener so the button no longer holds a reference to the activity.
        ticketsButtonView.setOnClickListener(null);
        ticketsButtonView = null;
    }
}
