/*
 * Top-to-right turn, offsetting the position from (rightX, topY) by radius-scaled terms of
 * newProgress.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path

class FromTopToRight(path: Path, marble: Marble) : FromTop(path, marble) {

    override fun updatePosition() {
        newX = rightX - radius * cos90(newProgress)
        newY = topY - radius * sin90(newProgress)
    }

    override fun moveToNext() {
        // Exits into column xPos + 1 and passes Left as the side the marble enters by.
        marble.moveTo(field.xPos + 1, field.yPos, R.id.Left)
    }
}
