/*
 * Returns a size pulsing between 1 - distance and 1. It is computed as 1 minus distance × |sin| of
 * a randomly started phase, which advances 0.1 × loopTime × speed degrees per call; each value is
 * logged.
 */
package com.solleza.marblerun.core.actors

import com.solleza.framework.graphics.Component
import com.solleza.framework.utils.Logger
import kotlin.math.abs
import kotlin.math.sin
import kotlin.random.Random

class SizeAnimator(val component: Component, val distance: Float, val speed: Float) {

    var animation = 360 * Random.nextFloat()

    fun get(): Float {
        animation += 0.1f * component.cSurface.loopTime * speed
        if (animation > 360f) animation -= 360f
        val size = 1f - distance * abs(sin(Math.toRadians(animation.toDouble())).toFloat())

        Logger.info(this, "size-animator: $size")

        return size
    }

}
