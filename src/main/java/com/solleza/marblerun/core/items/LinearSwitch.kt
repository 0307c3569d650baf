/*
 * A straight-track switch that flips its enabled state when a marble of matching colour, or any
 * marble when sColor is 0, enters from the side it currently expects, and broadcasts its symbol to
 * every other field. The side is found from the path rotation and the marble's last stage;
 * enabling swaps each rotation's expected side for the opposite one. reset restores the state read
 * from the definition, and drawBottom turns the lever image 180 degrees while enabled.
 */
package com.solleza.marblerun.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Item
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path

class LinearSwitch(definition: ConfigTree, path: Path) : Item(definition, path) {
    val enabledOrigin = iDefinition.getBool("on", false)
    val sColor = iDefinition.getInt("co", 0)

    var enabled = enabledOrigin

    init {
        iPath.pSymbol = iDefinition.getInt("sy", 0)
        iPath.isSignalReceiver = false
    }

    /**
     * Restores the state from the definition, undoing every toggle made during play.
     */
    override fun reset() {
        enabled = enabledOrigin
    }

    override fun drawBottom(target: ComponentGroup) {
        target.addImage(400, 242 + sColor) {
            scale(0.4f)
            if (enabled) rotate(180f)
        }
        target.addImage(400, 151)
        target.addImage(400, 203 + iPath.pSymbol) {
            move(-0.3f, 0.3f)
            scale(0.25f)
            rotate(symbolRotation)
        }
    }

    // toggles and broadcasts the signal if the marble came in from the given side
    private fun check(marble: Marble, rotation: Int, lastStage: Int) {
        // Each call tests a different rotation, so at most one call per pass matches, and the
        // switch toggles at most once.
        if (iPath.pRotation == rotation && marble.mLastStage == lastStage) {
            enabled = !enabled
            iPath.pBoard.bFields.forEach {
                if (it != iPath.pField) it.receiveSignal(iPath, iPath.pSymbol, marble.mColor)
            }
        }
    }

    override fun onPassed(move: Move) {
        val marble = move.marble
        if (sColor > 0 && sColor != marble.mColor) return
        if (enabled) {
            // Example: at rotation 0 the enabled switch toggles only for a marble whose last stage
            // was Right, and the disabled one only for Left, so two marbles travelling the same
            // way flip it only once.
            check(marble, 0, R.id.Right)
            check(marble, 1, R.id.Bottom)
            check(marble, 2, R.id.Left)
            check(marble, 3, R.id.Top)
        } else {
            check(marble, 0, R.id.Left)
            check(marble, 1, R.id.Top)
            check(marble, 2, R.id.Right)
            check(marble, 3, R.id.Bottom)
        }
    }

    override fun setSymbolPosition(source: Position) {
        setSymbolPositionTopLeft(source)
    }

    /**
     * Saves the definition's values, not the current enabled state.
     */
    override fun save(target: StringBuilder) {
        target.append(",(sw")
        target.append("," + iDefinition.getParam("sy", "0"))
        target.append("," + iDefinition.getParam("on", "0"))
        target.append("," + iDefinition.getParam("co", "0"))
        target.append(")")
    }
}
