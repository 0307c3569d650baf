/*
 * Straight bottom-to-top run in which x keeps its current value and y climbs from bottomY by size
 * times newProgress.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path

class FromBottomToTop(path: Path, marble: Marble) : FromBottom(path, marble) {

    override fun updatePosition() {
        newX = position.x
        newY = bottomY + size * newProgress
    }

    override fun moveToNext() {
        // Grid y grows upward, so the next field is row yPos + 1, entered from its bottom.
        marble.moveTo(field.xPos, field.yPos + 1, R.id.Bottom)
    }
}
