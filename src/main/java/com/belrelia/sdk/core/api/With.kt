package com.belrelia.sdk.core.api

/**
 * Configures the receiver and returns it.
 */
inline fun <T> T.with(block: T.() -> Unit): T {
    block()
    return this
}
