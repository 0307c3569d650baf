/*
 * A board piece that lets a marble in only from the side matching its rotation and removes it at
 * the centre for one point; other sides destroy it at entry. create builds the visuals once, from
 * the constructor. The arrivedFrom handlers start a crossing move, and onMove50Percent ends it
 * halfway, where the marble is scored and destroyed.
 */
package com.solleza.marblerun.core.paths

import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.core.actors.RotationAnimator
import com.solleza.marblerun.core.moves.FromBottomToTop
import com.solleza.marblerun.core.moves.FromLeftToRight
import com.solleza.marblerun.core.moves.FromRightToLeft
import com.solleza.marblerun.core.moves.FromTopToBottom

/**
 * Calls create from init, so the visuals exist as soon as the piece is constructed.
 */
class Target(val cBoard: Board, cDefinition: ConfigTree): Path(cBoard, cDefinition) {
    init {
        create()
    }

    override fun create() {
        cBoard.addComponentGroup {
            addImage(100, 24)
            // The inner group draws a half-scale image that the procedure turns by the animator's
            // current angle.
            addComponentGroup {
                addImage(400, 167)
                val animator = RotationAnimator(this, 90f, 1f)
                addProcedure {
                    scale(0.5f)
                    rotate(animator.get())
                }
            }
            // Places the whole group on the piece's plane and position at road scale, turned in
            // 90-degree steps (rotation 3 gives 270 degrees).
            addProcedure {
                cPlane = pPlane
                move(pPosition)
                scale(pRoadScale)
                rotate(pRotation * 90f)
            }
        }
    }

    /**
     * Each rotation value opens exactly one entry side: 0 left, 1 top, 2 right, 3 bottom. Any
     * other side destroys the marble with that side's id.
     */
    override fun arrivedFromLeft(marble: Marble) {
        if (pRotation == 0) FromLeftToRight(this, marble)
        else marble.destroy(R.id.Left)
    }

    override fun arrivedFromRight(marble: Marble) {
        if (pRotation == 2) FromRightToLeft(this, marble)
        else marble.destroy(R.id.Right)
    }

    override fun arrivedFromTop(marble: Marble) {
        if (pRotation == 1) FromTopToBottom(this, marble)
        else marble.destroy(R.id.Top)
    }

    override fun arrivedFromBottom(marble: Marble) {
        if (pRotation == 3) FromBottomToTop(this, marble)
        else marble.destroy(R.id.Bottom)
    }

    /**
     * Halfway through the crossing, the piece plays the knock, adds one point and cancels the
     * move. It then puts the marble on the piece's own position before destroying it with the
     * centre id.
     */
    override fun onMove50Percent(move: Move) {
        Sound.knock.play()
        val marble = move.marble
        pBoard.addPoints(1)
        move.cancel()
        marble.mPosition.copyFrom(pPosition)
        marble.destroy(R.id.Center)
    }

    /**
     * Writes the "ta" tag followed by the shared path parameters, in parentheses.
     */
    override fun save(target: StringBuilder) {
        target.append(",(ta")
        savePathParams(target)
        target.append(")")
    }
}
