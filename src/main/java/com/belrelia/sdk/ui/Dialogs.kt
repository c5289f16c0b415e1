/*
 * Fragment helpers for alert dialogs and short toasts. AlertBuilder forwards each property set and
 * button straight to an AlertDialog.Builder, so later sets replace earlier ones on the builder.
 */
package com.belrelia.sdk.ui

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/**
 * An alert dialog built by setting its parts.
 */
class AlertBuilder(context: Context) {
    private val builder = AlertDialog.Builder(context)

    /**
     * The getter gives the last value set, which the builder has already received.
     */
    var title: CharSequence = ""
        set(value) {
            field = value
            builder.setTitle(value)
        }

    @StringRes
    var messageResource: Int = 0
        set(value) {
            field = value
            builder.setMessage(value)
        }

    fun positiveButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) {
        builder.setPositiveButton(text) { dialog, _ -> onClick(dialog) }
    }

    fun negativeButton(@StringRes text: Int, onClick: (DialogInterface) -> Unit) {
        builder.setNegativeButton(text) { dialog, _ -> onClick(dialog) }
    }

    fun show(): AlertDialog = builder.show()
}

/**
 * Only builds and configures the dialog; the caller must call show() on the result to display it.
 */
fun Fragment.alert(init: AlertBuilder.() -> Unit) = AlertBuilder(requireContext()).apply(init)

fun Fragment.toast(@StringRes text: Int) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()

fun Fragment.toast(text: CharSequence) = Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
