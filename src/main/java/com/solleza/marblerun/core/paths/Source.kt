/*
 * Defines a marble source tile: an eight-slot colour wheel that, once started, turns one full
 * revolution and emits a marble into the track each time a loaded slot passes its angle.
 * loadColors parses the configured colours into colorsOrigin, and reset copies them into the
 * working colors and stops the wheel. Each drawing pass of the rotator group advances the angle
 * through rotate, which calls createMarble. Marbles arriving from any side are destroyed, and save
 * writes the configured colours, not the remaining ones.
 */
package com.solleza.marblerun.core.paths

import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.core.moves.FromBottomToTop
import com.solleza.marblerun.core.moves.FromLeftToRight
import com.solleza.marblerun.core.moves.FromRightToLeft
import com.solleza.marblerun.core.moves.FromTopToBottom

class Source(val cBoard: Board, cDefinition: ConfigTree): Path(cBoard, cDefinition) {

    var active = false
    var rotatorAngle = 0f
    val colorsOrigin = arrayOf(0,0,0,0,0,0,0,0)                // zadane parametru
    val colors = arrayOf(1,2,3,4,1,2,3,4)
    /**
     * These are the emission angles per slot index, 45 degrees apart. sections[i] fires colors[i],
     * so slot 7 at 22.5 is reached first.
     */
    val sections = listOf(337.5f, 292.5f, 247.5f, 202.5f, 157.5f, 112.5f, 67.5f, 22.5f)

    init {
        create()
    }

    override fun arrivedFromBottom(marble: Marble) {
        marble.destroy(R.id.Bottom)
    }

    override fun arrivedFromLeft(marble: Marble) {
        marble.destroy(R.id.Left)
    }

    override fun arrivedFromRight(marble: Marble) {
        marble.destroy(R.id.Right)
    }

    override fun arrivedFromTop(marble: Marble) {
        marble.destroy(R.id.Top)
    }

    override fun create() {
        loadColors()
        reset()

        cBoard.addComponentGroup {
            addImage(100, R.id.SRroad)
            addProcedure {
                this@addComponentGroup.cPlane = pPlane
                this@addComponentGroup.move(pPosition)
                this@addComponentGroup.scale(pRoadScale)
                this@addComponentGroup.rotate(pRotation * 90f)
                this@addComponentGroup.move(-0.21f, 0f)
            }
        }

        cBoard.addComponentGroup {
            addImage(100, R.id.SRback)
            // This is local state captured by the image block, so the button's spin angle persists
            // between passes and stays within 0 to 360.
            var rotateSign = 0f
            addImage(400, R.id.button_green) {
                move(0.05f, 0.33f)
                rotate(rotateSign)
                scale(0.25f)

                if (active) {
                    rotateSign -= cSurface.loopTime * 0.2f
                    if (rotateSign < 0f) rotateSign += 360f
                }

            }
            addComponentGroup {
                addImage(400, R.id.SRrotator)
                for (slot in 0 .. 7)
                    // Each slot's image id is its current colour added to the base rotator id, so
                    // an emptied slot with colour 0 uses the base id.
                    addImage(400, R.id.SRrotator) { index = colors[slot] + R.id.SRrotator; rotate(slot * 45f) }
                addProcedure {
                    this@addComponentGroup.move(pSize * 0.22f, 0f)
                    this@addComponentGroup.scale(0.55f)
                    // A loopTime of 20 gives a step of 3 degrees, so a full turn takes 120 passes.
                    val step = this@addComponentGroup.cSurface.loopTime * 0.15f
                    if (active) {
                        pBoard.lastAction = this@addComponentGroup.cSurface.loopStart
                        rotatorAngle = rotate(rotatorAngle, step)
                    }
                    this@addComponentGroup.rotate(rotatorAngle)
                }
            }
            addProcedure {
                this@addComponentGroup.cPlane = pPlane + 3
                this@addComponentGroup.move(pPosition)
                this@addComponentGroup.scale(pRoadScale)
                this@addComponentGroup.rotate(pRotation * 90f)
            }
        }
    }

    override fun reset() {
        active = false
        rotatorAngle = 0f
        for (slot in 0..7) colors[slot] = colorsOrigin[slot]
    }

    fun loadColors() {
        // The first three characters are dropped before splitting on '/'. Parts past the eighth
        // are ignored, and missing parts leave earlier values.
        var parts = pDefinition.getParam("co", "1/2/3/4/1/2/3/4").substring(3).split('/')
        var slot = 0
        for (part in parts) {
            if (slot < colorsOrigin.size) colorsOrigin[slot++] = part.trim().toInt()
        }
    }

    fun rotate(angle: Float, step: Float): Float {
        val nextAngle = angle + step

        // výstup
        for ((index, sector) in sections.withIndex()) {
            // With angle 20 and step 3, nextAngle is 23, which crosses 22.5, so slot 7 emits if it
            // still holds a colour.
            if (angle < sector && nextAngle >= sector && colors[index] > 0) {
                createMarble(index)
            }
        }

        // Past 360 the wheel stops at 0, so each start() gives one revolution. Emission is checked
        // first, so the slot at 337.5 still fires.
        return if (nextAngle > 360f) {
            rotatorAngle = 0f
            active = false
            0f
        } else nextAngle
    }

    fun start() {
        if (!active) { active = true }
    }

    fun createMarble(target: Int) {
        Sound.knock.play()
        val marble = Marble(pBoard, this)
        marble.mColor = colors[target]
        // Clearing the slot keeps it from firing again.
        colors[target] = 0
        // The move direction follows the rotation, so rotation 0 sends the marble right to left,
        // starting at progress 0.5.
        when(pRotation) {
            0 -> FromRightToLeft(this, marble).withProgress(0.5f)
            1 -> FromBottomToTop(this, marble).withProgress(0.5f)
            2 -> FromLeftToRight(this, marble).withProgress(0.5f)
            3 -> FromTopToBottom(this, marble).withProgress(0.5f)
        }
    }

    override fun save(target: StringBuilder) {
        target.append(",(so")
        saveColors(target)
        savePathParams(target)
        target.append(")")
    }

    fun saveColors(target: StringBuilder) {
        target.append(",co:")
        for ((index, color) in colorsOrigin.withIndex()) {
            if (index > 0) target.append("/")
            target.append(color)
        }
    }

}
