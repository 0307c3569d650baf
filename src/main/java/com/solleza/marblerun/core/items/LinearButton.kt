/*
 * A straight-track button that, when a marble of its colour passes, sends a signal with its symbol
 * and the marble's colour to every other field on the board. An sColor of 0 accepts any marble.
 * onPassed sets iconDuration to 1, and drawBottom counts it down each frame, showing image 221
 * while it lasts and the colour image otherwise.
 */
package com.solleza.marblerun.core.items

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.Item
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import kotlin.math.max

class LinearButton(definition: ConfigTree, path: Path) : Item(definition, path) {

    val sColor = iDefinition.getInt("co", 0)

    var iconDuration = 0f

    init {
        iPath.pSymbol = iDefinition.getInt("sy", 0)
        iPath.isSignalReceiver = false
    }

    /**
     * Nothing to restore: the colour comes from the definition and the icon countdown runs out on
     * its own.
     */
    override fun reset() {
    }

    override fun drawBottom(target: ComponentGroup) {
        target.addImage(400, 0) {
            if (iconDuration > 0f) {
                // 1 runs out after a total loopTime of 250, for example five frames of 50.
                iconDuration = max(iconDuration - cSurface.loopTime * 0.004f, 0f)
                index = 221
            } else index = 222 + sColor
            // The icon is drawn at 0.15 for most of the countdown and at 0.20 once it drops below
            // 0.2, which includes the idle state at 0.
            scale(if (iconDuration < 0.20f) 0.20f else 0.15f)
        }
        target.addImage(400, 151)
        target.addImage(400, 203 + iPath.pSymbol) {
            move(-0.3f, 0.3f)
            scale(0.25f)
            rotate(symbolRotation)
        }
    }

    override fun onPassed(move: Move) {
        val marble = move.marble
        if (sColor > 0 && sColor != marble.mColor) return
        iPath.pBoard.bFields.forEach {
            // Every field except the button's own receives the signal.
            if (it != iPath.pField) it.receiveSignal(iPath, iPath.pSymbol, marble.mColor)
        }
        iconDuration = 1f
    }

    override fun setSymbolPosition(source: Position) {
        setSymbolPositionTopLeft(source)
    }

    override fun save(target: StringBuilder) {
        target.append(",(bu")
        target.append("," + iDefinition.getParam("sy", "0"))
        target.append("," + iDefinition.getParam("co", "0"))
        target.append(")")
    }

}
