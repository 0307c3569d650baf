/*
 * Base for moves that enter a field from its bottom; constructing one records Bottom as the
 * marble's last stage.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path

abstract class FromBottom(path: Path, marble: Marble) : Move(path, marble) {
    init {
        marble.mLastStage = R.id.Bottom
    }
}
