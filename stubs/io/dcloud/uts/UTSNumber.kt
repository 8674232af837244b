// Stand-in for the uni-app runtime (the host that loads this plugin): only what Index.kt calls.
package io.dcloud.uts

object UTSNumber {
    fun from(value: Number): Number = value
}

/** Real division of two numbers, whatever their kinds: 2340 / 3 gives 780. */
operator fun Number.div(other: Number): Number = toDouble() / other.toDouble()
