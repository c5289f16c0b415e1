/*
 * Builds the account screen. onViewCreated wires each row to a navigation action, a browser launch
 * or a model call, then subscribes to three model streams that redraw the banner, the biometrics
 * switch and the header and balance sections on every change. The customize and sales balance
 * listeners read model state when tapped, not when set up. The data observer picks one of three
 * headers from authorization and linked users and formats the sales balance. onResume asks the
 * model to invalidate auth state, and onPause clears any pending notification.
 */
package com.belrelia.sdk.ui.content.account

import android.animation.LayoutTransition
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import com.belrelia.sdk.core.utils.SpannableBuilder
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.observe
import com.belrelia.sdk.ui.base.utils.ext.enableLayoutTransition
import com.belrelia.sdk.ui.base.utils.ext.region
import com.belrelia.sdk.ui.base.utils.ext.isAXSApp
import com.belrelia.sdk.ui.base.utils.ext.launchInBrowser
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.widgets.ShimmerView
import com.belrelia.sdk.ui.content.account.bank.SalesBalanceViewModel
import com.belrelia.sdk.ui.content.account.bank.balances.SalesBalancesListViewModel
import com.belrelia.sdk.ui.content.account.customize.CustomizeViewModel
import com.belrelia.sdk.ui.content.auth.AuthViewModel
import com.belrelia.sdk.ui.template.AXSBanner

class MyAccountFragment : BaseFragment() {

    /**
     * Created lazily and shared by every listener and observer below, so they all read and change
     * the same state.
     */
    internal val model by lazyViewModel<MyAccountViewModel>()

    init {
        // Runs at construction, before any lifecycle callback of this fragment.
        configureFragment(MyAccountFragmentConfig)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The CHANGING type animates children whose bounds change in a layout pass not caused by
        // adding or removing a view. This smooths the rows that the observers below show and hide.
        view.findViewById<LinearLayout>(R.id.axsMyAccountContentGroupRoot)
            .enableLayoutTransition(LayoutTransition.CHANGING)
        // Read once here and reused below for both the customize label and the appearance flag.
        val context = context
        // Inside the AXS app the label follows isCustomizationSupported. Elsewhere it is the
        // inverse of isSpecialThemeCustomized, so a customized special theme shows the view-id
        // text instead of customize.
        val isCustomizeAvailable = if (context != null && isAXSApp(context))
            model.isCustomizationSupported
        else
            !model.isSpecialThemeCustomized
        view.findViewById<TextView>(R.id.axsMyAccountCustomizeLabel).text =
            getString(if (isCustomizeAvailable) R.string.axs_my_account_customize else R.string.axs_my_account_view_id)
        view.findViewById<TextView>(R.id.axsMyAccountInfo).setOnClickListener {
            getNavController().navigate(
                R.id.action_axs_my_account_to_account_info
            )
        }
        view.findViewById<TextView>(R.id.axsMyAccountOrderHistory).setOnClickListener {
            getNavController().navigate(
                R.id.action_axs_my_account_to_order_history
            )
        }
        view.findViewById<TextView>(R.id.axsMyAccountSupport).setOnClickListener {
            // The help URL is parsed on each tap. If the fragment has no context by then, nothing
            // opens.
            this@MyAccountFragment.context?.launchInBrowser(Uri.parse(model.helpUrl))
        }
        view.findViewById<TextView>(R.id.axsMyAccountAbout).setOnClickListener {
            getNavController().navigate(R.id.action_axs_my_account_to_account_about)
        }
        // Sign-in and sign-up go to the same destination with the same auth state and differ only
        // in Mode.
        view.findViewById<Button>(R.id.axsMyAccountSignInBtn).setOnClickListener {
            getNavController().navigate(
                R.id.action_axs_my_account_to_auth,
                AuthViewModel(
                    AuthViewModel.Mode.SignIn,
                    model.authState
                )
            )
        }
        view.findViewById<Button>(R.id.axsMyAccountSignUpBtn).setOnClickListener {
            getNavController().navigate(
                R.id.action_axs_my_account_to_auth,
                AuthViewModel(
                    AuthViewModel.Mode.SignUp,
                    model.authState
                )
            )
        }
        view.findViewById<LinearLayout>(R.id.axsMyAccountCustomize).setOnClickListener {
            // Reads the latest loaded user when tapped. If there is no data or no user yet, the
            // tap does nothing.
            model.data.data?.userData?.let { user ->
                getNavController().navigate(
                    R.id.action_axs_my_account_to_customize,
                    CustomizeViewModel(user)
                )
            }
        }
        // The appearance row exists only in the AXS app. The same flag also decides the settings
        // label below.
        val isAppearanceVisible = context != null && isAXSApp(context)
        view.findViewById<TextView>(R.id.axsMyAccountAppearance).makeVisibleOrGone(isAppearanceVisible)
        view.findViewById<TextView>(R.id.axsMyAccountAppearance).setOnClickListener {
            getNavController().navigate(
                R.id.action_axs_my_account_to_appearance
            )
        }
        // A click listener, not a checked-change listener, so only user taps reach the model.
        view.findViewById<SwitchCompat>(R.id.axsMyAccountBiometrics).setOnClickListener {
            model.changeBioAuthEnabledState(this)
        }
        // The banner is reset before each notification, so settings from an earlier message do not
        // leak into the next one.
        observe(model.notificationData, this) { notification ->
            requireView().findViewById<AXSBanner>(R.id.axsMyAccountBanner).reset()
            when (notification) {
                // Shows a bold header followed by the message, with a close icon. Tapping it
                // clears the notification in the model, which feeds back into this observer.
                Account.Notification.PasswordUpdated -> requireView().findViewById<AXSBanner>(R.id.axsMyAccountBanner)
                    .message(
                        AXSBanner.Type.Success, SpannableBuilder.buildSpannable(
                            requireContext(), arrayListOf<SpannableBuilder.SpanData>().apply {
                                add(
                                    SpannableBuilder.SpanData(
                                        this@MyAccountFragment.context?.getString(R.string.axs_auth_notification_success_header),
                                        R.font.axs_sdk_font_bold
                                    )
                                )
                                add(
                                    SpannableBuilder.SpanData(
                                        this@MyAccountFragment.context?.getString(R.string.axs_auth_notification_password_updated_message)
                                    )
                                )
                            }
                        )
                    )
                    .icon(R.drawable.axs_ic_toolbar_close)
                    .onClick { model.clearNotification() }
                    .show()
                // Hides itself automatically. onClick(null) drops any tap handler left from an
                // earlier message.
                Account.Notification.LoggedOut -> requireView().findViewById<AXSBanner>(R.id.axsMyAccountBanner)
                    .message(
                        AXSBanner.Type.Info,
                        R.string.axs_my_account_sing_out_info_text
                    )
                    .autoHide()
                    .onClick(null)
                    .show()
                // The refresh button asks the model to reload the balance. Tapping the banner only
                // hides the view and leaves the model's notification in place.
                Account.Notification.LoadBalancesError -> requireView().findViewById<AXSBanner>(R.id.axsMyAccountBanner)
                    .button(R.string.axs_my_account_balance_warning_refresh) {
                        model.reloadBalance()
                    }
                    .message(
                        AXSBanner.Type.Warning,
                        R.string.axs_shared_account_balance_warning_text
                    )
                    .onClick {
                        it.hide()
                    }
                    .show()
                else -> {
                    // Any other notification value hides the banner.
                    requireView().findViewById<AXSBanner>(R.id.axsMyAccountBanner).hide()
                }
            }
        }
        // The switch is driven only by this value. The click listener above asks the model for a
        // change, and setting isChecked in code does not fire a click listener, so updating it
        // here cannot loop back into a change.
        observe(model.bioAuthEnabled, this) { enabled ->
            requireView().findViewById<SwitchCompat>(R.id.axsMyAccountBiometrics).isChecked = enabled
        }
        // Destructures into the loaded data and a loading flag. When data is null, the whole
        // content group is hidden and nothing else is updated.
        observe(model.data, this) { (data, isLoading) ->
            // Observers outlive a single view, so always work on the current one
            val view = requireView()
            view.findViewById<NestedScrollView>(R.id.axsMyAccountContentGroup).makeVisibleOrGone(data != null)
            if (data != null) {
                val user = data.userData
                // False when there is no user, no list or an empty list.
                val hasLinkedFSUsers = user?.linkedUsers?.isNotEmpty() == true
                val hasAllowedFSUsers = model.allowedFSUsers.isNotEmpty()
                // Exactly one of the three headers shows. Unauthorized gives the unauthorized
                // header. Authorized with at least one linked user gives the authorized header.
                // Authorized with none gives the no-FS header.
                view.findViewById<LinearLayout>(R.id.axsMyAccountUnauthorizedHeader)
                    .makeVisibleOrGone(!data.authorized)
                view.findViewById<ConstraintLayout>(R.id.axsMyAccountAuthorizedHeader)
                    .makeVisibleOrGone(data.authorized && hasLinkedFSUsers)
                view.findViewById<LinearLayout>(R.id.axsMyAccountNoFsAuthorizedHeader)
                    .makeVisibleOrGone(data.authorized && !hasLinkedFSUsers)
                view.findViewById<TextView>(R.id.axsMyAccountInfo).isEnabled = data.authorized
                // The settings label below stays visible if either the appearance row or this
                // switch is shown. For example, outside the AXS app with bio auth unsupported,
                // both the switch and the label are hidden.
                val isBioAuthVisible = data.authorized && model.isBioAuthSupported
                view.findViewById<SwitchCompat>(R.id.axsMyAccountBiometrics)
                    .makeVisibleOrGone(isBioAuthVisible)
                view.findViewById<TextView>(R.id.axsMyAccountAppSettingsLabel)
                    .makeVisibleOrGone(isAppearanceVisible || isBioAuthVisible)
                view.findViewById<TextView>(R.id.axsMyAccountOrderHistory).isEnabled = data.authorized
                view.findViewById<LinearLayout>(R.id.axsMyAccountSalesBalance).makeVisibleOrGone(data.authorized)
                // Authorized but with a null user, the headers still switch, but names, images and
                // the balance keep their previous values.
                if (data.authorized && user != null) {
                    view.findViewById<TextView>(R.id.axsMyAccountUserName).text = getString(R.string.axs_my_account_user_name_format, user.firstName)
                    view.findViewById<ImageView>(R.id.axsMyAccountProfileIcon).setImageBitmap(user.image)
                    view.findViewById<ImageView>(R.id.axsMyAccountNoFsProfileIcon).setImageBitmap(user.image)
                    view.findViewById<TextView>(R.id.axsMyAccountNoFsProfileName).text = getString(R.string.axs_my_account_user_name_format, user.firstName)
                    view.findViewById<TextView>(R.id.axsMyAccountNoFsProfileEmail).text = user.email
                    // The balance row is shown for every authorized user, but it is disabled and
                    // its balance block hidden when there are no allowed FS users.
                    view.findViewById<LinearLayout>(R.id.axsMyAccountSalesBalance).isEnabled = hasAllowedFSUsers
                    view.findViewById<ShimmerView>(R.id.axsMyAccountBalanceRoot).makeVisibleOrGone(hasAllowedFSUsers)
                    if (hasAllowedFSUsers) {
                        view.findViewById<ShimmerView>(R.id.axsMyAccountBalanceRoot)
                            .setEffectEnabled(isLoading)
                        var balance: String? = null
                        // The count uses linkedUsers. With 3 linked users the text is the
                        // multiple-balances string formatted with 3. With one or none, the single
                        // balance is formatted in its region's currency, and if there is no
                        // balance the text stays null.
                        if (user.linkedUsers.size > 1) {
                            balance = getString(
                                R.string.axs_my_account_multiple_sales_balance,
                                user.linkedUsers.size
                            )
                        } else {
                            user.balance?.let {
                                balance = it.user.region!!
                                    .getCurrencyFormat()
                                    .format(it.balance)
                            }
                        }
                        view.findViewById<TextView>(R.id.axsMyAccountSalesBalanceValue).text = balance
                        // Kept visible while loading even with no text, and hidden once loading
                        // ends without a balance.
                        view.findViewById<TextView>(R.id.axsMyAccountSalesBalanceValue)
                            .makeVisibleOrGone(balance != null || isLoading)
                        // Reads allowedFSUsers when tapped, not linkedUsers. One user opens that
                        // user's balance, several open the list, and an empty list does nothing.
                        view.findViewById<LinearLayout>(R.id.axsMyAccountSalesBalance).setOnClickListener {
                            val users = model.allowedFSUsers
                            if (users.size == 1) {
                                getNavController().navigate(
                                    R.id.action_axs_my_account_to_sales_balance,
                                    SalesBalanceViewModel(users[0])
                                )
                            } else if (users.size > 1) {
                                getNavController().navigate(
                                    R.id.action_axs_my_account_to_sales_balances_list,
                                    SalesBalancesListViewModel(users)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs every time the screen returns to the foreground, including after coming back from
        // the sign-in flow.
        model.invalidateAuthState()
    }

    override fun onPause() {
        super.onPause()
        // Any pending notification is cleared on leaving, so the banner does not reappear from
        // stale state when the screen resumes.
        model.clearNotification()
    }

}
