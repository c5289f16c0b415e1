/*
 * Fills a details screen from the user data its model already holds: photo, full name and email.
 * There is no loading step, since everything is in memory.
 */
package com.belrelia.sdk.ui.content.account.customize

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.template.BaseFragment
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone

/**
 * The user's ID: photo, name and email.
 */
internal class CustomizeFragment : BaseFragment() {
    init {
        configureFragment {
            setLayout(R.layout.axs_details_fragment)
            setTitle(R.string.axs_my_account_view_id)
            setHomeIcon(R.drawable.axs_ic_toolbar_back)
            setBotBarVisible(false)
        }
    }

    private val model by lazyViewModel<CustomizeViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val user = model.user
        // The image view is removed from the layout when the user has no photo, so no empty slot
        // remains.
        view.findViewById<ImageView>(R.id.axsDetailsImage).apply {
            setImageBitmap(user.image)
            makeVisibleOrGone(user.image != null)
        }
        // The name uses the full-name format string, first name then last name.
        view.findViewById<TextView>(R.id.axsDetailsTitle).text = getString(R.string.axs_full_name, user.firstName, user.lastName)
        view.findViewById<TextView>(R.id.axsDetailsText).text = user.email
    }
}
