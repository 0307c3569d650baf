/*
 * Base for moves that enter a field from its left; constructing one records Left as the marble's
 * last stage.
 */
package com.solleza.marblerun.core.moves

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path

abstract class FromLeft(path: Path, marble: Marble) : Move(path, marble) {
    init { marble.mLastStage = R.id.Left }
}
