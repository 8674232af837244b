/*
 * Tests the plugin's public functions on a Robolectric activity with a 360x780 dp screen at
 * xxhdpi. Each test reads the state through the flags and systemUi getters, which fetch fresh
 * values on every access. Tests that need the host call host() first. The @After step removes any
 * listener and clears UTSAndroid.activity, so no test inherits another's listener or activity.
 * Listener output is appended to heard as flat pairs of isLandscape and size.
 */
package uts.sdk.modules.yzcViewcontrollerTool

import android.app.Activity
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import android.view.WindowManager.LayoutParams
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
class IndexTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val heard = mutableListOf<Any?>()
    private val flags get() = activity.window.attributes.flags
    private val systemUi get() = activity.window.decorView.systemUiVisibility
    /**
     * This is the expected landscape report: true, then the 360x780 dp screen given as 780.0 wide
     * by 360.0 high. The values are Doubles because Number.div returns a Double, so 2340 px / 3
     * gives 780.0.
     */
    private val landscape = listOf(true, ViewSizeType(780.0, 360.0))

    private fun host() { UTSAndroid.activity = activity }
    private fun listen() = listenViewWillTransition { isLandscape, size -> heard.addAll(listOf(isLandscape, size)) }
    /**
     * Copies the current configuration so that only the orientation differs.
     */
    private fun rotate(orientation: Int) = activity.application.onConfigurationChanged(
        Configuration(activity.resources.configuration).also { it.orientation = orientation })

    @After
    fun reset() {
        removeListenViewWillTransition()
        UTSAndroid.activity = null
    }

    @Test
    fun hidesAndShowsTheStatusBarAndLeavesTheHomeIndicator() {
        host()
        setHiddenStatusBarByJs(true)
        assertEquals(LayoutParams.FLAG_FULLSCREEN, flags and LayoutParams.FLAG_FULLSCREEN)
        setHiddenStatusBarByJs(false)
        val shown = flags
        assertEquals(0, shown and LayoutParams.FLAG_FULLSCREEN)
        setHiddenHomeIndicatorByJs(true)
        // Hiding the home indicator must leave the window flags as they were after the bar was
        // shown, and leave system UI visibility at 0.
        assertEquals(listOf(shown, 0), listOf(flags, systemUi))
    }

    @Test
    fun locksTheOrientation() {
        host()
        // landscapeRight maps to SCREEN_ORIENTATION_LANDSCAPE and landscapeLeft maps to
        // SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
        for ((type, expected) in listOf("portrait" to ActivityInfo.SCREEN_ORIENTATION_PORTRAIT,
                "landscapeRight" to ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                "landscapeLeft" to ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE)) {
            setSupportedInterfaceOrientationTypesByJs(type)
            assertEquals(expected, activity.requestedOrientation)
        }
    }

    @Test
    fun setsTheStatusBarStyle() {
        host()
        // false sets SYSTEM_UI_FLAG_LIGHT_STATUS_BAR and true clears it; both keep
        // FLAG_TRANSLUCENT_STATUS set.
        setPreferredStatusBarStyleByJs(false)
        assertEquals(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, systemUi)
        assertEquals(LayoutParams.FLAG_TRANSLUCENT_STATUS, flags and LayoutParams.FLAG_TRANSLUCENT_STATUS)
        setPreferredStatusBarStyleByJs(true)
        assertEquals(0, systemUi)
        assertEquals(LayoutParams.FLAG_TRANSLUCENT_STATUS, flags and LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    @Test
    fun withNoActivityEveryCallDoesNothing() {
        // host() is never called, so UTSAndroid.activity stays null. Every call, including the
        // rotation after listen(), must leave this snapshot unchanged and heard empty.
        val before = listOf(flags, activity.requestedOrientation, systemUi)
        setHiddenStatusBarByJs(true)
        setSupportedInterfaceOrientationTypesByJs("portrait")
        setPreferredStatusBarStyleByJs(false)
        listen()
        removeListenViewWillTransitionByJs()
        rotate(Configuration.ORIENTATION_LANDSCAPE)
        assertEquals(before, listOf(flags, activity.requestedOrientation, systemUi))
        assertEquals(emptyList<Any>(), heard)
    }

    @Test
    fun reportsLandscapeAndPortraitWithTheSizeInDp() {
        host()
        listen()
        rotate(Configuration.ORIENTATION_LANDSCAPE)
        rotate(Configuration.ORIENTATION_PORTRAIT)
        // An undefined orientation is expected to report nothing, so heard holds exactly two
        // pairs.
        rotate(Configuration.ORIENTATION_UNDEFINED)
        assertEquals(landscape + listOf(false, ViewSizeType(360.0, 780.0)), heard)
    }

    @Test
    fun reportsThroughTheJsCallback() {
        host()
        // addAll flattens the callback's array into the same layout that listen() produces.
        listenViewWillTransitionByJs(UTSCallback { heard.addAll(it) })
        rotate(Configuration.ORIENTATION_LANDSCAPE)
        assertEquals(landscape, heard)
    }

    @Test
    fun onlyTheNewestListenerHearsAndRemoveStopsIt() {
        host()
        // The listener registered next replaces this one. Removing through the JS variant is also
        // expected to stop the Kotlin listener before the portrait turn.
        listenViewWillTransition { _, _ -> heard.add("replaced listener") }
        listen()
        rotate(Configuration.ORIENTATION_LANDSCAPE)
        removeListenViewWillTransitionByJs()
        rotate(Configuration.ORIENTATION_PORTRAIT)
        assertEquals(landscape, heard)
    }
}
