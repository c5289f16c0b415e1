/*
 * Binds the two password fields to the model's form and starts the save from the button. It then
 * reacts to the save state: a progress bar while loading, then either navigation or an inline
 * error.
 */
package com.belrelia.sdk.ui.content.account.info.password

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.ext.bind
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.getNavController
import com.belrelia.sdk.ui.base.utils.observe
import com.belrelia.sdk.ui.content.account.Account
import com.belrelia.sdk.ui.content.account.MyAccountViewModel
import com.google.android.material.textfield.TextInputLayout

/**
 * Changes the password, then shows My Account with the notice that it changed.
 */
internal class ChangePasswordFragment : BaseFragment() {
    init {
        configureFragment {
            setLayout(R.layout.axs_change_password_fragment)
            setTitle(R.string.axs_account_info_change_password)
            setHomeIcon(R.drawable.axs_ic_toolbar_back)
            setBotBarVisible(false)
        }
    }

    private val model by lazyViewModel<ChangePasswordViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both fields share one binding, so any validation error shows the same required message;
        // each field only requires non-blank text.
        for ((field, layout) in listOf(model.currentPassword to R.id.axsChangePasswordCurrent, model.newPassword to R.id.axsChangePasswordNew)) {
            field.bind(viewLifecycleOwner, view.findViewById<TextInputLayout>(layout)) { getString(R.string.axs_auth_required) }
        }
        view.findViewById<Button>(R.id.axsChangePasswordSaveBtn).setOnClickListener { model.save() }
        observe(model.saveState, viewLifecycleOwner) { (result, isLoading) ->
            view.findViewById<ProgressBar>(R.id.axsChangePasswordProgress).makeVisibleOrGone(isLoading)
            // Ignores loading and the initial null state, so nothing happens before a save
            // finishes.
            if (isLoading || result == null) return@observe
            if (result.error == null) {
                // Goes back to My Account with a new model that already carries the
                // password-updated notice, so that screen can show it when it appears.
                getNavController().navigate(R.id.action_axs_global_back_to_my_account, MyAccountViewModel().also {
                    it.notify(Account.Notification.PasswordUpdated)
                })
            } else {
                // On error the user stays here and sees the message text, which comes from the
                // caught exception.
                view.findViewById<TextView>(R.id.axsChangePasswordError).apply {
                    text = result.error
                    makeVisibleOrGone(true)
                }
            }
        }
    }
}
