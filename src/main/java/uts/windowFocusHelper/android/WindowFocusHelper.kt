/*
 * Reports focus gains and losses of an activity's window to a callback. register attaches a
 * listener to the decor view's tree observer, and unregister detaches it.
 */
package uts.windowFocusHelper.android

import android.app.Activity
import android.view.ViewTreeObserver

class	WindowFocusHelper(private val activity: Activity){
	private var focusChangeListener: ViewTreeObserver.OnWindowFocusChangeListener? = null
	fun register(callback: (hasFocus: Boolean) -> Unit) {
		 val decorView = activity.getWindow().getDecorView()
		 val focusChangeListener = ViewTreeObserver.OnWindowFocusChangeListener {
		 		  hasFocus ->
                // 回调
                callback(hasFocus)
            }
		  // Only the latest listener is kept, so unregister detaches just the one added by the
		  // most recent register call.
		  this.focusChangeListener = focusChangeListener
 	     decorView.getViewTreeObserver().addOnWindowFocusChangeListener(focusChangeListener)
	}
	
		fun  unregister(){
			  val decorView = activity.getWindow().getDecorView()
			  this.focusChangeListener?.let { decorView.getViewTreeObserver()?.	
                removeOnWindowFocusChangeListener(it) }
		}
}
