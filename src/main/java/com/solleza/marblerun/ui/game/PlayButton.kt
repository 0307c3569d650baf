/*
 * Footer button that starts the board. It turns inactive, and so ignores touches, while the board
 * is playing, so a run cannot be started again mid-run.
 */
package com.solleza.marblerun.ui.game

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Playground

open class PlayButton : FooterButton() {

    override fun onClick() {
        Playground.board.start()
    }

    override val imageId: Int = R.drawable.play

    override fun onBoardChanged() {
        background.set(
            if(Playground.board.playing)
                R.color.buttonInactive
            else
                R.color.white)

    }
}
