/*
 * Assembles the menu screen as one vertical column: a header, a scrollable middle with level
 * selection, options and developer options, and a footer. Visibility follows the activity's
 * overlay value: the column shows while that value contains this menu's name and hides otherwise.
 * The companion's refresh counter is shared by all instances and tells level selections to redraw.
 */
package com.solleza.marblerun.ui.menu

import com.solleza.framework.events.LongNotifier
import com.solleza.framework.view.FrameLayoutBuilder
import com.solleza.marblerun.ui.Activity
import com.solleza.marblerun.ui.common.ChildHeader
import com.solleza.marblerun.ui.common.Component
import com.solleza.marblerun.ui.game.GameOverlay

class Menue(val parent: Activity) : Component(), FrameLayoutBuilder.Editor {

    companion object {
        val name = "menue"
        val refresh = LongNotifier(0)
    }

    /**
     * Raised each time the menu is hidden, so the scroll view returns to the top before the menu
     * is next shown.
     */
    val onLoad = LongNotifier(0)

    override fun edit(target: FrameLayoutBuilder) {
        target.addLinearLayout {
            addReceiver(parent.overlay) {
                if (parent.overlay.contains(name)) setVisible(true)
                else {
                    setVisible(false)
                    onLoad.increase()
                }
            }
            setOrientationVertical()

            add(ChildHeader(parent))

            addScrollView {
                addReceiver(onLoad) {
                    // Scrolling to position 0 makes a reopened menu start at the level grid.
                    scroll(0)
                }
                setFillViewPort()
                setLayoutWeight(1f)
                addLinearLayout {
                    setPaddingsDP(10, 10)
                    setOrientationVertical()
                    setWidthMatchParent()
                    setLayoutWeight(1f)
                    add(LevelSelection(this@Menue))
                    add(Options(this@Menue))
                    add(DeveloperOptions())
                    addFiller()
                }
            }

            add(MenuFooter(parent))
        }
    }

    fun close() {
        // When the overlay no longer contains this menu's name, the receiver in edit hides the
        // menu and resets its scroll.
        parent.overlay.set(GameOverlay.name)
    }
}
