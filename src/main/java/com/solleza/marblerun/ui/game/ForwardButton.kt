/*
 * Footer button that advances through Playground.onButtonNextClicked. It turns inactive, and so
 * ignores touches, while the board state's solved value contains 0L.
 */
package com.solleza.marblerun.ui.game

import com.solleza.marblerun.R
import com.solleza.marblerun.core.Playground

open class ForwardButton : FooterButton() {

    override val imageId: Int = R.drawable.forward

    override fun onClick() {
        Playground.onButtonNextClicked()
    }

    override fun onBoardChanged() {
        background.set(
            if(Playground.board.state.solved.contains(0L))
                R.color.buttonInactive
            else
                R.color.white)
    }
}
