/*
 * Holds one player row from a PlayerStats element. The id, name, name-with-rank, logo id, country
 * and seed come from attributes, while the image URL is the text of the ImageUrl child. nameRank
 * and country are the two fields that TennisTeamPlayerListData.searchPlayer matches against.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

public class TennisSinglePlayerListData {

    public String id;
    public String name;
    public String country;
    public String seed;
    public String playerImageUrl;
    public String logoId;
    public String nameRank;

    public static String ID = "Id";
    public static String NAME = "Name";
    public static String COUNTRY = "Country";
    public static String SEED = "Seed";
    public static String IMAGE_URL = "ImageUrl";
    public static String LOGO_ID = "LogoId";
    public static String NAME_RANK = "NameRank";

    public TennisSinglePlayerListData(Node singlePlayerXML) {
        id = singlePlayerXML.getAttributeWithName(ID);
        name = singlePlayerXML.getAttributeWithName(NAME);
        nameRank = singlePlayerXML.getAttributeWithName(NAME_RANK);
        logoId = singlePlayerXML.getAttributeWithName(LOGO_ID);
        country = singlePlayerXML.getAttributeWithName(COUNTRY);
        seed = singlePlayerXML.getAttributeWithName(SEED);
        playerImageUrl = singlePlayerXML.getTextForChild(IMAGE_URL);
    }
}
