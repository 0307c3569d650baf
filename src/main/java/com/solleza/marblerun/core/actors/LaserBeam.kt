/*
 * Animates a beam image travelling from one path's symbol to another's, and signals the target
 * once the beam passes halfway. Geometry and the board iteration are fixed at construction, so the
 * signal carries the iteration in which the beam was created. start plays the sound and attaches a
 * per-frame procedure. That procedure advances the beam by 0.001 × loopTime, places it along the
 * source-to-target angle, and removes it once it is past the full distance.
 */
package com.solleza.marblerun.core.actors

import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.Sound
import kotlin.math.atan
import kotlin.math.min

class LaserBeam(val lSource: Path, val lTarget: Path, val transmission: Int) {
    private val sPosition = lSource.getSymbolPosition()
    private val tPosition = lTarget.getSymbolPosition()

    private val xDelta = tPosition.x - sPosition.x
    private val yDelta = tPosition.y - sPosition.y
    private val distance = sPosition.distanceTo(tPosition)
    val lIteration = lSource.pBoard.bIteration

    fun start() {
        val width = lSource.pSize * 2
        val angle = getBeamAngle()

        Sound.laser.play()

        lSource.pField.board.addImageComponent {
            var previous = 0.0f
            var position = 0.0f
            image = cSurface.picmap
            index = 23
            count = 100
            cPlane = 5

            addProcedure {
                // animate beam
                previous = position
                position += 0.001f * cSurface.loopTime

                move(sPosition)
                rotate(angle)
                move(position, 0.0f)
                scale(getBeamLength(position), width)

                // end beam
                if (position > distance) {
                    finish()
                    cDeath = true
                }

                // activate output at half distance
                if (previous < distance / 2 && position >= distance / 2)
                    lTarget.receiveSignal(lIteration, transmission)
            }
        }
    }

    // slightly expand beam on start and end
    private fun getBeamLength(position: Float): Float {
        val width = lSource.pSize * 5
        var length = width

        // Grows with distance from either end and caps at 5 × pSize; with pSize 0.1 and position
        // 0.1 the length is 0.2.
        length = min(length, position * 2)
        length = min(length, (distance - position) * 2)

        return min(length, width)
    }

    private fun angleInDegrees(f: Float): Float = Math.toDegrees(atan(f.toDouble())).toFloat()

    private fun getBeamAngle(): Float {
        // The sign of y is flipped relative to atan: (1, 1) gives 315, (1, -1) gives 45, (-1, -1)
        // gives 135 and (-1, 1) gives 225; equal positions give 0.
        if (xDelta == 0f && yDelta > 0f) return 270f
        if (xDelta == 0f && yDelta < 0f) return 90f
        if (yDelta == 0f && xDelta > 0f) return 0f
        if (yDelta == 0f && xDelta < 0f) return 180f

        if (xDelta > 0 && yDelta > 0f) return 360f - angleInDegrees(yDelta / xDelta)
        if (xDelta > 0 && yDelta < 0f) return angleInDegrees(yDelta * -1 / xDelta)
        if (xDelta < 0 && yDelta < 0f) return 180f - angleInDegrees(yDelta / xDelta)
        if (xDelta < 0 && yDelta > 0f) return angleInDegrees((yDelta / xDelta) * -1) + 180

        return 0f
    }

}
