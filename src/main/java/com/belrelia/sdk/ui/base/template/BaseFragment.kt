/*
 * Subclasses describe their screen by calling configureFragment, which fills a FragmentConfig.
 * onCreateView inflates the config's layoutId, and onResume applies the rest to whichever of the
 * host's toolbar and bottom bar exist. View models come from lazy helpers that go through
 * ViewModelProvider, so each instance is stored with the fragment or the activity. The default
 * helper first takes a model handed over through Navigator arguments.
 */
package com.belrelia.sdk.ui.base.template

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrelia.sdk.ui.R
import com.belrelia.sdk.ui.base.utils.Navigator
import com.belrelia.sdk.ui.base.utils.ext.makeVisibleOrGone
import com.belrelia.sdk.ui.base.utils.getNavController

/**
 * An SDK screen: its layout, and the chrome of its host (toolbar title, home icon and menu, toolbar
 * and bottom bar shown or not) set each time it shows.
 */
open class BaseFragment : Fragment() {
    private val config = FragmentConfig()

    /**
     * Must run before onCreateView, since the layout id is read there.
     */
    fun configureFragment(init: FragmentConfig.() -> Unit) = config.init()

    /**
     * The model handed over by [Navigator.navigate], or else a new one; kept with the screen.
     */
    inline fun <reified VM : ViewModel> lazyViewModel(): Lazy<VM> =
        lazyViewModel { handedModel() ?: VM::class.java.getDeclaredConstructor().newInstance() }

    /**
     * The model made by [create], kept with the screen.
     */
    inline fun <reified VM : ViewModel> lazyViewModel(noinline create: () -> VM): Lazy<VM> = lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            // The factory is used only when the store holds no VM yet, so create runs once per
            // fragment store. The cast throws if create returns another class.
            override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.cast(create())!!
        })[VM::class.java]
    }

    inline fun <reified VM : ViewModel> lazyActivityViewModel(): Lazy<VM> = lazy { ViewModelProvider(requireActivity())[VM::class.java] }

    /**
     * Removes the handed model from Navigator, so a second call gets null and the caller falls
     * back to a new instance.
     */
    @PublishedApi
    @Suppress("UNCHECKED_CAST")
    internal fun <VM : ViewModel> handedModel(): VM? = arguments?.let { Navigator.takeModel(it) } as VM?

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(config.layoutId, container, false)

    /**
     * Runs on every resume, so a screen that comes back to the front restores its own chrome over
     * whatever the previous screen set.
     */
    override fun onResume() {
        super.onResume()
        val host = requireActivity()
        host.findViewById<Toolbar>(R.id.axsToolbar)?.let { toolbar ->
            toolbar.makeVisibleOrGone(config.showToolbar)
            // A zero id clears the title rather than keeping the previous screen's.
            toolbar.title = if (config.titleId != 0) getString(config.titleId) else null
            toolbar.navigationIcon = if (config.homeIconId != 0) ContextCompat.getDrawable(host, config.homeIconId) else null
            toolbar.setNavigationOnClickListener { navigateUp() }
            // Cleared first, because inflateMenu adds to the items already there.
            toolbar.menu.clear()
            if (config.menuId != 0) toolbar.inflateMenu(config.menuId)
            toolbar.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        }
        host.findViewById<View>(R.id.axsBottomBar)?.makeVisibleOrGone(config.showBotBar)
    }

    open fun navigateUp() {
        getNavController().navigateUp()
    }

    class FragmentConfig {
        internal var layoutId = 0
        internal var titleId = 0
        internal var homeIconId = 0
        internal var menuId = 0
        internal var showToolbar = true
        internal var showBotBar = true

        fun setLayout(@LayoutRes layout: Int) {
            layoutId = layout
        }

        fun setTitle(@StringRes title: Int) {
            titleId = title
        }

        fun setHomeIcon(@DrawableRes icon: Int) {
            homeIconId = icon
        }

        fun setNavMenu(@MenuRes menu: Int) {
            menuId = menu
        }

        fun setToolbarVisible(visible: Boolean) {
            showToolbar = visible
        }

        fun setBotBarVisible(visible: Boolean) {
            showBotBar = visible
        }
    }
}
