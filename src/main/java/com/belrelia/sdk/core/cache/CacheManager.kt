/*
 * Keeps the SDK's per-user session state on the device. Each property reads and writes its own key
 * in one private SharedPreferences file through a delegate, and Gson turns the model objects into
 * stored text. The order history is kept in a JSON file in the cache directory instead. clear()
 * resets the session-bound values, then has the managers-package cache wipe its own data.
 */
package com.belrelia.sdk.core.cache

import android.content.Context
import com.belrelia.sdk.core.models.AXSIdentity
import com.belrelia.sdk.core.models.AXSOrderHistory
import com.belrelia.sdk.core.models.AccessToken
import com.belrelia.sdk.core.models.UserPreference
import com.belrelia.sdk.core.models.flashseats.User
import com.belrelia.sdk.core.utils.GsonFileDelegate
import com.belrelia.sdk.core.utils.SharedPrefsDelegate
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.File

class CacheManager(context: Context) {
    private val gson = Gson()
    /**
     * MODE_PRIVATE limits the preferences file to this app's own user ID.
     */
    private val prefs = context.getSharedPreferences(PREFERENCES_KEY, Context.MODE_PRIVATE)
    private val ordersFile = File(context.cacheDir, ORDERS_CACHE_FILE)

    /**
     * A TypeToken keeps the User element type that ArrayList<User> would lose to erasure, so Gson
     * can rebuild the list items as User objects.
     */
    private var fsUsersListType = object : TypeToken<ArrayList<User>>() {}.type

    var version: String by SharedPrefsDelegate.ofString(prefs, KEY_VERSION, "")

    var accessToken: AccessToken? by SharedPrefsDelegate.ofGson<AccessToken>(prefs, KEY_ACCESS_TOKEN, gson, true)

    var userProfile: UserPreference? by SharedPrefsDelegate.ofGson<UserPreference>(prefs, KEY_USER_PROFILE, gson, true)

    var linkedFlashUsers: ArrayList<User>? by SharedPrefsDelegate.ofGson(prefs, KEY_FLASH_SEAT_USERS, gson, fsUsersListType, true)

    var identity: AXSIdentity? by SharedPrefsDelegate.ofGson<AXSIdentity>(prefs, KEY_IDENTITY, gson, true)

    var isIdentityPublished by SharedPrefsDelegate.ofBool(prefs, KEY_IDENTITY_PUBLISHED, false, true)

    var lastSignedInUserEmail by SharedPrefsDelegate.ofString(prefs, KEY_LAST_USER_EMAIL, "", true)

    var lastSignedInUserToken by SharedPrefsDelegate.ofString(prefs, KEY_LAST_USER_TOKEN, "", true)

    var autoShowBioPrompt by SharedPrefsDelegate.ofBool(prefs, KEY_AUTO_SHOW_BIO_PROMPT, true, true)

    var linkedFlashUser: User? by SharedPrefsDelegate.ofGson(prefs, KEY_FLASH_SEAT_USER, gson, User::class.java, true)

    /**
     * The system may delete files under cacheDir when storage runs low, so this value is not
     * certain to survive between runs.
     */
    var orderHistory: AXSOrderHistory? by GsonFileDelegate(gson, AXSOrderHistory::class.java, ordersFile, null, true)

    /**
     * Only the token, profile, linked users and order history are reset here; version, identity,
     * isIdentityPublished, the last signed-in email and token, and autoShowBioPrompt keep their
     * stored values.
     */
    fun clear() {
        accessToken = null
        userProfile = null
        linkedFlashUser = null
        linkedFlashUsers = null
        orderHistory = null
        // This is named in full because it shares this class's simple name; it calls the singleton
        // from the managers package, not this class.
        com.belrelia.sdk.core.managers.CacheManager.getInstance().clearAllData()
    }

    companion object {
        /**
         * These strings are the keys and file names already written on devices, so renaming one
         * leaves the old stored value unread.
         */
        private const val KEY_ACCESS_TOKEN = "access_token"

        private const val KEY_AUTO_SHOW_BIO_PROMPT = "auto_show_bio_prompt"

        private const val KEY_FLASH_SEAT_USER = "flash_seat_user_key"

        private const val KEY_FLASH_SEAT_USERS = "flash_seat_users_key"

        private const val KEY_IDENTITY = "identity"

        private const val KEY_IDENTITY_PUBLISHED = "identity_published"

        private const val KEY_LAST_USER_EMAIL = "last_user_email"

        private const val KEY_LAST_USER_TOKEN = "last_user_token"

        private const val KEY_USER_PROFILE = "user_preferences"

        private const val KEY_VERSION = "axs_sdk_version"

        private const val ORDERS_CACHE_FILE = "com.belrelia.sdk.core.orders.json"

        private const val PREFERENCES_KEY = "com.belrelia.sdk.core.shared_preferences"
    }

}
