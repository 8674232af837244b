/*
 * Forwards device orientation changes to a single caller-supplied callback. register stores the
 * callback and subscribes this object to application-wide configuration callbacks, and each
 * configuration change then reports true for landscape or false for portrait.
 */
package uts.OrientationHelper.android

import android.app.Activity
import android.content.ComponentCallbacks2
import android.content.res.Configuration

class OrientationHelper(private val activity: Activity) : ComponentCallbacks2 {
    private var orientationCallback: ((Boolean) -> Unit)? = null

    fun register(callback: (Boolean) -> Unit) {
        orientationCallback = callback
        activity.application.registerComponentCallbacks(this)
    }

    fun unregister() {
        orientationCallback = null
        activity.application.unregisterComponentCallbacks(this)
    }

    /**
     * Orientation values other than landscape or portrait, such as undefined, invoke nothing.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            orientationCallback?.invoke(true)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            orientationCallback?.invoke(false)
        }
    }

    override fun onLowMemory() {}
    override fun onTrimMemory(level: Int) {}
}
