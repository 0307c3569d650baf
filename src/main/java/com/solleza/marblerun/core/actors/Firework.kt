/*
 * Launches a fanfare of star images that rise from below the board centre, drift sideways, spin
 * and grow. start plays the sound and opens ten chains of generation 5. Each star, on passing half
 * a unit from its own start, creates one star of the next lower generation, so a chain holds at
 * most five stars. Each star's state lives in local variables captured by its per-frame procedure.
 */
package com.solleza.marblerun.core.actors

import com.solleza.framework.graphics.Position
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Sound
import kotlin.math.abs
import kotlin.random.Random

class Firework(val lBoard: Board) {

    fun start() {
        Sound.fanfare.play()
        for (i in 0 until 10)
            createStar(5)
    }

    fun createStar(generation: Int) {
        if (generation > 0) {
            val xStep = getRandomRangeBetween(-0.004f, 0.004f)
            val ySpeed = getRandomRangeBetween(0.005f, 0.02f)
            var x = 0f
            var y = lBoard.cSurface.ratio / 2 * -1f

            val position = Position(x, y)
            val image = listOf(46, 47, 48, 49).random()

            var angle = 180f
            var angleStep = (Random.Default.nextFloat() * 0.1f + 0.05f) * lBoard.cSurface.loopTime

            if (Random.nextBoolean()) angleStep *= -1

            lBoard.addImageComponent(100, image, 5) {
                move(x, y)
                val currentDist = position.distanceTo(x, y)
                scale(currentDist * 0.3f)
                rotate(angle)

                // move stars
                x += xStep
                y += ySpeed

                // create more stars after expanding
                val nextDist = position.distanceTo(x, y)
                // Both steps stay constant and ySpeed is positive, so distance only grows and this
                // crossing fires once per star.
                if (currentDist < 0.5f && nextDist >= 0.5f)
                    createStar(generation - 1)

                // rotate stars
                angle = getNewRotation(angle, angleStep)

                // kill star when out of screen
                if (y > cSurface.ratio || abs(x) > cSurface.ratio)
                    cDeath = true
            }
        }
    }

    fun getRandomRangeBetween(from: Float, to: Float): Float {
        return from + (Random.Default.nextFloat() * (to - from))
    }

    fun getNewRotation(angle: Float, angleStep: Float): Float {
        // Wraps one step past the bound: 359.9 + 0.5 gives 0.4, and 0.2 - 0.5 gives 359.7.
        var ret = angle + angleStep
        if (angleStep > 0f && ret > 360f)
            ret -= 360f
        if (angleStep < 0f && ret < 0f)
            ret += 360f
        return ret
    }

}
