/*
 * Builds and shows a non-cancelable COVID agreement dialog whose message mixes plain text with
 * three links and whose single button records consent. Every public showAlert overload, whether
 * for an order or a user, with Kotlin lambdas or Listener/SourceListener callbacks, and with or
 * without a dialog style, creates a save callback bound to that order or user. All of them then
 * funnel into the private Listener-based showAlert. Pressing the button schedules the agreement
 * save with the click time and then runs onAgree. Tapping a link hands the shown dialog and the
 * URL to the navigation callback.
 */
package com.belrelia.sdk.core.utils.covid

import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.belrelia.sdk.core.R
import com.belrelia.sdk.core.api.user.UserRepository
import com.belrelia.sdk.core.models.AXSOrder
import com.belrelia.sdk.core.models.flashseats.User
import com.belrelia.sdk.core.utils.Listener
import com.belrelia.sdk.core.utils.SourceListener
import com.belrelia.sdk.core.utils.SpannableBuilder
import kotlin.jvm.internal.Ref

class CovidUIManager(
    private val covidManagerProvider: () -> CovidManager,
    private val userRepositoryProvider: () -> UserRepository
) {

    /**
     * Kotlin-callback entry for an order that uses the default dialog theme by delegating with a
     * null style.
     */
    fun showAlert(
        context: Context,
        order: AXSOrder,
        onAgree: (() -> Unit)? = null,
        onNavigateToWebPage: (AlertDialog, url: String) -> Unit
    ) {
        showAlert(context, order, null, onAgree, onNavigateToWebPage)
    }

    fun showAlert(
        context: Context,
        order: AXSOrder,
        dialogStyle: Int?,
        onAgree: (() -> Unit)?,
        onNavigateToWebPage: (AlertDialog, url: String) -> Unit
    ) {
        // The repository is fetched from its provider only when the button is pressed, not while
        // the dialog is built. The timestamp it receives is the click time.
        val saveCovidPrompt = { timeStamp: Long ->
            userRepositoryProvider().scheduleCovidAgreementSave(order, timeStamp)
        }

        showAlert(
            context,
            dialogStyle,
            onAgree,
            onNavigateToWebPage,
            saveCovidPrompt
        )
    }

    fun showAlert(
        context: Context,
        user: User,
        onAgree: (() -> Unit)? = null,
        onNavigateToWebPage: (AlertDialog, url: String) -> Unit
    ) {
        showAlert(context, user, null, onAgree, onNavigateToWebPage)
    }

    fun showAlert(
        context: Context,
        user: User,
        dialogStyle: Int?,
        onAgree: (() -> Unit)?,
        onNavigateToWebPage: (AlertDialog, url: String) -> Unit
    ) {
        // Same as the order path, except the agreement is scheduled against the user.
        val saveCovidPrompt = { timeStamp: Long ->
            userRepositoryProvider().scheduleCovidAgreementSave(user, timeStamp)
        }

        showAlert(
            context,
            dialogStyle,
            onAgree,
            onNavigateToWebPage,
            saveCovidPrompt
        )
    }

    //region Java helpers
    @Suppress("unused")
    fun showAlert(
        context: Context,
        order: AXSOrder,
        onAgree: Listener<Unit>? = null,
        onNavigateToWebPage: SourceListener<AlertDialog, String>
    ) {
        showAlert(context, order, null, onAgree, onNavigateToWebPage)
    }

    /**
     * Java-facing variant: it already takes Listener and SourceListener, so it skips the
     * lambda-adapting overload and goes straight to the Listener-based builder.
     */
    @Suppress("unused")
    fun showAlert(
        context: Context,
        order: AXSOrder,
        dialogStyle: Int?,
        onAgree: Listener<Unit>?,
        onNavigateToWebPage: SourceListener<AlertDialog, String>
    ) {
        val saveCovidPrompt = { timeStamp: Long ->
            userRepositoryProvider().scheduleCovidAgreementSave(order, timeStamp)
        }

        showAlert(
            context,
            dialogStyle,
            onAgree,
            onNavigateToWebPage,
            saveCovidPrompt
        )
    }

    @Suppress("unused")
    fun showAlert(
        context: Context,
        user: User,
        onAgree: Listener<Unit>? = null,
        onNavigateToWebPage: SourceListener<AlertDialog, String>
    ) {
        showAlert(context, user, null, onAgree, onNavigateToWebPage)
    }

    @Suppress("unused")
    fun showAlert(
        context: Context,
        user: User,
        dialogStyle: Int?,
        onAgree: Listener<Unit>?,
        onNavigateToWebPage: SourceListener<AlertDialog, String>
    ) {
        val saveCovidPrompt = { timeStamp: Long ->
            userRepositoryProvider().scheduleCovidAgreementSave(user, timeStamp)
        }

        showAlert(
            context,
            dialogStyle,
            onAgree,
            onNavigateToWebPage,
            saveCovidPrompt
        )
    }
    //endregion

    fun shouldShowCovidAgreement(order: AXSOrder): Boolean {
        // Pure delegation. No showAlert overload checks this, so the dialog is shown whenever
        // showAlert is called.
        return covidManagerProvider().shouldShowCovidAgreement(order)
    }

    fun shouldShowCovidAgreement(user: User): Boolean {
        return covidManagerProvider().shouldShowCovidAgreement(user)
    }

    /**
     * Adapts the Kotlin lambdas to Listener and SourceListener. A null onAgree still becomes a
     * non-null Listener that does nothing, so the click handler always receives a callback on this
     * path.
     */
    private fun showAlert(
        context: Context,
        dialogStyle: Int?,
        onAgree: (() -> Unit)?,
        onNavigateToWebPage: (AlertDialog, url: String) -> Unit,
        saveCovidPrompt: (Long) -> Unit
    ) {
        val navListener = object : SourceListener<AlertDialog, String> {
            override fun invoke(source: AlertDialog, value: String) {
                onNavigateToWebPage(source, value)
            }
        }

        showAlert(
            context,
            dialogStyle,
            object : Listener<Unit> {
                override fun invoke(value: Unit) {
                    onAgree?.invoke()
                }
            },
            navListener,
            saveCovidPrompt
        )
    }

    private fun showAlert(
        context: Context,
        dialogStyle: Int? = null,
        onAgree: Listener<Unit>?,
        onNavigateToWebPage: SourceListener<AlertDialog, String>,
        saveCovidPrompt: (Long) -> Unit
     ) {
        // Filled in once the dialog is shown, so link clicks can hand it to the navigation listener
        val dialogRef = Ref.ObjectRef<AlertDialog?>()

        // covidManagerProvider() is called while this chain runs. The terms and purchase bound
        // references capture the manager returned at that point, whereas the liability lambda
        // calls the provider again each time it is invoked. A link tap that arrives while
        // dialogRef is still empty is dropped by the null check.
        val spanned = SpannableBuilder
            .newBuilder(
                context,
                linkColor = ContextCompat.getColor(context, R.color.axsAlertLinkColor),
                clickListener = { url: String ->
                    dialogRef.element?.let { onNavigateToWebPage.invoke(it, url) }
                }
            )
            .text(R.string.axs_shared_covid_alert_message_start)
            .link(R.string.axs_shared_covid_alert_message_terms, covidManagerProvider()::getTermsUrl)
            .text(R.string.axs_shared_covid_alert_message_separator_1)
            .link(R.string.axs_shared_covid_alert_message_purchase, covidManagerProvider()::getPurchaseUrl)
            .text(R.string.axs_shared_covid_alert_message_separator_2)
            .link(R.string.axs_shared_covid_alert_message_liability, { covidManagerProvider().getLiabilityUrl(context) })
            .text(R.string.axs_shared_covid_alert_message_end)
            .build()

        // A null style falls back to the constructor without a theme, which uses the context's
        // default alert dialog theme.
        val builder = if (dialogStyle != null) {
            AlertDialog.Builder(context, dialogStyle)
        } else {
            AlertDialog.Builder(context)
        }

        // setCancelable(false) stops back presses and outside taps from dismissing the dialog, so
        // the neutral button is the user's way to close it. show() creates and displays the dialog
        // and returns the instance.
        val dialog = builder
            .setTitle(R.string.axs_shared_covid_alert_title)
            .setCancelable(false)
            .setMessage(spanned)
            .setNeutralButton(
                R.string.axs_shared_covid_alert_btn,
                CovidAgreeClickListener(saveCovidPrompt, onAgree)
            )
            .show()

        // This must come after show(), because the dialog instance exists only once the builder
        // chain returns. Link clicks read it through the ref when they happen.
        dialogRef.element = dialog

        // This runs after show() because the message TextView is not created until the dialog is
        // shown, and findViewById would return null before that.
        enableHyperlinks(dialog)
    }

    private fun enableHyperlinks(dialog: AlertDialog): AlertDialog {
        // Without a LinkMovementMethod the TextView does not route taps to link spans, so the
        // links would display but do nothing. If the message view is not found, the dialog is
        // returned unchanged.
        dialog.findViewById<TextView?>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
        return dialog
    }
}
