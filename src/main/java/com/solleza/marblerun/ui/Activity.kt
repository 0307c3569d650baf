/*
 * Builds the app's only screen and wires it to the shared page state. The screen is a black status
 * and navigation bar around a vertical column of a 60 dp header, the Playground surface and a 60
 * dp footer. A second frame layer holds the game overlay, the menu and the about page.
 * createLayout plays the silent sound first, then runs setup before adding any view, then
 * registers a receiver on overlay that shows the Playground only while the overlay value equals
 * the game overlay's name.
 */
package com.solleza.marblerun.ui

import com.solleza.framework.App
import com.solleza.framework.events.Notifier
import com.solleza.framework.view.BaseActivity
import com.solleza.framework.view.FrameLayoutBuilder
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.ui.about.About
import com.solleza.marblerun.ui.game.GameOverlay
import com.solleza.marblerun.ui.menu.Menue

class Activity : BaseActivity() {
    /**
     * Shared page selector, starting at the game overlay's name; About reads it through its parent
     * to decide its own visibility.
     */
    val overlay = Notifier(GameOverlay.name)

    override fun setup(target: FrameLayoutBuilder) {
        setStatusBarColor(window, App.getColor(R.color.black))
        window.navigationBarColor = resources.getColor(R.color.black)
    }
    override fun createLayout(target: FrameLayoutBuilder) {
        Sound.silent.play()
        setup(target)
        target.run {
            addReceiver(overlay) {
                Playground.setVisible(it == GameOverlay.name)
            }
            addFrameLayout {
                setSizeMatchParent()
                addLinearLayout {
                    setOrientationVertical()
                    setSizeMatchParent()
                    addHeader(this)
                    addContent(this)
                    addFooter(this)
                }
                // This layer is added after the column in the same frame, so the three pages share
                // the space above header, surface and footer.
                addFrameLayout {
                    add(GameOverlay(this@Activity))
                    add(Menue(this@Activity))
                    add(About(this@Activity))
                }
            }
        }
    }
    fun addHeader(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            setOrientationHorizontal()
            setGravityBottom()
            setHeightDP(60)
            setPaddingsDP(10,5)
            setBackgroundColorId(R.color.headerBackground)
            addTextView {
                setText("Riddle Roll")
                setTextSizeSP(28)
                setTextColorID(R.color.headerForeground)
                setFontId(R.font.momo)
                setIncludeFontPadding(false)
            }
        }
    }
    fun addContent(target: LinearLayoutBuilder) {
        target.run {
            addSurfaceView {
                // Weight 1 gives the surface all the height left after the two fixed 60 dp bars.
                setLayoutWeight(1.0f)
                setSurface(Playground)
            }
        }
    }
    fun addFooter(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            setOrientationHorizontal()
            setHeightDP(60)
            setBackgroundColorId(R.color.headerBackground)
        }
    }
}
