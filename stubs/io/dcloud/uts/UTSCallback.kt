// Stand-in for the uni-app runtime (the host that loads this plugin): only what Index.kt calls.
package io.dcloud.uts

/** A JS function handed to the plugin: invoke passes the plugin's values on to it. */
class UTSCallback(private val function: (Array<out Any?>) -> Unit) {
    fun invoke(vararg args: Any?) = function(args)
}
