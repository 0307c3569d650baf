/*
 * Top-to-left turn, offsetting the position from (leftX, topY) by radius-scaled terms of
 * newProgress.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path

class FromTopToLeft(path: Path, marble: Marble) : FromTop(path, marble) {

    override fun updatePosition() {
        newX = leftX + radius * cos90(newProgress)
        newY = topY - radius * sin90(newProgress)
    }

    override fun moveToNext() {
        // Exits into column xPos - 1 and passes Right as the side the marble enters by.
        marble.moveTo(field.xPos - 1, field.yPos, R.id.Right)
    }
}
