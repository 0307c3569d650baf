/*
 * Footer button that resets the board and accepts touches only while the board is playing. This is
 * the opposite of the play button, so after each board change only one of the two responds.
 */
package com.solleza.marblerun.ui.game

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Playground

open class ResetButton : FooterButton() {

    override val imageId: Int = R.drawable.reset

    override fun onClick() {
        Playground.board.reset()
    }

    override fun onBoardChanged() {
        background.set(
            if(Playground.board.playing)
                R.color.white
            else
                R.color.buttonInactive)

    }
}
