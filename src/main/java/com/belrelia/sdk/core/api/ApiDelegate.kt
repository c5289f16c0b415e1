package com.belrelia.sdk.core.api

import okhttp3.OkHttpClient

/**
 * Where the SDK API is and the HTTP client that reaches it.
 */
class ApiDelegate(val baseUrl: String, val client: OkHttpClient = OkHttpClient())
