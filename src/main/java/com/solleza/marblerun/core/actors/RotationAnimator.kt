/*
 * Swings a rotation between 180 - angle and 180 + angle along a sine whose random starting phase
 * advances 0.01 × loopTime × speed degrees per call.
 */
package com.solleza.marblerun.core.actors

import com.solleza.framework.graphics.Component
import kotlin.math.sin
import kotlin.random.Random

class RotationAnimator(val component: Component, val angle: Float, val speed: Float) {

    var animation = 360 * Random.nextFloat()

    fun get(): Float {
        animation += 0.01f * component.cSurface.loopTime * speed
        if (animation > 360f) animation -= 360f
        return 180 + angle * sin(Math.toRadians(animation.toDouble())).toFloat()
    }

}
