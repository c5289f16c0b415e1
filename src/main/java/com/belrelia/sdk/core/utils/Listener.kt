package com.belrelia.sdk.core.utils

/**
 * A callback for Java callers.
 */
fun interface Listener<T> {
    fun invoke(value: T)
}

/**
 * A callback for Java callers that also names its source.
 */
fun interface SourceListener<S, V> {
    fun invoke(source: S, value: V)
}
