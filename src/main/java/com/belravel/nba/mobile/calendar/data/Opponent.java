/*
 * Reads an opponent's tri-code, name and record from the attributes of one XML node and keeps them
 * as a Serializable value.
 */
package com.belravel.nba.mobile.calendar.data;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

/**
 * Container class for opponent data.
 */
public class Opponent implements Serializable
{	
	private static final String ATTR_TRI = "TriCode";
	private static final String ATTR_NAME = "FullName";
	
	public String tricode;
	public String name;
	public String fullName;
	public String record;
	
	public Opponent(Node node) 
	{
		tricode = node.getAttributeWithName(ATTR_TRI);
		name = node.getAttributeWithName(ATTR_NAME);
		// Reads the same attribute as name, so name and fullName start out equal.
		fullName = node.getAttributeWithName(ATTR_NAME);
		record = node.getAttributeWithName("Record"); 
	}
}
