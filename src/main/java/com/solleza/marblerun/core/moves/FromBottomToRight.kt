/*
 * Bottom-to-right turn, offsetting the position leftward from (rightX, bottomY) by radius-scaled
 * terms of newProgress.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path

class FromBottomToRight(path: Path, marble: Marble) : FromBottom(path, marble) {

    override fun updatePosition() {
        newX = rightX - radius * cos90(newProgress)
        newY = bottomY + radius * sin90(newProgress)
    }

    override fun moveToNext() {
        // Exits into column xPos + 1 and passes Left as the side the marble enters by.
        marble.moveTo(field.xPos + 1, field.yPos, R.id.Left)
    }
}
