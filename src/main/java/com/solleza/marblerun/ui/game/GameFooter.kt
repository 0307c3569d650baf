/*
 * Lays out a fixed-height horizontal bar in the header color that holds the reset, play and
 * forward buttons in that order. Each button takes an equal share of the width through its own
 * layout weight of 1.
 */
package com.solleza.marblerun.ui.game

import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.ui.Activity
import com.solleza.marblerun.ui.common.Component

class GameFooter(val activity: Activity) : Component(), LinearLayoutBuilder.Editor {

    override fun edit(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            this.setOrientationHorizontal()
            this.setGravityCenterVertical()
            this.setBackgroundColorId(R.color.headerBackground)
            this.setPaddingsDP(0,5)
            this.setHeightDP(60)
            this.setWidthMatchParent()
            // Fresh button instances are made on each edit call, and each registers its own
            // receiver on Playground.onBoardChanged.
            this.add(ResetButton())
            this.add(PlayButton())
            this.add(ForwardButton())
        }
    }
}
