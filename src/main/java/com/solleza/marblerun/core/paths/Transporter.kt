/*
 * A board piece that swallows arriving marbles and sends their colour to every other field. It can
 * also release stored marbles when it receives a signal. Its own entry side follows the same
 * rotation rule as other one-way pieces. sContent counts stored marbles, and sGlow drives a glow
 * effect that fades each frame. create draws the glow from the current sGlow value. reset and save
 * work from the original definition, not the current state.
 */
package com.solleza.marblerun.core.paths

import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.moves.FromBottomToTop
import com.solleza.marblerun.core.moves.FromLeftToRight
import com.solleza.marblerun.core.moves.FromRightToLeft
import com.solleza.marblerun.core.moves.FromTopToBottom
import com.solleza.marblerun.ui.menu.DeveloperOptions
import kotlin.math.max
import kotlin.random.Random

class Transporter(val cBoard: Board, cDefinition: ConfigTree): Path(cBoard, cDefinition) {
    /**
     * Glow strength: set to 1 on each capture or release, then lowered toward 0 by a procedure.
     */
    var sGlow: Float = 0f
    /**
     * Offsets the symbol image index (203 + sSymbol) and is sent with every outgoing signal.
     */
    var sSymbol: Int = cDefinition.getInt("sy", 0)
    /**
     * Number of stored marbles: raised up to 9 on capture, lowered on each release, and never
     * below 0.
     */
    var sContent: Int = cDefinition.getInt("co", 0)

    init {
        // Marks the piece as able to receive signals, set before the visuals are built.
        isSignalReceiver = true
        create()
    }

    override fun create() {
        cBoard.addComponentGroup {
            addImage(100, 11) { move(-0.2f, 0f) }
            setupContent(this, 0)
        }
        cBoard.addComponentGroup {
            addImage(100, 27)
            addImage(400, 203 + sSymbol) {
                move(-0.1f, 0f)
                scale(0.25f)
                rotate(getReversePathRotation())
            }
            addImage(400, 0) {
                move(0.15f, 0f)
                scale(0.25f)
                rotate(getReversePathRotation())
                // An extra quarter turn is added when the developer landscape option holds true.
                if (DeveloperOptions.landscape.contains(true)) rotate(90f)
                index = 130 + sContent
            }
            // The glow images are put on plane -1 when sGlow is 0, and on plane 1 otherwise. Their
            // height is sGlow plus up to 0.1 of random jitter.
            addImage(400, 185) {
                move(-0.19f, 0.3f)
                scale(1f, sGlow + Random.nextFloat() * 0.1f)
                cPlane = if (sGlow > 0) 1 else -1
            }
            addImage(400, 185) {
                rotate(180f)
                move(0.19f,0.3f)
                scale(1f, sGlow + Random.nextFloat() * 0.1f)
                cPlane = if (sGlow > 0) 1 else -1
            }
            setupContent(this, 3)
            // Fade: at a loopTime of 16, each run removes 0.0048, so a full glow of 1 needs about
            // 209 runs to reach 0.
            addProcedure { if (sGlow > 0) sGlow = max(0f, sGlow -  cSurface.loopTime * 0.0003f) }
        }
    }

    /**
     * Moves 0.1 × pSize toward the entry side; for example, rotation 0 with pSize 2 gives 0.2 to
     * the left.
     */
    override fun getSymbolPosition(): Position {
        val position = pPosition.copy()
        when (pRotation) {
            0 -> position.move(-0.1f * pSize, 0f)
            1 -> position.move(0f, 0.1f * pSize)
            2 -> position.move(0.1f * pSize, 0f)
            3 -> position.move(0f, -0.1f * pSize)
        }
        return position
    }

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
     * Once sContent reaches 9 it stays there, but the marble is still stopped and destroyed. The
     * signal skips this piece's own field.
     */
    override fun onMove50Percent(move: Move) {
        if (sContent < 9) sContent++
        sGlow = 1f
        val marble = move.marble
        marble.stop()
        marble.destroy(R.id.Center)

        for (field in pBoard.bFields) if (field != pField) field.receiveSignal(this, sSymbol, marble.mColor)
    }

    /**
     * Ignored for a different iteration or when empty. The new marble leaves through the entry
     * side, against the capture direction.
     */
    override fun receiveSignal(bIteration: Int, transmission: Int) {
        if (bIteration != cBoard.bIteration || sContent == 0) return
        sContent--
        sGlow = 1f
        val marble = Marble(pBoard, this).apply { mColor = transmission }
        val move = when (pRotation) {
            0 -> FromRightToLeft(this, marble)
            1 -> FromBottomToTop(this, marble)
            2 -> FromLeftToRight(this, marble)
            else -> FromTopToBottom(this, marble)
        }
        // Starts at 0.51, just past the halfway point where onMove50Percent takes marbles.
        move.withProgress(0.51f)
    }

    /**
     * Restores only the stored count, from the definition's "co" value.
     */
    override fun reset() {
        sContent = pDefinition.getInt("co", 0)
    }

    override fun save(target: StringBuilder) {
        target.append(",(tr")
        savePathParams(target)
        // Writes the definition's original co and sy values, not the current sContent.
        target.append("," + pDefinition.getParam("co", "0"))
        target.append("," + pDefinition.getParam("sy", "0"))
        target.append(")")
    }
}
