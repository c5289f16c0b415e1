/*
 * A player profile read from the text of child elements of a player node, one field per child
 * element. All values, including dates, sizes, rank and prize money, are kept as unparsed strings.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

public class TennisPlayerCard
{
    public String id;
    public String logoId;
    public String name;
    public String shortName;
    public String imageUrl;
    public String fullImageUrl;
    public String birthDate;
    public String birthPlace;
    public String country;
    public String height;
    public String weight;
    public String playHand;
    public String turnedPro;
    public String rank;
    public String careerTitles;
    public String prizeMoney;
    public String shortBio;
    public String htmlBio;
    
    public TennisPlayerCard(Node playerNode)
    {
        id = playerNode.getTextForChild("Id");
        name = playerNode.getTextForChild("Name");
        shortName = playerNode.getTextForChild("ShortName");
        logoId =  playerNode.getTextForChild("LogoId");
        imageUrl = playerNode.getTextForChild("ImageUrl");
        fullImageUrl = playerNode.getTextForChild("FullImageUrl");
        birthDate = playerNode.getTextForChild("BirthDate");
        birthPlace = playerNode.getTextForChild("BirthPlace");
        country = playerNode.getTextForChild("Country");
        height = playerNode.getTextForChild("Height");
        weight = playerNode.getTextForChild("Weight");
        playHand = playerNode.getTextForChild("PlayHand");
        turnedPro = playerNode.getTextForChild("TurnedPro");
        // The rank comes from the PlayerRanking child; there is no separate Rank child.
        rank = playerNode.getTextForChild("PlayerRanking");
        careerTitles = playerNode.getTextForChild("CareerTitles");
        prizeMoney = playerNode.getTextForChild("PrizeMoney");
        shortBio = playerNode.getTextForChild("ShortBio");
        htmlBio = playerNode.getTextForChild("HtmlBio");
    }
}
