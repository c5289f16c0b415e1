package com.belrelia.sdk.ui.base.data

/**
 * The UI's services, as extensions (see com.belrelia.sdk.ui.data).
 */
object Services
