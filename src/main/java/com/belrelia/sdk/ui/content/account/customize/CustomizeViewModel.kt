/*
 * Holds the My Account user data that the customize screen displays, with nothing to load.
 */
package com.belrelia.sdk.ui.content.account.customize

import com.belrelia.sdk.ui.base.template.BaseViewModel
import com.belrelia.sdk.ui.content.account.MyAccountViewModel

class CustomizeViewModel(val user: MyAccountViewModel.UserData) : BaseViewModel()
