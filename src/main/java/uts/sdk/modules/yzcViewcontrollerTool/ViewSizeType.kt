package uts.sdk.modules.yzcViewcontrollerTool

/** The view's size in dp, as reported by listenViewWillTransition. */
data class ViewSizeType(val width: Number, val height: Number)
