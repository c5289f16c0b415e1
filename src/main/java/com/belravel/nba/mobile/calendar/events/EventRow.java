/*
 * Wraps a VenueEvent for the events list and sets its row type: EVENT when the event has a
 * non-empty image URL, SIMPLE_EVENT otherwise. image_url must not be null.
 */
package com.belravel.nba.mobile.calendar.events;

import java.io.Serializable;

/**
 * Wrapper class for venue event list rows.
 */
public class EventRow implements Serializable
{
	private static final long serialVersionUID = -5231522247946280856L;
	
	public static enum Type {
		EVENT, SIMPLE_EVENT
	};

	public EventRow(){}
	
	public EventRow(VenueEvent event)
	{
		this.event = event;
		type = event.image_url.length() > 0 ? Type.EVENT : Type.SIMPLE_EVENT;
	}
	
	public Type type;
	public VenueEvent event;
}
