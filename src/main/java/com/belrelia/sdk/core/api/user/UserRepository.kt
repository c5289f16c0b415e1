package com.belrelia.sdk.core.api.user

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.belrelia.sdk.core.api.user.auth.AuthRepository
import com.belrelia.sdk.core.cache.CacheManager
import com.belrelia.sdk.core.models.AXSOrder
import com.belrelia.sdk.core.models.AXSOrderHistory
import com.belrelia.sdk.core.models.AccessToken
import com.belrelia.sdk.core.models.UserPreference
import com.belrelia.sdk.core.models.flashseats.User
import java.io.IOException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The signed-in user's session, kept in the cache: tokens, profile and linked Flash Seats
 * accounts.
 */
class UserRepository(
    private val api: () -> UserApi,
    private val cache: () -> CacheManager,
    private val authProvider: () -> AuthRepository,
) {
    val profile: UserPreference? get() = cache().userProfile

    val accessToken: AccessToken? get() = cache().accessToken

    val auth: AuthRepository get() = authProvider()

    fun isAuthorized() = accessToken != null

    fun getLinkedFlashUsers(): List<User>? = cache().linkedFlashUsers

    fun getBank() = BankRepository(api)

    /**
     * The profile photo, downloaded once; null when there is none or it can't be had.
     */
    suspend fun getProfileImage(): Bitmap? {
        val url = profile?.imageUrl ?: return null
        val images = com.belrelia.sdk.core.managers.CacheManager.getInstance()
        images.getImage(url)?.let { return it }
        val bytes = try {
            api().downloadImage(url)
        } catch (e: IOException) {
            return null
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.also { images.putImage(url, it) }
    }

    suspend fun saveZipCode(zipCode: String) {
        cache().userProfile = api().saveZipCode(zipCode)
    }

    suspend fun linkFacebook(userId: String, token: String) {
        cache().userProfile = api().linkFacebook(userId, token)
    }

    suspend fun unlinkFacebook() {
        cache().userProfile = api().unlinkFacebook()
    }

    suspend fun changePassword(currentPassword: String, newPassword: String) = api().changePassword(currentPassword, newPassword)

    /**
     * The user's orders, kept for when the server can't be reached.
     */
    suspend fun getOrderHistory(): AXSOrderHistory = try {
        api().getOrderHistory().also { cache().orderHistory = it }
    } catch (e: IOException) {
        cache().orderHistory ?: throw e
    }

    /**
     * Ends the session on this device.
     */
    fun logout() = cache().clear()

    fun scheduleCovidAgreementSave(order: AXSOrder, timeStamp: Long) = save {
        api().saveCovidAgreement(order.id, null, timeStamp)
        cache().orderHistory?.let { history ->
            cache().orderHistory = AXSOrderHistory(history.orders.map { if (it.id == order.id) it.copy(covidAgreementTime = timeStamp) else it })
        }
    }

    fun scheduleCovidAgreementSave(user: User, timeStamp: Long) = save {
        api().saveCovidAgreement(null, user.id, timeStamp)
        cache().linkedFlashUsers = cache().linkedFlashUsers?.mapTo(ArrayList()) {
            if (it.id == user.id) it.copy(covidAgreementTime = timeStamp) else it
        }
    }

    /**
     * Runs in the background. A save that fails is dropped, so the agreement is asked again.
     */
    private fun save(block: suspend () -> Unit) {
        GlobalScope.launch {
            try {
                block()
            } catch (ignored: IOException) {
            }
        }
    }

    /**
     * Keeps the new session's tokens, then its profile and linked accounts; when those can't be
     * had, no session is kept.
     */
    internal suspend fun startSession(token: AccessToken) {
        cache().accessToken = token
        try {
            cache().userProfile = api().getProfile()
            updateLinkedFlashUsers()
        } catch (e: IOException) {
            cache().clear()
            throw e
        }
    }

    internal suspend fun updateLinkedFlashUsers() {
        cache().linkedFlashUsers = api().getLinkedFlashUsers()
    }
}
