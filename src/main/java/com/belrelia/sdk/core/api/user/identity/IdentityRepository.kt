package com.belrelia.sdk.core.api.user.identity

import com.belrelia.sdk.core.cache.CacheManager
import com.belrelia.sdk.core.models.AXSIdentity
import com.belrelia.sdk.core.models.UserPreference

/**
 * The identity of the last signed-in user, which outlives the session.
 */
class IdentityRepository(private val cache: () -> CacheManager) {
    fun publish(profile: UserPreference) {
        cache().identity = AXSIdentity(profile.userId, profile.email)
        cache().isIdentityPublished = true
    }
}
