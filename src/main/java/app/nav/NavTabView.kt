/*
 * Extends BottomNavigationView only to route its menu through BottomNavListener and to hold two
 * listener slots. tabSwitchListener is untyped, so whoever reads it must cast it.
 */
package app.nav

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.menu.MenuBuilder
import com.google.android.material.bottomnavigation.BottomNavigationView

/**
 * The main screen's bottom tabs. Selections go to BottomNavListener, which reaches MainActivity
 * through the owners of the two listeners set here.
 */
class NavTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    BottomNavigationView(context, attrs) {

    /** A reselect listener: BottomNavListener reads the MainActivity it was built for. */
    interface Listener

    var reselectListener: Listener? = null

    var tabSwitchListener: Any? = null

    /**
     * init runs after the superclass constructor has built the menu, so the callback is set on
     * that menu.
     */
    init {
        (menu as MenuBuilder).setCallback(BottomNavListener(this))
    }
}
