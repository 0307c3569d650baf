/*
 * Straight right-to-left run in which y keeps its current value and x falls from rightX by size
 * times newProgress.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path

class FromRightToLeft(path: Path, marble: Marble) : FromRight(path, marble) {

    override fun updatePosition() {
        newX = rightX - size * newProgress
        newY = position.y
    }

    override fun moveToNext() {
        // The next field is column xPos - 1, which the marble enters from its right.
        marble.moveTo(field.xPos - 1, field.yPos, R.id.Right)
    }
}
