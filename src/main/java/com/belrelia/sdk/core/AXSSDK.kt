/*
 * Keeps the SDK's process-wide state in one object: the application context, the API environment,
 * host settings, token lookups and three groups of modules. init builds Managers, then Api, then
 * Repositories. Repositories reach the API and cache through property references, so they see
 * whichever modules were built last. Everything under Modules is lateinit, so reading it before
 * init throws.
 */
package com.belrelia.sdk.core

import android.content.Context
import com.belrelia.sdk.core.api.ApiDelegate
import com.belrelia.sdk.core.api.marketplace.MarketplaceApi
import com.belrelia.sdk.core.api.token.RefreshTokenApi
import com.belrelia.sdk.core.api.user.UserApi
import com.belrelia.sdk.core.api.user.UserRepository
import com.belrelia.sdk.core.api.user.auth.AuthApi
import com.belrelia.sdk.core.api.user.auth.AuthRepository
import com.belrelia.sdk.core.api.user.identity.IdentityRepository
import com.belrelia.sdk.core.base.AXSEnvironment
import com.belrelia.sdk.core.bioauth.BiometricAuthenticationManager
import com.belrelia.sdk.core.bioauth.providers.BioAuthProvider
import com.belrelia.sdk.core.cache.CacheManager
import com.belrelia.sdk.core.managers.locale.LocalesRepository
import com.belrelia.sdk.core.models.AXSSocialLoginOption

/**
 * The SDK's state: the host's application and settings (see [Settings]), the session's tokens and
 * the modules, built when the SDK is bound to an application.
 */
object AXSSDK {
    const val VERSION = "1.0.0"

    lateinit var appContext: Context
        private set

    /**
     * Read only when Api.build runs, so a change takes effect at the next rebuild, not on the
     * delegate already built.
     */
    internal var environment = AXSEnvironment.PRODUCTION

    val config = Config()

    val tokens = Tokens()

    /**
     * Looks the repository up on each read, so callers get the one built by the latest init.
     */
    val user: UserRepository get() = Modules.Repositories.user

    val locales: LocalesRepository get() = Modules.Repositories.locales

    /**
     * Binds the SDK to the host's application; a new application gets new modules.
     */
    internal fun init(context: Context) {
        val application = context.applicationContext
        // Compares by identity: binding the same application again keeps the existing modules and
        // cache, while any other application rebuilds everything.
        if (::appContext.isInitialized && appContext === application) return
        appContext = application
        Modules.Managers.build()
        Modules.Managers.cache.version = VERSION
        Modules.Api.build()
        Modules.Repositories.build()
    }

    class Config internal constructor() {
        var orderHistoryRequestTimeout: Long = 30_000
        var partnerClientId = ""
            internal set
        var fsUser = ""
            internal set
        var fsPassword = ""
            internal set
        var socialLoginOption: Set<AXSSocialLoginOption> = emptySet()
            internal set
    }

    /**
     * The token of each API family: the signed-in user's access token for the user's APIs, the
     * host's client secret for the client-level ones.
     */
    class Tokens internal constructor() {
        /**
         * Stays empty until Settings.setClientProperties stores the host's secret.
         */
        internal var clientSecret = ""

        /**
         * Empty when no access token is cached, so user-level requests then carry a bare "Bearer "
         * header.
         */
        fun getOAuthToken(): String = Modules.Managers.cache.accessToken?.accessToken.orEmpty()

        fun getClientConfigsToken(): String = clientSecret

        fun getIdentityToken(): String = clientSecret

        fun getForgetPasswordToken(): String = clientSecret

        /**
         * The gateway family reuses the signed-in user's access token.
         */
        fun getCoreApiGatewayToken(): String = getOAuthToken()
    }

    object Modules {
        object Api {
            lateinit var auth: AuthApi
                private set
            lateinit var token: RefreshTokenApi
                private set
            lateinit var user: UserApi
                private set
            lateinit var marketplace: MarketplaceApi
                private set

            internal fun build() {
                // Every API shares one delegate whose base URL comes from the current
                // environment's string resource.
                val delegate = AppApiDelegate(ApiDelegate(appContext.getString(environment.apiUrl)))
                auth = AuthApi(delegate)
                token = TokenApiFactory.instance(delegate)
                user = UserApi(delegate)
                marketplace = MarketplaceApi(delegate)
            }
        }

        object Repositories {
            lateinit var user: UserRepository
                private set
            lateinit var locales: LocalesRepository
                private set
            lateinit var identity: IdentityRepository
                private set
            lateinit var auth: AuthRepository
                private set

            internal fun build() {
                // ::auth refers to the auth property assigned below, so UserRepository can be
                // built first and still reach the auth repository once it exists.
                user = UserRepository(Api::user, Managers::cache, ::auth)
                locales = LocalesRepository()
                identity = IdentityRepository(Managers::cache)
                auth = AuthRepositoryFactory.instance()
            }
        }

        object Managers {
            lateinit var cache: CacheManager
                private set
            lateinit var bioAuthProvider: BioAuthProvider
                private set
            lateinit var bioAuth: BiometricAuthenticationManager
                private set

            internal fun build() {
                // The cache takes the application context, which init has already stored.
                cache = CacheManager(appContext)
                bioAuthProvider = BioAuthProviderFactory.instance()
                bioAuth = BioAuthFactory.instance()
            }
        }
    }
}
