/*
 * Builds the menu's bottom bar as a 60 dp header-colored row. It shows a score label, the live
 * total score and a coin icon, followed by an info button. The score number comes from a receiver
 * on Playground.totalScore, so it redraws whenever that value notifies. The info button writes the
 * About screen's name into the activity's overlay.
 */
package com.solleza.marblerun.ui.menu

import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.ui.Activity
import com.solleza.marblerun.ui.about.About
import com.solleza.marblerun.ui.common.ButtonBackground
import com.solleza.marblerun.ui.common.Component

class MenuFooter(val activity : Activity) : Component(), LinearLayoutBuilder.Editor {

    override fun edit(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            setHeightDP(60)
            setGravityCenterVertical()
            setBackgroundColorId(R.color.headerBackground)
            setPaddingsDP(10,0)

            addTextView {
                setTextId(R.string.score)
                setTextSizeSP(22)
                setTextColorID(R.color.headerForeground)
                setFontId(R.font.momo)
                setIncludeFontPadding(false)
            }

            addTextView {
                // The total score is rendered as plain text with no formatting or separators.
                addReceiver(Playground.totalScore){
                    setText("$it")
                }
                setTextSizeSP(22)
                setTextColorID(R.color.headerForeground)
                setFontId(R.font.momo)
                setPaddingsDP(7,0,4,0)
                setIncludeFontPadding(false)
            }

            addImageView{
                setDrawableId(R.drawable.coin)
                setPaintColorId(R.color.white)
                setSizeDP(15)
            }

            // Only the info button is added after this filler, so it is placed apart from the
            // score group.
            addFiller()

            addImageView{
                setSizeDP(35)
                setMarginsDP(5,0)
                setDrawableId(R.drawable.info)
                setPaintColorId(R.color.white)
                // A ButtonBackground component is added directly here, where other menu buttons
                // call addButtonBackground.
                add(ButtonBackground())
                setOnClickListener{
                    Sound.snap.play()
                    // This is the same overlay value that Menue watches to decide its own
                    // visibility.
                    activity.overlay.set(About.name)
                }
            }
        }
    }

}
