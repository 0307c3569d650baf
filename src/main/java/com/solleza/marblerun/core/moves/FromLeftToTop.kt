/*
 * Left-to-top turn, offsetting the position from (leftX, topY) by radius-scaled terms of
 * newProgress.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path

class FromLeftToTop(path: Path, marble: Marble) : FromLeft(path, marble) {

    override fun updatePosition() {
        newX = leftX + radius * sin90(newProgress)
        newY = topY - radius * cos90(newProgress)
    }

    override fun moveToNext() {
        // An upward exit goes to row yPos + 1, which the marble enters from its bottom.
        marble.moveTo(field.xPos, field.yPos + 1, R.id.Bottom)
    }
}
