/*
 * Adds a 60dp horizontal header row in which a filler pushes a cross icon to the right end.
 * Tapping the icon plays the snap sound and switches the parent activity's overlay to the game
 * overlay.
 */
package com.solleza.marblerun.ui.common

import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.ui.Activity
import com.solleza.marblerun.ui.game.GameOverlay

class ChildHeader(val parent: Activity) : Component(), LinearLayoutBuilder.Editor {
    override fun edit(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            setOrientationHorizontal()
            setHeightDP(60)
            setGravityBottom()
            addFiller()
            addFrameLayout {
                // The 50dp left padding carries the header color out to the left of the icon, so
                // the colored block is wider than the 60dp icon with its margins.
                setPaddingsDP(50, 0, 0, 0)
                setBackgroundColorId(R.color.headerBackground)
                addImageView {
                    setDrawableId(R.drawable.cross)
                    setPaintColorId(R.color.headerForeground)
                    setSizeDP(40)
                    setMarginsDP(10, 10)
                    // Gives the icon a rounded pressed and normal highlight on top of the header
                    // color.
                    add(ButtonBackground())
                    setOnClickListener {
                        Sound.snap.play()
                        // The sound plays before the overlay switch, so it starts even if the
                        // switch tears down this view.
                        parent.overlay.set(GameOverlay.name)
                    }
                }
            }
        }
    }
}
