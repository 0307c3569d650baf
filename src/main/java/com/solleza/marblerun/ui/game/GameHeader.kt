/*
 * Builds the top bar with the title text on the left and a filler that pushes a menu icon to the
 * right, all bottom-aligned on the header background. Tapping the icon writes Menue.name into the
 * activity's overlay notifier. Overlays such as GameOverlay watch that notifier to decide whether
 * they are visible.
 */
package com.solleza.marblerun.ui.game

import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.ui.Activity
import com.solleza.marblerun.ui.common.Component
import com.solleza.marblerun.ui.menu.Menue

class GameHeader(val activity: Activity) : Component(), LinearLayoutBuilder.Editor {


    override fun edit(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            this.setOrientationHorizontal()
            this.setHeightDP(60)
            this.setBackgroundColorId(R.color.headerBackground)
            this.setPaddingsDP(10,5)
            this.setGravityBottom()
            this.addTextView {
                this.setText("Riddle Roll")
                this.setTextSizeSP(28)
                this.setTextColorID(R.color.headerForeground)
                this.setFontId(R.font.momo)
                // Turning off font padding lets the large custom font sit flush with the bottom
                // gravity instead of leaving extra space around the glyphs.
                this.setIncludeFontPadding(false)
            }

            this.addFiller()

            this.addImageView {
                this.setDrawableId(R.drawable.menu_white)
                this.setPaintColorId(R.color.headerForeground)
                this.setSizeDP(50)
                this.setOnClickListener {
                    activity.overlay.set(Menue.name)
                }
            }
        }
    }
}
