/*
 * Straight top-to-bottom run in which x keeps its current value and y falls from topY by size
 * times newProgress.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path

class FromTopToBottom(path: Path, marble: Marble) : FromTop(path, marble) {

    override fun updatePosition() {
        newX = position.x
        newY = topY - size * newProgress
    }

    override fun moveToNext() {
        // The next field is row yPos - 1, which the marble enters from its top.
        marble.moveTo(field.xPos, field.yPos - 1, R.id.Top)
    }
}
