/*
 * Shifts a Star's image by -0.15 on both axes, before Star.drawBottom rotates and scales it.
 */
package com.solleza.marblerun.core.items

import com.solleza.framework.graphics.Component
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.Path

class CurveStar(definition: ConfigTree, path: Path) : Star(definition, path) {

    override fun setPosition(target: Component) {
        target.move(-0.15f, -0.15f)
    }

}
