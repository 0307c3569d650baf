/*
 * Straight left-to-right run in which y keeps its current value and x advances from leftX by size
 * times newProgress.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path

class FromLeftToRight(path: Path, marble: Marble) : FromLeft(path, marble) {

    override fun updatePosition() {
        newX = leftX + size * newProgress
        newY = position.y
    }

    override fun moveToNext() {
        // The next field is column xPos + 1, which the marble enters from its left.
        marble.moveTo(field.xPos + 1, field.yPos, R.id.Left)
    }
}
