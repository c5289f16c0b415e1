package com.belrelia.sdk.ui.base.template

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

/**
 * A screen's model: its work runs in [scope], cancelled with the model.
 */
open class BaseViewModel : ViewModel() {
    val scope: CoroutineScope get() = viewModelScope

    private val onCleared = ArrayList<() -> Unit>()

    internal fun doOnCleared(action: () -> Unit) {
        onCleared.add(action)
    }

    override fun onCleared() {
        onCleared.forEach { it() }
    }
}
