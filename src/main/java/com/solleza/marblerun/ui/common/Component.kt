/*
 * Open helper class that components extend to add styled pieces into layout builders: header text,
 * option text, a bordered button background and a full preference toggle row. addPreferenceOption
 * builds on the other helpers by using addOptionText for its label and addButtonBackground for its
 * final background.
 */
package com.solleza.marblerun.ui.common

import android.graphics.drawable.GradientDrawable
import android.util.StateSet
import com.solleza.framework.utils.BooleanPreference
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.framework.view.ViewBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Sound

open class Component {
    /**
     * Works like ButtonBackground but adds a 3dp header-colored stroke to both states, with a
     * white fill normally and the buttonClicked fill while pressed.
     */
    fun addButtonBackground(target: ViewBuilder) {
        target.setStateListBackground {
            val width = target.getPixelFromDP(3)
            val clicked = GradientDrawable()
            clicked.setStroke(width, target.getColorFromID(R.color.headerBackground))
            clicked.setCornerRadii(target.getCornerRadii(target.getPixelFromDP(10)))
            clicked.setColor(target.getColorFromID(R.color.buttonClicked))
            addState(intArrayOf(android.R.attr.state_pressed), clicked)
            val normal = GradientDrawable()
            normal.setStroke(width, target.getColorFromID(R.color.headerBackground))
            normal.setCornerRadii(target.getCornerRadii(target.getPixelFromDP(10)))
            normal.setColor(target.getColorFromID(R.color.white))
            addState(StateSet.WILD_CARD, normal)
        }
    }

    /**
     * Uses 24sp as the default text size.
     */
    fun addHeaderText(target: LinearLayoutBuilder, textId: Int) {
        addHeaderText(target, textId, 24)
    }

    fun addHeaderText(target: LinearLayoutBuilder, textId: Int, size: Int) {
        target.addLinearLayout {
            setMarginsDP(0, 10, 0, 0)
            setOrientationHorizontal()
            addTextView {
                setTextId(textId)
                setTextSizeSP(size)
                setTextColorID(R.color.headerBackground)
                setFontId(R.font.momo)
            }
        }
    }

    fun addPreferenceOption(target: LinearLayoutBuilder, textId: Int, pref: BooleanPreference) {
        target.addLinearLayout {
            setOrientationHorizontal()
            setGravityCenterVertical()
            // The label goes in before the filler, so the filler pushes the switch image to the
            // right end of the row.
            addOptionText(this, textId)
            setMarginsDP(0, 5)
            setPaddingsDP(10, 0)
            addFiller()
            addImageView {
                // Each time the preference reports a value, the image is set again, using
                // switch_on for true and switch_off for false.
                addReceiver(pref) { on ->
                    setDrawableId(if (on) R.drawable.switch_on else R.drawable.switch_off)
                }
                setSizeDP(50)
            }
            setBackgroundGradient {
                setCornerRadius(10)
                setStroke(3, R.color.headerBackground)
                setColorId(R.color.white)
            }
            // The handler only flips the preference and plays the sound; the switch image is never
            // set here, only through the receiver above.
            setOnClickListener {
                pref.switch()
                Sound.snap.play()
            }
            // This runs after setBackgroundGradient, so its state-list background is the one
            // applied last to the row.
            addButtonBackground(this)
        }
    }

    fun addOptionText(target: LinearLayoutBuilder, textId: Int) {
        target.addTextView {
            setTextId(textId)
            setTextSizeSP(20)
            setTextColorID(R.color.headerBackground)
            setFontId(R.font.momo)
            setMarginsDP(0, 2, 0, 0)
        }
    }
}
