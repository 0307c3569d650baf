/*
 * Provides building helpers for a developer options section: a toggle button bound to a
 * BooleanPreference, a plain action button, and a reset of one BoardState to its starting values.
 * The two flags live in the companion object, so every instance and any other code that reads them
 * shares the same preference objects.
 */
package com.solleza.marblerun.ui.menu

import com.solleza.framework.utils.BooleanPreference
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.core.BoardState
import com.solleza.marblerun.ui.common.Component

class DeveloperOptions : Component(), LinearLayoutBuilder.Editor {

    companion object{
        /**
         * Both flags start as false and are created once with the class rather than once per menu.
         */
        val landscape = BooleanPreference("landscape", false)
        val autoplay = BooleanPreference("autoplay", false)
    }

    override fun edit(target: LinearLayoutBuilder){
    }

    fun addPrefButton(target: LinearLayoutBuilder, text : String, pref : BooleanPreference){
        target.addTextView {
            setText(text)
            setTextSizeSP(20)
            setPaddingsDP(10, 5)
            setMarginsDP(0, 5)
            setTextColorID(R.color.headerBackground)
            setFontId(R.font.momo)

            setBackgroundGradient {
                setStroke(3, R.color.headerBackground)
                setCornerRadius(10)
                // The fill color follows the preference: true paints buttonClicked and false
                // paints white. The click handler below only calls switch on pref, so any repaint
                // comes through this receiver.
                addReceiver(pref){
                    if(it) {
                        setColorId(R.color.buttonClicked)
                    }
                    else {
                        setColorId(R.color.white)
                    }
                }
            }

            setOnClickListener{
                pref.switch()
            }
        }
    }

    fun addButton(target: LinearLayoutBuilder, text : String, action : () -> Unit){
        target.addTextView {
            setText(text)
            setTextSizeSP(20)
            setPaddingsDP(10, 5)
            setMarginsDP(0, 5)
            setTextColorID(R.color.headerBackground)
            setFontId(R.font.momo)
            // The shared addButtonBackground is used here instead of a preference-driven gradient,
            // because this button has no on or off state.
            addButtonBackground(this)

            setOnClickListener{
                action()
            }
        }
    }

    /**
     * Clears progress for one board by setting content back to state.default, solved to 0L, points
     * to 0 and both help flags to false. LevelSelection treats a solved value of 0 as unsolved, so
     * that level's button turns white again.
     */
    fun resetState(state : BoardState){
        state.content.set(state.default)
        state.solved.set(0L)
        state.points.set(0)
        state.helped.set(false)
        state.helpedOn.set(false)
    }
}
