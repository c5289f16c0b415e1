package com.belrelia.sdk.ui

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belrelia.sdk.core.AXSSDK
import com.belrelia.sdk.core.models.AXSSocialLoginOption
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * What the SDK's screens start on the user's account beyond a screen's own model.
 */
object AXS {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * True while such work runs.
     */
    val busy: LiveData<Boolean> = MutableLiveData(false)

    val facebook = FacebookManager()

    /**
     * Runs the call; the outcome is null until it ends, then whether it succeeded.
     */
    internal fun run(call: suspend () -> Unit): LiveData<Boolean?> {
        val outcome = MutableLiveData<Boolean?>(null)
        (busy as MutableLiveData).value = true
        scope.launch {
            try {
                call()
                outcome.value = true
            } catch (e: IOException) {
                outcome.value = false
            } finally {
                busy.value = false
            }
        }
        return outcome
    }

    internal fun cancelAll() = scope.coroutineContext.cancelChildren()

    /**
     * The link between the user's account and a Facebook login.
     */
    class FacebookManager internal constructor() {
        fun connectUser(token: AccessToken) = AXS.run { AXSSDK.user.linkFacebook(token.userId, token.token) }

        fun disconnectUser() = AXS.run { AXSSDK.user.unlinkFacebook() }
    }
}

object AXSError {
    fun getMessageDefault(): String = AXSSDK.appContext.getString(R.string.axs_shared_general_error)
}

/**
 * Shows the SDK's progress over the screen while the work that [block] starts through [AXS] runs.
 */
fun FragmentActivity.withAXSProgress(block: () -> Unit) {
    val progress = AlertDialog.Builder(this)
        .setView(R.layout.axs_progress)
        .setCancelable(false)
        .show()
    block()
    AXS.busy.observe(this, object : Observer<Boolean> {
        override fun onChanged(busy: Boolean) {
            if (!busy) {
                progress.dismiss()
                AXS.busy.removeObserver(this)
            }
        }
    })
}

/**
 * Signs in to Facebook and hands over its token.
 */
fun Fragment.showFBSignIn(onResult: (AccessToken) -> Unit) {
    val login = LoginManager.getInstance()
    login.registerCallback(CallbackManager.Factory.create(), object : FacebookCallback<LoginResult> {
        override fun onSuccess(result: LoginResult) = onResult(result.accessToken)

        override fun onCancel() {}

        override fun onError(error: FacebookException) = toast(error.message ?: AXSError.getMessageDefault())
    })
    login.logInWithReadPermissions(this, listOf("email"))
}

/**
 * Signs in at the provider's web page (Blizzard or Apple) and hands over the code that the page
 * sends the user back with, and the address it sent them to.
 */
fun Fragment.showWebSignIn(provider: AXSSocialLoginOption, onResult: (code: String, redirectUrl: String) -> Unit) {
    val redirectUrl = getString(R.string.axs_auth_social_redirect_url)
    val page = WebView(requireContext())
    val dialog = AlertDialog.Builder(requireContext()).setView(page).show()
    page.webViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            if (!request.url.toString().startsWith(redirectUrl)) return false
            dialog.dismiss()
            request.url.getQueryParameter("code")?.let { onResult(it, redirectUrl) }
            return true
        }
    }
    val authorizeUrl = if (provider == AXSSocialLoginOption.APPLE) R.string.axs_auth_apple_authorize_url else R.string.axs_auth_blizzard_authorize_url
    page.loadUrl(Uri.parse(getString(authorizeUrl)).buildUpon()
        .appendQueryParameter("response_type", "code")
        .appendQueryParameter("redirect_uri", redirectUrl)
        .build().toString())
}
