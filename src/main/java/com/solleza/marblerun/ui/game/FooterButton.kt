/*
 * Builds one touchable footer button as an equally weighted, centered relative layout with a
 * rounded background and an icon, and leaves the action to subclasses through onClick and
 * onBoardChanged. The background color lives in an IntNotifier, so any write to it repaints the
 * gradient through the registered receiver. Writes come from a touch or from a subclass reacting
 * to Playground.onBoardChanged. While the color is buttonInactive, touches are ignored, which is
 * how subclasses disable the button.
 */
package com.solleza.marblerun.ui.game

import android.view.MotionEvent
import com.solleza.framework.events.IntNotifier
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.ui.menu.DeveloperOptions

abstract class FooterButton : LinearLayoutBuilder.Editor {

    /**
     * Subclasses override this, and it is read when edit builds the image view.
     */
    open val imageId = R.drawable.play
    var background = IntNotifier(R.color.white)


    override fun edit(target: LinearLayoutBuilder) {
        target.addRelativeLayout {
            this.setLayoutWeight(1.0f)
            this.setMarginsDP(5,5)
            this.addReceiver(background) {
                this.setBackgroundGradient {
                    this.setCornerRadius(10)
                    this.setColorId(it)
                }
            }

            this.addReceiver(Playground.onBoardChanged) {
                onBoardChanged()
            }

            this.setSizeMatchParent()
            this.setGravityCenter()
            this.addImageView {
                this.setDrawableId(imageId)
                this.setPaintColorId(R.color.headerBackground)
                this.setSizeDP(30)
                this.setMarginsDP(5,5)
                if(DeveloperOptions.landscape.contains(true)) {
                    this.view.rotation = 90f
                }
            }

            // Returning true consumes every event, including ACTION_DOWN, so the later ACTION_UP
            // that runs onClick is still delivered to this listener.
            this.setOnTouchListener { view, event ->
                onTouch(event)
                true
            }
        }
    }

    fun onTouch(event: MotionEvent) {

        // The inactive check comes first, so a disabled button neither highlights on press nor
        // plays the sound or runs onClick on release.
        if(!background.contains(R.color.buttonInactive)) {
            if(event.action == MotionEvent.ACTION_DOWN) {
                background.set(R.color.buttonClicked)
            }

            if(event.action == MotionEvent.ACTION_UP) {
                Sound.snap.play()
                onClick()
            }
        }
    }

    abstract fun onClick()
    open fun onBoardChanged() {}
}
