/*
 * A collectable star: the first pass by a marble of its colour, or by any marble when sColor is 0,
 * plays a sound, adds one point and marks the star passed, and reset clears that mark. Each frame
 * drawBottom rotates the image and calls updateSize. That shrinks a passed star to sSizeMin and
 * then sets its plane to -1, and grows an unpassed one back to sSizeOrigin. Subclasses override
 * setPosition to offset the image.
 */
package com.solleza.marblerun.core.items

import com.solleza.framework.graphics.Component
import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.Item
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.core.actors.RotationAnimator
import kotlin.math.max
import kotlin.math.min

open class Star(definition: ConfigTree, path: Path) : Item(definition, path) {

    var sPassed = false
    var sSizeOrigin = 0.5f
    var sSizeMin = 0.1f
    var sSize = sSizeOrigin
    var sPlane = 1
    var sColor = iDefinition.getInt("co", 0)

    override fun drawBottom(target: ComponentGroup) {
        val angle = RotationAnimator(target, 45f, 5f)
        target.addImage(400, 66 + sColor) {
            this@Star.setPosition(this)
            rotate(angle.get())
            cPlane = sPlane
            scale(sSize)
            updateSize(cSurface.loopTime)
        }
    }

    // shrinks a collected star until it is hidden, grows it back otherwise
    fun updateSize(loopTime: Int) {
        val step = loopTime * 0.001f
        if (sPassed) {
            sSize = max(sSizeMin, sSize - step)
            // The equality holds once max clamps to sSizeMin; from 0.5 with loopTime 50 (step
            // 0.05) that takes roughly eight frames.
            sPlane = if (sSize == sSizeMin) -1 else 1
        } else {
            sSize = min(sSizeOrigin, sSize + step)
            sPlane = 1
        }
    }

    override fun onPassed(move: Move) {
        // The colour is checked before the passed flag, so a wrong-coloured marble never collects
        // the star.
        if (sColor != 0 && sColor != move.marble.mColor) return
        if (sPassed) return
        Sound.collect.play()
        iPath.pBoard.addPoints(1)
        sPassed = true
    }

    override fun reset() {
        sPassed = false
    }

    override fun save(target: StringBuilder) {
        target.append(",(st")
        // Writes "0" when no colour is given, as loading one without it uses 0.
        target.append("," + iDefinition.getParam("co", "0"))
        target.append(")")
    }

    open fun setPosition(target: Component) {
    }
}
