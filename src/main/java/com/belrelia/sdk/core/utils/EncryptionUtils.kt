package com.belrelia.sdk.core.utils

import android.util.Base64

object EncryptionUtils {
    /**
     * The value of an HTTP Basic Authorization header. Base64.DEFAULT ends it with a newline.
     */
    fun httpAuthHeaderValue(user: String, password: String): String =
        "Basic " + Base64.encodeToString("$user:$password".toByteArray(), Base64.DEFAULT)
}
