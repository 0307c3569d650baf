/*
 * Builds a menu options section with a preferences header, a sound toggle and a help row whose
 * price label, switch image and background are recomputed on each Menue.refresh signal. Clicking
 * the row toggles help on the board, charging coins only while some entry of currentState.helped
 * is false, then bumps Menue.refresh so every receiver redraws.
 */
package com.solleza.marblerun.ui.menu

import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.ui.common.Component

class Options(val parent: Menue): Component(), LinearLayoutBuilder.Editor {
    /**
     * Coin price of help, shown in the row as "(50", a coin icon and ")", and deducted from
     * Playground.totalScore.
     */
    val helpCosts = 50

    override fun edit(target: LinearLayoutBuilder) {
        target.addFiller(20)
        addHeaderText(target, R.string.preferences)
        addPreferenceOption(target,  R.string.sound, Sound.enabled)
        target.addLinearLayout {
            setOrientationHorizontal()
            setGravityCenterVertical()
            addTextView {
                setTextId(R.string.help)
                setTextSizeSP(20)
                setTextColorID(R.color.headerBackground)
                setFontId(R.font.momo)
                setMarginsDP(0, 2, 0, 0)
            }
            addLinearLayout {
                setOrientationHorizontal()
                setGravityCenterVertical()
                setMarginsDP(10, 2, 0, 0)
                addTextView {
                    setText("(${helpCosts}")
                    setTextSizeSP(20)
                    setTextColorID(R.color.headerBackground)
                    setFontId(R.font.momo)
                }
                addImageView {
                    setDrawableId(R.drawable.coin)
                    setPaintColorId(R.color.headerBackground)
                    setSizeDP(15)
                    setMarginsDP(2, 0)
                }
                addTextView {
                    setText(")")
                    setTextSizeSP(20)
                    setTextColorID(R.color.headerBackground)
                    setFontId(R.font.momo)
                }
                // Hides the price group once helped.get() returns true, so no cost is shown then.
                addReceiver(Menue.refresh) {
                    this.setVisible(Playground.currentState.helped.get().not())
                }
            }
            setMarginsDP(0, 5)
            setPaddingsDP(10, 0)
            addFiller()
            addImageView {
                addReceiver(Menue.refresh) {
                    setDrawableId(
                        when {
                            Playground.currentState.helpedOn.get() -> R.drawable.switch_on
                            else -> R.drawable.switch_off
                        }
                    )
                }
                setSizeDP(50)
            }
            // The background is white when isHelpAvailable() is true and the inactive colour
            // otherwise.
            addReceiver(Menue.refresh) {
                val colorId = when {
                    isHelpAvailable() -> R.color.white
                    else -> R.color.buttonInactive2
                }
                setBackgroundGradient {
                    setCornerRadius(10)
                    setStroke(3, R.color.headerBackground)
                    setColorId(colorId)
                }
            }
            // Clicks do nothing while help is unavailable, so onHelpClicked only runs when it is
            // free or affordable.
            setOnClickListener {
                when {
                    isHelpAvailable() -> onHelpClicked()
                }
            }
            addButtonBackground(this)
        }
    }

    /**
     * True when no helped entry is false, making the toggle free, or when the score covers the
     * price: a score of 49 with a false entry gives false, and 50 gives true.
     */
    fun isHelpAvailable(): Boolean =
        Playground.currentState.helped.contains(false).not() || Playground.totalScore.get() >= helpCosts

    fun onHelpClicked() {
        if (Playground.currentState.helped.contains(false)) {
            Playground.totalScore.decrease(helpCosts)
        }
        Sound.snap.play()
        Playground.board.toggleHelp()
        // Bumped last so receivers read the already toggled state.
        Menue.refresh.increase()
    }
}
