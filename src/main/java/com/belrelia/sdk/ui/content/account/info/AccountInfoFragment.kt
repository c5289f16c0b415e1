/*
 * Shows and edits the user's account details by wiring views to AccountInfoViewModel in
 * onViewCreated. userAccount fills the name and email fields, and zipCode is bound to its input.
 * fbState drives the Facebook button and spinner, inputForm.modified enables Save, and saveState
 * switches between save progress, button and error. Facebook connect and disconnect run through
 * AXS.facebook inside withAXSProgress, and the result is reported by toast. The sign-out menu item
 * logs out, calls cancelAll on appModel and goes back to the my-account screen with a LoggedOut
 * notification.
 */
package com.belrelia.sdk.ui.content.account.info

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.belrelia.sdk.core.utils.so
import com.belrelia.sdk.ui.AXS
import com.belrelia.sdk.ui.AXSError
import com.belrelia.sdk.ui.alert
import com.belrelia.sdk.ui.showFBSignIn
import com.belrelia.sdk.ui.toast
import com.belrelia.sdk.ui.withAXSProgress
import com.belrelia.sdk.ui.base.data.models.AppViewModel
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.observe
import com.belrelia.sdk.ui.base.utils.observeLater
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.enableLayoutTransition
import com.belrelia.sdk.ui.base.utils.ext.hideKeyboard
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrInvisible
import com.belrelia.sdk.ui.base.utils.ext.setText
import com.belrelia.sdk.ui.content.account.Account
import com.belrelia.sdk.ui.content.account.MyAccountViewModel
import com.google.android.material.textfield.TextInputLayout
import com.belrelia.sdk.ui.R

internal class AccountInfoFragment : BaseFragment() {

    init {
        configureFragment {
            setLayout(R.layout.axs_account_info_fragment)
            setHomeIcon(R.drawable.axs_ic_toolbar_back)
            setNavMenu(R.menu.axs_menu_account_info)
            setToolbarVisible(true)
            setBotBarVisible(false)
        }
    }

    internal val model: AccountInfoViewModel by lazyViewModel()
    private val appModel by lazyActivityViewModel<AppViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Turns on CHANGING layout transitions for the content group, so layout changes among its
        // children are animated.
        requireView().findViewById<LinearLayout>(R.id.axsAccountContentGroup).enableLayoutTransition(LayoutTransition.CHANGING)
        // Touching the content outside the inputs hides the keyboard without consuming the event
        requireView().findViewById<LinearLayout>(R.id.axsAccountContentGroup).setOnTouchListener { _, _ ->
            activity?.hideKeyboard().so(false)
        }
        model.userAccount.observe(this) {
            // A null account leaves nothing to show. The screen leaves through the global action
            // back to my account and does not fill the fields.
            if (it == null) {
                getNavController().navigate(R.id.action_axs_global_back_to_my_account)
                return@observe
            }
            requireView().findViewById<TextInputLayout>(R.id.axsAccountInfoFirstName).setText(it.firstName)
            requireView().findViewById<TextInputLayout>(R.id.axsAccountInfoLastName).setText(it.lastName)
            requireView().findViewById<TextInputLayout>(R.id.axsAccountInfoEmail).setText(it.email)
        }

        // The lambda supplies the zip-code validation error text that bind uses for this input.
        model.zipCode.bind(this, requireView().findViewById<TextInputLayout>(R.id.axsAccountInfoZipCode)) {
            getString(R.string.axs_shared_account_add_field_validation_error_zip_code)
        }

        requireView().findViewById<TextView>(R.id.axsAccountInfoChangePassword).setOnClickListener {
            getNavController().navigate(R.id.action_axs_account_info_to_change_password)
        }

        requireView().findViewById<TextView>(R.id.axsAccountInfoFacebookBtn).setOnClickListener {
            // Only the Connected state asks for confirmation and disconnects. Any other state
            // starts the sign-in flow to connect.
            if (model.fbState.value == AccountInfoViewModel.FBState.Connected) {
                alert {
                    title = getString(R.string.axs_account_info_disconnect_fb_title)
                    messageResource = R.string.axs_account_info_disconnect_fb_body
                    positiveButton(R.string.axs_shared_general_alert_logout) {
                        requireActivity().withAXSProgress {
                            // A null result is ignored. True shows the disconnected toast, and any
                            // other value shows the default error message.
                            AXS.facebook.disconnectUser().observe(viewLifecycleOwner) { b ->
                                when (b) {
                                    null -> {
                                    }
                                    true -> {
                                        toast(R.string.axs_account_info_facebook_disconnected_message)
                                    }
                                    else -> {
                                        toast(AXSError.getMessageDefault())
                                    }
                                }
                            }
                        }
                    }
                    negativeButton(R.string.axs_shared_general_alert_cancel) {
                    }
                }.show()
            } else {
                // The value that showFBSignIn passes to this callback is forwarded to connectUser.
                this@AccountInfoFragment.showFBSignIn {
                    requireActivity().withAXSProgress {
                        AXS.facebook.connectUser(it).observe(viewLifecycleOwner) { b ->
                            if (b == null) return@observe
                            if (b) {
                                toast(R.string.axs_account_info_facebook_connected_message)
                            } else {
                                toast(AXSError.getMessageDefault())
                            }
                        }
                    }
                }
            }
        }

        // While the state is Processing, the spinner shows and the button is disabled, so no
        // second request can start from it. Connected switches the label to the disconnect text.
        model.fbState.observe(this) {
            requireView().findViewById<TextView>(R.id.axsAccountInfoFacebookBtn).setText(if (it == AccountInfoViewModel.FBState.Connected) R.string.axs_account_info_disconnect_fb else R.string.axs_account_info_connect_fb)
            requireView().findViewById<ProgressBar>(R.id.axsAccountInfoFacebookProgress).makeVisibleOrGone(it == AccountInfoViewModel.FBState.Processing)
            requireView().findViewById<TextView>(R.id.axsAccountInfoFacebookBtn).isEnabled = it != AccountInfoViewModel.FBState.Processing
        }

        model.inputForm.modified.observe(this) {
            requireView().findViewById<Button>(R.id.axsAccountInfoSaveBtn).isEnabled = it
        }
        // The button is made invisible rather than gone while loading, so it keeps its space for
        // the spinner. The error shows only after loading and only when data is false; null data
        // shows no error. For example, isLoading false with data false hides the spinner and shows
        // both the button and the error.
        model.saveState.observeLater(this) {
            requireView().findViewById<ProgressBar>(R.id.axsAccountInfoSaveProgress).makeVisibleOrInvisible(it.isLoading)
            requireView().findViewById<Button>(R.id.axsAccountInfoSaveBtn).makeVisibleOrInvisible(!it.isLoading)
            requireView().findViewById<TextView>(R.id.axsAccountInfoSaveError).makeVisibleOrGone(!it.isLoading && it.data == false)
        }

        requireView().findViewById<Button>(R.id.axsAccountInfoSaveBtn).setOnClickListener {
            requireView().findViewById<TextInputLayout>(R.id.axsAccountInfoZipCode).clearFocus()
            model.save()
        }
    }

    /**
     * Only the sign-out item is handled here, and true is returned to consume it. Every other item
     * goes to the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.axs_menu_account_info_sign_out) {
            model.logout()
            appModel.cancelAll()
            // A new MyAccountViewModel with the LoggedOut notification is passed along with the
            // navigation to the my-account screen.
            getNavController().navigate(R.id.action_axs_global_back_to_my_account, MyAccountViewModel().also {
                it.notify(Account.Notification.LoggedOut)
            })
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun navigateUp() {
        // The safe call skips hiding the keyboard when the view no longer exists. Otherwise the
        // keyboard is closed before the base navigation runs.
        view?.hideKeyboard()
        super.navigateUp()
    }
}
