/*
 * Drives the plugin's JS-facing calls against a Robolectric activity the way a JS page would, and
 * prints the window flags, the requested orientation and the system UI visibility after each call
 * so their effect can be read off. It sets UTSAndroid.activity first, because IndexTest expects
 * every call to do nothing while no activity is set. It then registers a JS callback, simulates
 * turning the device, and removes the callback before one more turn.
 */
package uts.sdk.modules.yzcViewcontrollerTool

import android.app.Activity
import android.content.res.Configuration
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The example, kept out of the test run: does the host's part and calls the plugin as JS would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class Example {
    @Test
    fun run() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Must come before any plugin call; the runtime hands the plugin this activity through
        // UTSAndroid.
        UTSAndroid.activity = activity
        fun call(name: String, function: () -> Unit) {
            function()
            // Flags and visibility are printed in hex so single bits can be told apart, for
            // example FLAG_FULLSCREEN appearing and disappearing between the first two calls.
            println("$name: window flags 0x%x, requested orientation %d, system UI visibility 0x%x".format(
                activity.window.attributes.flags, activity.requestedOrientation, activity.window.decorView.systemUiVisibility))
        }
        fun turn(name: String, orientation: Int) {
            println("device turned to $name")
            // A fresh Configuration with only the orientation set goes to the application's
            // onConfigurationChanged, the same path IndexTest's rotate uses to reach the listener.
            activity.application.onConfigurationChanged(Configuration().also { it.orientation = orientation })
        }
        call("setHiddenStatusBarByJs(true)") { setHiddenStatusBarByJs(true) }
        call("setHiddenStatusBarByJs(false)") { setHiddenStatusBarByJs(false) }
        call("setPreferredStatusBarStyleByJs(false)") { setPreferredStatusBarStyleByJs(false) }
        call("setPreferredStatusBarStyleByJs(true)") { setPreferredStatusBarStyleByJs(true) }
        call("setSupportedInterfaceOrientationTypesByJs(portrait)") { setSupportedInterfaceOrientationTypesByJs("portrait") }
        call("setSupportedInterfaceOrientationTypesByJs(landscapeRight)") { setSupportedInterfaceOrientationTypesByJs("landscapeRight") }
        // The callback receives its values as an array; IndexTest expects a landscape turn to
        // deliver true and ViewSizeType(780.0, 360.0).
        listenViewWillTransitionByJs(UTSCallback { println("callback received ${it.toList()}") })
        turn("landscape", Configuration.ORIENTATION_LANDSCAPE)
        turn("portrait", Configuration.ORIENTATION_PORTRAIT)
        removeListenViewWillTransitionByJs()
        // IndexTest expects nothing to be heard on this turn.
        turn("landscape after removeListenViewWillTransitionByJs()", Configuration.ORIENTATION_LANDSCAPE)
    }
}
