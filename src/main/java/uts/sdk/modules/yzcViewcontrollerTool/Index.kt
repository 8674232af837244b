/*
 * Exposes status bar, orientation and rotation-listening controls for the current uni activity,
 * each with a thin ByJs wrapper for the script side. Every function fetches the activity from
 * UTSAndroid and returns quietly when it, or its window where one is needed, is missing. Window
 * and activity changes are applied inside runOnUiThread. Rotation listening keeps one
 * OrientationHelper in a top-level variable and replaces it on each new listen call.
 */
package uts.sdk.modules.yzcViewcontrollerTool

import android.content.pm.ActivityInfo
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import io.dcloud.uts.UTSAndroid
import io.dcloud.uts.UTSCallback
import io.dcloud.uts.UTSNumber
import io.dcloud.uts.div
import uts.OrientationHelper.android.OrientationHelper

fun setHiddenHomeIndicator(hiddenHomeIndicator: Boolean) {
		// 安卓兼容
	} 
	
	fun	setHiddenStatusBar( hiddenStatusBar: Boolean) {
		val activity = UTSAndroid.getUniActivity()
		val window = activity?.getWindow() 
		if(activity == null || window == null) return
		activity.runOnUiThread(Runnable {
		  if (hiddenStatusBar) {
		      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		  }else{
		  	window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
		  }
		})
}


/**
 * Any string other than "portrait" or "landscapeRight" falls through to reverse landscape, so both
 * "landscapeLeft" and a misspelled value give SCREEN_ORIENTATION_REVERSE_LANDSCAPE.
 */
fun 	setSupportedInterfaceOrientationTypes(supportedInterfaceOrientation:String) {
	val activity = UTSAndroid.getUniActivity() 
	if(activity == null) return;
	activity.runOnUiThread(Runnable {
	  if (supportedInterfaceOrientation == "portrait") {
	      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	  }else if(supportedInterfaceOrientation == "landscapeRight") {
	      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
	 }else{
	      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
	 }
	})
}

fun 	setPreferredStatusBarStyle(statusBarLight:Boolean) {
	val activity = UTSAndroid.getUniActivity() 
	val window = activity?.getWindow() 
	if(activity == null || window == null) return
	activity.runOnUiThread(Runnable {	
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		// setSystemUiVisibility replaces the whole flag set. True leaves only
		// SYSTEM_UI_FLAG_VISIBLE, and false sets only the light status bar flag.
		if (statusBarLight) {
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
		}else{
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	})
}

var orientationHelper:OrientationHelper? = null
fun listenViewWillTransition(callback:( isLandscape: Boolean, size: ViewSizeType)->Unit) {
	val activity = UTSAndroid.getUniActivity() 
	val window = activity?.getWindow() 
	if(activity == null || window == null) return
	// Unregistering the previous helper first means repeated listen calls leave only one
	// application callback active from this module.
	orientationHelper?.unregister()
	orientationHelper = OrientationHelper(activity);
	orientationHelper?.register({ isLandscape ->
		activity.runOnUiThread {
		
		val dm =  DisplayMetrics();
		window.getWindowManager().getDefaultDisplay().getMetrics(dm);
		
		val  decorView =  window.getDecorView();
		val screenWidth = decorView.getWidth();
		val screenHeight = decorView.getHeight();
		val scale: Number = UTSNumber.from(dm.density);
		// Width is the decor view's longer side and height its shorter side, and each is divided
		// by density to give density-independent units. For example, a 2340 by 1080 pixel view at
		// density 3 reports 780 by 360 in landscape and 360 by 780 in portrait.
		val width = if (screenWidth > screenHeight) screenWidth else screenHeight;
		val height = if (screenWidth < screenHeight) screenWidth else screenHeight;
		if (isLandscape){
			callback(true,
        ViewSizeType(width / scale, height / scale));
        } else {
			callback(false,
        	ViewSizeType(height / scale, width / scale));		
		}
		}
	})
	
	
}

fun	 removeListenViewWillTransition() {
	val activity = UTSAndroid.getUniActivity() 
	// The helper stays stored after it is unregistered, and nothing is unregistered when no
	// activity is available.
	if(activity == null) return
	orientationHelper?.unregister()
}


// js 侧
fun 	setHiddenHomeIndicatorByJs(hiddenHomeIndicator:Boolean){
	setHiddenHomeIndicator(hiddenHomeIndicator);
}
fun 	setHiddenStatusBarByJs(hiddenStatusBar:Boolean){
	setHiddenStatusBar(hiddenStatusBar);
}

fun setSupportedInterfaceOrientationTypesByJs(supportedInterfaceOrientation:String) {
	setSupportedInterfaceOrientationTypes(supportedInterfaceOrientation);
}


fun setPreferredStatusBarStyleByJs(statusBarLight:Boolean) {
	setPreferredStatusBarStyle(statusBarLight);
}

/**
 * Adapts the script callback to the two-argument Kotlin callback, passing the landscape flag and
 * the size through unchanged.
 */
fun listenViewWillTransitionByJs(callback:UTSCallback) {
	listenViewWillTransition { isLandscape, size ->
		callback.invoke(isLandscape, size)
	}
}

fun  removeListenViewWillTransitionByJs() {
	removeListenViewWillTransition();
}
