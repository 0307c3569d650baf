/*
 * Models a blocker on a curve piece that lets a marble through only while the blocker sits nearer
 * bPositionMax, the position it slides to when not enabled. The enabled flag is read from the
 * definition's "on" entry by reset and flips on each signal for the current board iteration. Each
 * frame drawBottom eases bPosition towards bPositionMin when enabled or bPositionMax when not,
 * turning the wheel angle with it. moveIsPossible reads that animated position, so whether a
 * marble can pass follows the drawing, not the flag.
 */
package com.solleza.marblerun.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.Item
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class CurveBlocker(
    val definition: ConfigTree,
    path: Path
) : Item(definition, path) {
    var enabled = false

    val bPositionMin = -0.08f
    val bPositionMax = 0.2f
    var wAngle = 180f
    var bPosition = 0f

    init {
        iPath.pBaseImageId = 31
        iPath.pSymbol = iDefinition.getInt("sy", 0)
        reset()
        // Starts the slide at its end stop, so the first frames don't animate from 0.
        bPosition = if (enabled) bPositionMin else bPositionMax
    }

    override fun reset() {
        // Defaults to off when the definition has no "on" entry, as save() writes "0" then.
        enabled = definition.getBool("on", false)
    }

    override fun drawBottom(target: ComponentGroup) {
        target.addImage(400, 203 + iPath.pSymbol) {
            move(-0.3f, 0.3f)
            scale(0.25f)
            rotate(symbolRotation)
        }
        target.addComponentGroup {
            addImage(400, 181) {
                move(0f, bPosition)
                scale(0.5f)
                // slide the blocker towards its target position and turn the wheel with it
                if (bPosition < bPositionMax && !enabled) {
                    // With loopTime 50 the blocker moves 0.015 and the wheel turns 10 degrees; the
                    // full 0.28 travel takes a total loopTime of about 933.
                    bPosition = min(bPositionMax, bPosition + cSurface.loopTime * 0.0003f)
                    wAngle += cSurface.loopTime * 0.2f
                }
                if (bPosition > bPositionMin && enabled) {
                    // Same speed in the opposite direction, with the wheel turning back.
                    bPosition = max(bPositionMin, bPosition - cSurface.loopTime * 0.0003f)
                    wAngle -= cSurface.loopTime * 0.2f
                }
            }
            addImage(400, 162) {
                move(0.12f, 0.16f)
                rotate(wAngle + 180f)
                scale(0.25f)
            }
            addProcedure {
                this@addComponentGroup.rotate(45f)
            }
        }
    }

    override fun receiveSignal(sIteration: Int, code: Int) {
        // Signals tagged with any other board iteration are ignored.
        if (sIteration != iPath.pBoard.bIteration) return
        enabled = !enabled
    }

    override fun moveIsPossible(move: Move): Boolean {
        // Moves ending before progress 0.2 are always allowed, whatever the blocker's state.
        if (move.newProgress < 0.2) return true
        // passable while the blocker is closer to its open position
        return abs(bPosition - bPositionMin) > abs(bPosition - bPositionMax)
    }

    override fun setSymbolPosition(source: Position) {
        setSymbolPositionTopLeft(source)
    }

    /**
     * Writes the definition's values, not the current toggled state, so toggles during play don't
     * change what is saved.
     */
    override fun save(target: StringBuilder) {
        target.append(",(cb")
        target.append("," + iDefinition.getParam("sy", "0"))
        target.append("," + iDefinition.getParam("on", "0"))
        target.append(")")
    }
}
