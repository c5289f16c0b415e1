/*
 * Holds one box score statistic read from the attributes of an XML node. Most attributes are kept
 * as raw strings; only Max and Reverse are converted when the node is read. The home and away
 * values and maxima are parsed to floats only when one of the getters is called, and any parse
 * failure gives 0.
 */
package com.belravel.nba.mobile.gamestats.boxscore.data;

import android.text.TextUtils;
import android.util.Log;

import com.belravel.common.android.xml.Node;

import java.io.Serializable;

public class BoxScoreStat implements Serializable
{
private static final long serialVersionUID = 3482264756002192364L;

    /**
     * Read already converted from the Max attribute, unlike homeMax and awayMax, which stay as
     * strings until getHomeMaxAsFloat or getAwayMaxAsFloat parses them.
     */
    public float max;

    public String type;

    public String name;

    public String home;
    public String away;

    public String homeValue;
    public String awayValue;

    public String homeMax;
    public String awayMax;

    public String homeDescription;
    public String awayDescription;

    public boolean reverse;
    
    public static final String TAG = BoxScoreStat.class.getSimpleName();

    /**
     * Copies each attribute of the node into its field once, so later changes to the node do not
     * reach this object.
     */
    public BoxScoreStat(Node child)
    {
        type = child.getAttributeWithName("Type");
        name = child.getAttributeWithName("Name");

        home = child.getAttributeWithName("Home");
        homeValue = child.getAttributeWithName("HomeValue");
        homeMax = child.getAttributeWithName("HomeMax");

        away = child.getAttributeWithName("Away");
        awayValue = child.getAttributeWithName("AwayValue");
        awayMax = child.getAttributeWithName("AwayMax");

        homeDescription = child.getAttributeWithName("HomeDescription");
        awayDescription = child.getAttributeWithName("AwayDescription");

        reverse = child.getBooleanAttributeWithName("Reverse");

        max = child.getFloatAttributeWithName("Max");
    }

    /**
     * Lists the known string values of the Type attribute, which is stored in the type field.
     */
    public @interface Type {
        String STAT_HEADER       = "StatHeader";
        String BAR               = "Bar";
        String FULL_BAR          = "FullBar";
        String CIRCLE            = "Circle";
        String VS_CIRCLE         = "VSCircle";
        String FULL_VS_CIRCLE    = "FullVSCircle";
        String TEXT_HEADER       = "TextHeader";
        String TEXT_PAIR         = "TextPair";
        String PERCENT_CIRCLE    = "PercentCircle";
        String TEXT              = "Text";
    }

    public float getHomeValueAsFloat()
    {
        return getValueAsFloat(homeValue);
    }

    public float getAwayValueAsFloat()
    {
        return getValueAsFloat(awayValue);
    }

    public float getHomeMaxAsFloat()
    {
        return getValueAsFloat(homeMax);
    }

    public float getAwayMaxAsFloat()
    {
        return getValueAsFloat(awayMax);
    }

    /**
     * Turns a missing or bad number into 0 rather than an error, so callers never need to catch
     * anything. For example, "12.5" gives 12.5f, null or "" gives 0 with no log, and "n/a" gives 0
     * after logging a warning.
     */
    private float getValueAsFloat(String value)
    {
        if (TextUtils.isEmpty(value))
        {
            return 0;
        }
        try
        {
            return Float.parseFloat(value);
        }
        catch (NumberFormatException e)
        {
            Log.w(TAG, "Error formatting BoxScoreStat", e);
        }
        return 0;
    }
}
