/*
 * Holds one recent-media button read from the Type and Text attributes of a Button element. The
 * constructor replaces the one-letter Type code with the label returned by getType.
 */
package com.belravel.nba.mobile.data;

import com.belravel.common.android.xml.Node;

public class TennisPlayerMediaButton {

    /*
        <Button Type="A" Text="Audio"/>
     */

    public String type;
    public String text;
    public String button;

    public TennisPlayerMediaButton(Node buttonNode) {
        type = buttonNode.getAttributeWithName("Type");
        text = buttonNode.getAttributeWithName("Text");
        type = getType();
    }

    public String getType() {


        // The codes V, G, A and B map to VIDEO, PHOTOS, AUDIO and BLOG, while N and every other
        // value fall through to NEWS, so "X" becomes "NEWS".
        switch (type) {

            case "V":
                return "VIDEO";

            case "G":
                return "PHOTOS";

            case "A":
                return "AUDIO";

            case "B":
                return "BLOG";

            default:
            case "N":
                return "NEWS";

        }
    }
}
