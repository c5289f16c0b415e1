/*
 * Handles a dialog button press by passing the current epoch-millisecond time to saveCovidPrompt,
 * then notifying the optional onAgree listener.
 */
package com.belrelia.sdk.core.utils.covid

import android.content.DialogInterface
import com.belrelia.sdk.core.utils.Listener

internal class CovidAgreeClickListener(
    private val saveCovidPrompt: (Long) -> Unit,
    private val onAgree: Listener<Unit>?
) : DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, i: Int) {
        saveCovidPrompt(System.currentTimeMillis())
        onAgree?.invoke(Unit)
    }
}
