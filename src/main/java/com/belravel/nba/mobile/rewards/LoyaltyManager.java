package com.belravel.nba.mobile.rewards;

import android.app.Activity;

import com.belravel.common.android.xml.Node;

/**
 * Validates loyalty codes with the rewards server and runs their campaign actions. Compile-only shell until its issue.
 */
public class LoyaltyManager
{
    public interface ValidateLoyaltyCodeListener
    {
        void success(Node n);

        void failure(Node n);
    }

    public static void validateLoyaltyCode(Activity activity, String code, ValidateLoyaltyCodeListener listener)
    {
    }

    public static void submitLoyaltyCodeAction(Activity activity, String uuid, String campaign, String group)
    {
    }
}
