package com.belrelia.sdk.ui.base.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.belrelia.sdk.ui.base.template.BaseViewModel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

val UI: CoroutineContext get() = Dispatchers.Main

/**
 * LiveData that starts with a value.
 */
open class AppLiveData<T>(initial: T?) : MutableLiveData<T>(initial)

/**
 * Data loaded in the background: each state carries the data so far and whether a load runs. A new
 * load replaces a running one.
 */
class LoadableLiveData<T>(initial: T?) : MutableLiveData<LoadableLiveData.State<T>>(State(initial, false)) {
    data class State<T>(val data: T?, val isLoading: Boolean)

    class LoadScope<T>(scope: CoroutineScope, private val live: LoadableLiveData<T>) : CoroutineScope by scope {
        /**
         * Publishes data before the load ends.
         */
        fun update(value: T) {
            live.value = State(value, true)
        }
    }

    private var job: Job? = null

    val data: T? get() = value?.data

    fun load(scope: CoroutineScope, block: suspend LoadScope<T>.() -> T) {
        job?.cancel()
        job = scope.launch(UI) {
            value = State(data, true)
            val result = LoadScope(this, this@LoadableLiveData).block()
            value = State(result, false)
        }
    }
}

/**
 * Observes while the owner is started; null values (a reset) are not handed on.
 */
fun <T> observe(data: LiveData<T>, owner: LifecycleOwner, block: (T) -> Unit) =
    data.observe(owner) { if (it != null) block(it) }

/**
 * Observes for as long as the model lives.
 */
fun <T> LiveData<T>.observe(owner: BaseViewModel, block: (T) -> Unit) {
    val observer = Observer<T> { block(it) }
    observeForever(observer)
    owner.doOnCleared { removeObserver(observer) }
}

/**
 * Observes the changes from now on, not the current value.
 */
fun <T> LiveData<T>.observeLater(owner: LifecycleOwner, block: (T) -> Unit) {
    val current = value
    var skipped = current == null
    observe(owner) {
        if (!skipped && it === current) skipped = true else block(it)
    }
}
