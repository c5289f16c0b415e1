package com.belrelia.sdk.core.database.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import com.belrelia.sdk.core.AXSSDK

/**
 * The SDK's provider, declared by the host under its own authority (set here too): created when
 * the host's process starts, it binds the SDK to the host's application. It serves no data.
 */
class AXSContentProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        AXSSDK.init(context!!)
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0

    companion object {
        var authority: String? = null
            private set

        @JvmStatic
        fun setProviderAuthority(authority: String) {
            this.authority = authority
        }
    }
}
