/*
 * A Star moved to one of two offsets chosen by variant; 1 and 2 differ only in the sign of x, and
 * any other variant leaves it unshifted.
 */
package com.solleza.marblerun.core.items

import com.solleza.framework.graphics.Component
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.Path

class MergeStar(
    definition: ConfigTree,
    path: Path,
    val variant: Int
) : Star(definition, path) {

    override fun setPosition(target: Component) {
        when (variant) {
            1 -> target.move(-0.07f, 0.05f)
            2 -> target.move(0.07f, 0.05f)
        }
    }
}
