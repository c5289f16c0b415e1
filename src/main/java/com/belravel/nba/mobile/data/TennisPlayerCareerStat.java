/*
 * One career statistic read from the attributes of an info node: title, type, stat label, details,
 * value and maximum, all kept as raw strings.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

public class TennisPlayerCareerStat
{
    public String title;
    public String type;
    public String stat;
    public String statDetails;
    public String statValue;
    public String statMax;
    
    public TennisPlayerCareerStat(Node infoNode)
    {
        title = infoNode.getAttributeWithName("Title");
        type = infoNode.getAttributeWithName("Type");
        stat = infoNode.getAttributeWithName("Stat");
        statDetails = infoNode.getAttributeWithName("StatDetails");
        statValue = infoNode.getAttributeWithName("StatValue");
        statMax = infoNode.getAttributeWithName("StatMax");
    }
}
