// Stand-in for the uni-app runtime (the host that loads this plugin): only what Index.kt calls.
package io.dcloud.uts

import android.app.Activity

object UTSAndroid {
    /** The Activity the host runs the plugin in; the host sets it, null while there is none. */
    var activity: Activity? = null

    fun getUniActivity(): Activity? = activity
}
