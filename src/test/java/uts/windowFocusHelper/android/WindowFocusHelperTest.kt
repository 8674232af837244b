/*
 * Checks that a WindowFocusHelper built on an activity passes each window focus change to its
 * registered callback, in order, and passes nothing after unregister. Focus changes are simulated
 * by dispatching them straight on the decor view's ViewTreeObserver.
 */
package uts.windowFocusHelper.android

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

@RunWith(RobolectricTestRunner::class)
class WindowFocusHelperTest {
    @Test
    fun focusChangesReachTheCallbackUntilUnregistered() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val heard = mutableListOf<Boolean>()
        val helper = WindowFocusHelper(activity)
        helper.register { heard.add(it) }
        // The dispatch method is called by reflection. The primitive boolean class makes the
        // lookup match its boolean parameter.
        fun focus(hasFocus: Boolean) = ReflectionHelpers.callInstanceMethod<Unit>(
            activity.window.decorView.viewTreeObserver, "dispatchOnWindowFocusChange",
            ClassParameter.from(Boolean::class.javaPrimitiveType, hasFocus))
        focus(false)
        focus(true)
        helper.unregister()
        // This change comes after unregister, so the expected list ends at true.
        focus(false)
        assertEquals(listOf(false, true), heard)
    }
}
