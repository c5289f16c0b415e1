package com.belravel.common.integration;

/**
 * Custom R class..Common modules will access this R class instead of application specific R.java.
 *
 */
public final class R
{
    private R()
    {

    }

    public static final class string
    {
        private string() {}

        public static final int integration_common_library_app_name = 2131953623;
    }

}
