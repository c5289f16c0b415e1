/*
 * Holds My Account's shared types: its notices, a user paired with a sales balance, and general
 * user details with an optional photo.
 */
package com.belrelia.sdk.ui.content.account

import android.graphics.Bitmap
import com.belrelia.sdk.core.models.flashseats.User

class Account {
    /**
     * The notices of My Account.
     */
    enum class Notification {
        PasswordUpdated,
        LoggedOut,
        LoadBalancesError,
    }

    class SalesBalance(val user: User, val balance: Double)

    open class GeneralUserInfo(val firstName: String, val lastName: String, val email: String, val image: Bitmap?)
}
