/*
 * A Calculator whose first pass plays the collect sound and multiplies the board's points by
 * mValue; later passes do nothing until sPassed is cleared. Unlike Star, it ignores marble colour.
 */
package com.solleza.marblerun.core.items

import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.Sound

class Multiplicator(definition: ConfigTree, path: Path) : Calculator(definition, path) {

    override val operationSymbol = 113

    override fun onPassed(move: Move) {
        if (sPassed) return
        Sound.collect.play()
        iPath.pBoard.multiplyPoints(mValue)
        sPassed = true
    }

    override fun save(target: StringBuilder) {
        saveWithPrefix(target, "mu")
    }
}
