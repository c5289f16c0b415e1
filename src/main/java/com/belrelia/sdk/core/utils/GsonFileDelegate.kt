package com.belrelia.sdk.core.utils

import com.google.gson.Gson
import java.io.File
import kotlin.concurrent.thread
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property kept as JSON in a file: [default] while the file is missing, and setting null deletes
 * it. With commit the file is written before the setter returns; otherwise in the background.
 */
class GsonFileDelegate<T>(
    private val gson: Gson,
    private val type: Class<T>,
    private val file: File,
    private val default: T?,
    private val commit: Boolean,
) : ReadWriteProperty<Any?, T?> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? =
        if (file.exists()) gson.fromJson(file.readText(), type) else default

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val write = { if (value == null) file.delete() else file.writeText(gson.toJson(value)) }
        if (commit) write() else thread { write() }
    }
}
