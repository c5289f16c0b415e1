/*
 * Builds ReadWriteProperty delegates over one SharedPreferences key. Each public factory hands
 * delegate a read lambda and an editor write lambda. The delegate reads from prefs on every get
 * and opens a fresh editor on every set. Nothing is cached, so a change made elsewhere to the same
 * key is seen on the next read.
 */
package com.belrelia.sdk.core.utils

import android.content.SharedPreferences
import com.google.gson.Gson
import java.lang.reflect.Type
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties kept in SharedPreferences. With commit the value is on disk when the setter returns;
 * otherwise it is written in the background. Setting null removes the key.
 */
object SharedPrefsDelegate {

    /**
     * Always applies in the background. The !! holds because getString gives the non-null default
     * when the key is absent.
     */
    fun ofString(prefs: SharedPreferences, key: String, default: String): ReadWriteProperty<Any?, String> =
        delegate(prefs, key, false, { getString(key, default)!! }, { putString(key, it) })

    fun ofString(prefs: SharedPreferences, key: String, default: String, commit: Boolean): ReadWriteProperty<Any?, String?> =
        delegate(prefs, key, commit, { getString(key, default) }, { putString(key, it) })

    fun ofBool(prefs: SharedPreferences, key: String, default: Boolean, commit: Boolean): ReadWriteProperty<Any?, Boolean> =
        delegate(prefs, key, commit, { getBoolean(key, default) }, { putBoolean(key, it) })

    inline fun <reified T> ofGson(prefs: SharedPreferences, key: String, gson: Gson, commit: Boolean): ReadWriteProperty<Any?, T?> =
        ofGson(prefs, key, gson, T::class.java, commit)

    /**
     * A missing key reads as null without calling Gson; the stored value is the object's JSON
     * text.
     */
    fun <T> ofGson(prefs: SharedPreferences, key: String, gson: Gson, type: Type, commit: Boolean): ReadWriteProperty<Any?, T?> =
        delegate(prefs, key, commit, { getString(key, null)?.let { gson.fromJson<T>(it, type) } }, { putString(key, gson.toJson(it)) })

    private fun <T> delegate(
        prefs: SharedPreferences,
        key: String,
        commit: Boolean,
        read: SharedPreferences.() -> T,
        write: SharedPreferences.Editor.(T & Any) -> Unit,
    ) = object : ReadWriteProperty<Any?, T> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): T = prefs.read()

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            val editor = prefs.edit()
            // In the else branch value is smart-cast to T & Any, which is the type write takes.
            if (value == null) editor.remove(key) else editor.write(value)
            if (commit) editor.commit() else editor.apply()
        }
    }
}
