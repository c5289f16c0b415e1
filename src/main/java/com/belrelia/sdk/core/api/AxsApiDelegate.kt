package com.belrelia.sdk.core.api

import com.google.gson.Gson
import com.google.gson.JsonParser
import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * The SDK API's requests: JSON in and out, each with the partner client id and the authorization
 * of its API family, read when the request is made.
 */
abstract class AxsApiDelegate(private val delegate: ApiDelegate) {
    abstract fun getOAuthToken(): String
    abstract fun getOrderHistoryTimeout(): Long
    abstract fun getPartnerClientId(): String
    abstract fun getClientConfigsToken(): String
    abstract fun getIdentityToken(): String
    abstract fun getForgetPasswordToken(): String
    abstract fun getUserId(): String?
    abstract fun getCoreApiGatewayToken(): String
    abstract fun getFlashAuth(): String

    enum class Auth { Identity, User, Gateway, Flash }

    internal val gson = Gson()

    internal fun authorization(auth: Auth) = when (auth) {
        Auth.Identity -> "Bearer " + getIdentityToken()
        Auth.User -> "Bearer " + getOAuthToken()
        Auth.Gateway -> "Bearer " + getCoreApiGatewayToken()
        Auth.Flash -> getFlashAuth()
    }

    /**
     * Throws [ApiException] with the server's message for an error answer, IOException when the
     * server can't be reached.
     */
    internal suspend fun <T> request(method: String, path: String, auth: Auth, type: Type, body: Any? = null, timeout: Long = 0): T =
        withContext(Dispatchers.IO) {
            val request = Request.Builder()
                .url(delegate.baseUrl + path)
                .header("X-Partner-Client-Id", getPartnerClientId())
                .header("Authorization", authorization(auth))
                .method(method, body?.let { RequestBody.create(JSON, gson.toJson(it)) })
                .build()
            val call = delegate.client.newCall(request)
            if (timeout > 0) call.timeout().timeout(timeout, TimeUnit.MILLISECONDS)
            call.execute().use { response ->
                val text = response.body()!!.string()
                if (!response.isSuccessful) {
                    throw ApiException(runCatching { JsonParser.parseString(text).asJsonObject["error"].asString }
                        .getOrDefault("HTTP ${response.code()}"))
                }
                gson.fromJson<T>(text, type)
            }
        }

    /**
     * The bytes at a url, which may be relative to the API's.
     */
    internal suspend fun download(url: String): ByteArray = withContext(Dispatchers.IO) {
        val request = Request.Builder().url(HttpUrl.get(delegate.baseUrl).resolve(url)!!).build()
        delegate.client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw ApiException("HTTP ${response.code()}")
            response.body()!!.bytes()
        }
    }

    private companion object {
        val JSON: MediaType = MediaType.get("application/json; charset=utf-8")
    }
}

/**
 * An error answer of the SDK API, with its message.
 */
class ApiException(message: String) : IOException(message)

/**
 * An answer that may have failed: data, or null and the error's message.
 */
class ApiResult<T>(val data: T?, val error: String? = null)
