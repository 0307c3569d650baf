/*
 * Board item that, the first time a marble passes it after a reset, plays a sound, multiplies the
 * board's points by its configured value, then shrinks away. drawTop builds a group with a
 * backdrop, the operation symbol on the left and the value image on the right. The group's
 * per-frame procedure applies the current size, which updateSize then steps for the next frame.
 * Subclasses change the symbol, the point operation and the save prefix.
 */
package com.solleza.marblerun.core.items

import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.Item
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.ui.menu.DeveloperOptions
import com.solleza.framework.graphics.ComponentGroup
import kotlin.math.max
import kotlin.math.min

open class Calculator(definition: ConfigTree, path: Path) : Item(definition, path) {

    var sPassed = false
    var sSizeOrigin = 0.6f
    var sSize = 0.6f
    var sSizeMin = 0.01f
    var sPlane = 1

    var mValue = iDefinition.getInt("va", 0)
    open val operationSymbol = 113

    override fun drawTop(target: ComponentGroup) {
        target.addComponentGroup {
            addImage(400, 112) {
                scale(1.1f)
            }
            addImageComponent(400, operationSymbol) {
                addProcedure {
                    scale(0.6f)
                    move(-0.25f, 0.0f)
                }
            }
            addImageComponent(400, mValue + 130) {
                addProcedure {
                    scale(0.5f)
                    move(0.28f, 0.0f)
                }
            }
            addProcedure {
                scale(sSize)
                updateSize(cSurface.loopTime)
                rotate(20.0f)
                if (DeveloperOptions.landscape.contains(true))
                    rotate(90.0f)
                rotate(getReversePathRotation())
            }
        }
    }

    fun updateSize(loopTime: Int) {
        val speed = 0.001f

        if (sPassed) {
            // At loopTime 16 the size shrinks by 0.016 per frame, so from 0.6 it reaches the 0.01
            // floor in about 37 frames, and sPlane then becomes -1.
            sSize = max(sSizeMin, sSize - speed * loopTime)
            sPlane = if (sSize == sSizeMin) -1 else 1
        } else {
            sSize = min(sSizeOrigin, sSize + speed * loopTime)
            sPlane = 1
        }
    }

    override fun reset() {
        // Only the flag is cleared; updateSize grows the size back to sSizeOrigin over later
        // frames.
        sPassed = false
    }

    override fun onPassed(move: Move) {
        if (sPassed) return

        Sound.collect.play()
        iPath.pBoard.multiplyPoints(mValue)
        sPassed = true
    }

    override fun save(target: StringBuilder) = saveWithPrefix(target, "mu")

    fun saveWithPrefix(target: StringBuilder, prefix: String) {
        // With va 3, this appends ",(mu,3)".
        target.append(",(" + prefix)
        // Writes the raw "va" parameter, with the same default of 0 as mValue.
        target.append("," + iDefinition.getParam("va", "0"))
        target.append(")")
    }
}
