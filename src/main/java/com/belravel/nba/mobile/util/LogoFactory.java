package com.belravel.nba.mobile.util;

import android.content.Context;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.belravel.common.android.application.BaseApplication;
import com.belravel.nba.mobileapp.R;

/**
 * Team logo URLs and team colours by tri-code. A logo is aws_server_url + "/logos/" + the
 * background type + "/" + tri-code + ".png" (an empty URL for no tri-code); a team's primary
 * colour is the colour resource "team_primary_" + tri-code, team_primary for a team without one.
 */
public class LogoFactory
{
    public enum BackgroundType
    {
        LIGHT
    }

    public static String logoUrl(String triCode, BackgroundType backgroundType)
    {
        if (TextUtils.isEmpty(triCode))
        {
            return "";
        }
        return BaseApplication.getInstance().getString(R.string.aws_server_url) + "/logos/" + backgroundType.name().toLowerCase() + "/" + triCode + ".png";
    }

    public static int primaryColorIntForTriCode(String triCode)
    {
        Context context = BaseApplication.getInstance();
        int color = context.getResources().getIdentifier("team_primary_" + triCode, "color", context.getPackageName());
        return ContextCompat.getColor(context, color != 0 ? color : R.color.team_primary);
    }
}
