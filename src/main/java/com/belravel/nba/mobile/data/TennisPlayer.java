/*
 * Holds one player's id, display and full names, logo id and serving flag, all read from
 * attributes of a player node. The no-argument constructor builds a placeholder instead.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

public class TennisPlayer {

    private static final String ID = "Id";
    private static final String NAME = "Name";
    private static final String FULL_NAME = "FullName";
    private static final String IS_SERVING = "IsServing";
    private static final String LOGO_ID = "LogoId";

    public String id;
    public String displayName;
    public String fullName;
    public boolean isServing;
    public String logoId;
    
    public TennisPlayer(Node playerNode)
    {
        this.id = playerNode.getAttributeWithName(ID);
        this.logoId = playerNode.getAttributeWithName(LOGO_ID);
        this.displayName = playerNode.getAttributeWithName(NAME);
        this.fullName = playerNode.getAttributeWithName(FULL_NAME);
        this.isServing = playerNode.getBooleanAttributeWithName(IS_SERVING);
    }
    
    /**
     * Sets every string to empty rather than null, so string methods such as toLowerCase on
     * fullName work without a null check.
     */
    public TennisPlayer()
    {
        this.id = "";
        this.logoId = "";
        this.displayName = "";
        this.fullName = "";
        this.isServing = false;
    }
}
