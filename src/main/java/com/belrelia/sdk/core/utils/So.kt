package com.belrelia.sdk.core.utils

/**
 * Evaluates the receiver for its effect, then gives [result].
 */
@Suppress("unused")
fun <T, R> T.so(result: R): R = result
