/*
 * Calculator variant that, on the first pass since reset, adds its value to the board's points
 * instead of multiplying, shows symbol image 93 and saves under the "ad" prefix.
 */
package com.solleza.marblerun.core.items

import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.Sound

class Adder(definition: ConfigTree, path: Path) : Calculator(definition, path) {

    override val operationSymbol = 93

    override fun onPassed(move: Move) {
        if (!sPassed) {
            Sound.collect.play()
            iPath.pBoard.addPoints(mValue)
            sPassed = true
        }
    }

    override fun save(target: StringBuilder) = saveWithPrefix(target, "ad")

}
