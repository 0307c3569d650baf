/*
 * Right-to-bottom turn, offsetting the position from (rightX, bottomY) by radius-scaled terms of
 * newProgress.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path

class FromRightToBottom(path: Path, marble: Marble) : FromRight(path, marble) {

    override fun updatePosition() {
        newX = rightX - radius * sin90(newProgress)
        newY = bottomY + radius * cos90(newProgress)
    }

    override fun moveToNext() {
        // A downward exit goes to row yPos - 1, which the marble enters from its top.
        marble.moveTo(field.xPos, field.yPos - 1, R.id.Top)
    }
}
