package com.belrelia.sdk.ui.base.utils

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.navigation.fragment.NavHostFragment

/**
 * Runs the actions of the SDK's navigation graph; an action can hand the next screen its model.
 */
class Navigator internal constructor(private val fragment: Fragment) {
    private val controller get() = NavHostFragment.findNavController(fragment)

    fun navigate(@IdRes action: Int) = controller.navigate(action)

    fun navigate(@IdRes action: Int, model: ViewModel) {
        val key = next++
        models[key] = model
        controller.navigate(action, Bundle().apply { putInt(MODEL_KEY, key) })
    }

    fun navigateUp() = controller.navigateUp()

    internal companion object {
        private const val MODEL_KEY = "axs_handed_model"
        private val models = HashMap<Int, ViewModel>()
        private var next = 0

        /**
         * The model handed to the screen of these arguments, once.
         */
        fun takeModel(arguments: Bundle): ViewModel? = models.remove(arguments.getInt(MODEL_KEY, -1))
    }
}

fun Fragment.getNavController() = Navigator(this)
