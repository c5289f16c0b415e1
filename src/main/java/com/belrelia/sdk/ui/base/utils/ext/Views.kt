package com.belrelia.sdk.ui.base.utils.ext

import android.animation.LayoutTransition
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.lifecycle.LifecycleOwner
import com.belrelia.sdk.core.managers.locale.LocalesRepository
import com.belrelia.sdk.core.models.flashseats.User
import com.belrelia.sdk.ui.base.utils.InputForm
import com.google.android.material.textfield.TextInputLayout

fun View.makeVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.makeVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun ViewGroup.enableLayoutTransition(transitionType: Int) {
    layoutTransition = LayoutTransition().apply { enableTransitionType(transitionType) }
}

fun Activity.hideKeyboard() = (currentFocus ?: window.decorView).hideKeyboard()

fun View.hideKeyboard() {
    context.getSystemService(InputMethodManager::class.java).hideSoftInputFromWindow(windowToken, 0)
}

fun TextInputLayout.setText(text: CharSequence?) {
    editText!!.setText(text)
}

/**
 * Shows the field's value in the layout's input and keeps it updated from there; the layout shows
 * [errorText] of the rule the value breaks.
 */
fun InputForm.Field.bind(owner: LifecycleOwner, layout: TextInputLayout, errorText: (errorCode: Int) -> String) {
    layout.setText(value)
    layout.editText!!.addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            value = s.toString()
        }
    })
    error.observe(owner) { layout.error = it?.let(errorText) }
}

fun Context.launchInBrowser(uri: Uri) = startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))

/**
 * Whether the host is the SDK's own app, which offers more settings than a partner's.
 */
fun isAXSApp(context: Context) = context.packageName == "com.belrelia.app"

/**
 * The account's region, null outside those the SDK serves.
 */
val User.region: LocalesRepository.RegionData?
    get() = LocalesRepository.RegionData.values().find { it.name == countryCode }
