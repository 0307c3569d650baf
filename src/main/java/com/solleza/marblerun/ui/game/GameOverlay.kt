/*
 * Builds the in-game screen as a vertical stack of header, level content and footer, and shows it
 * only while the activity's overlay notifier holds "game". Each text and icon that depends on the
 * board registers a receiver on Playground.onBoardChanged. The level number, points, solved badge
 * and lock icon are therefore refreshed together whenever the board changes. The header's menu
 * icon switches the overlay to the menu and, on its first tap in this instance, reports an open
 * event whose kind depends on a stored version preference.
 */
package com.solleza.marblerun.ui.game

import com.solleza.framework.utils.IntPreference
import com.solleza.framework.utils.Logger
import com.solleza.framework.view.FrameLayoutBuilder
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.BuildConfig
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.ui.Activity
import com.solleza.marblerun.ui.common.ButtonBackground
import com.solleza.marblerun.ui.common.Component
import com.solleza.marblerun.ui.common.State
import com.solleza.marblerun.ui.menu.Menue

class GameOverlay(val parent: Activity) : Component(), FrameLayoutBuilder.Editor {

    companion object {
        private const val GAME_NAME = "game"
        /**
         * The key that parent.overlay is compared against to decide this screen's visibility.
         */
        val name: String
            get() = GAME_NAME
    }

    /**
     * Set on the first menu tap, so onMenueClicked reports at most one event per GameOverlay
     * instance.
     */
    var hasMenueClicked = false

    override fun edit(target: FrameLayoutBuilder) {
        target.addLinearLayout {
            this.addReceiver(parent.overlay) {
                // Runs on every overlay change and hides this whole screen whenever another key,
                // such as Menue.name, is set.
                this.setVisible(parent.overlay.contains(name))
            }

            this.setOrientationVertical()
            addHeader(this)
            addContent(this)
            addFooter(this)
        }
    }

    fun addHeader(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            this.setOrientationHorizontal()
            this.setHeightDP(60)
            this.setPaddingsDP(10,5)
            this.setGravityBottom()
            this.addFiller()

            this.addLinearLayout {
                this.setOrientationHorizontal()
                this.setBackgroundColorId(R.color.headerBackground)
                this.addFiller(50)
                this.addImageView {
                    this.setDrawableId(R.drawable.menu_white)
                    this.setPaintColorId(R.color.headerForeground)
                    this.setSizeDP(50)
                    this.add(ButtonBackground())
                    this.setOnClickListener {
                        Menue.refresh.increase()
                        Sound.snap.play()
                        parent.overlay.set(Menue.name)
                        onMenueClicked()
                    }
                }
            }
        }
    }

    // Sends the first-open event once, then the regular open event on later first clicks
    fun onMenueClicked() {
        // Later taps return here, so neither the preference nor any event is touched again.
        if(hasMenueClicked) return

        hasMenueClicked = true
        val preference = IntPreference("installed-app-version", 0)
        // A stored 0 means no version was recorded yet, so this counts as a first open. Writing the
        // version code makes every later check go to the regular open event.
        if(preference.get() == 0) {
            preference.set(BuildConfig.VERSION_CODE)
            State.FirstOpen.send()
            return
        }

        State.Open.send()
    }

    fun addContent(target: LinearLayoutBuilder) {
        target.addLinearLayout {
            this.setOrientationHorizontal()
            this.setGravityCenterVertical()
            this.setPaddingsDP(10,0)
            this.addTextView {
                this.addReceiver(Playground.onBoardChanged) {
                    // The +1 shows index 0 as "Level 1" and index 4 as "Level 5".
                    this.setText("Level ${Playground.currentLevel + 1}")
                }
                this.setTextSizeSP(18)
                this.setTextColorID(R.color.headerBackground)
                this.setFontId(R.font.momo)
            }

            this.addFiller()

            this.addTextView {
                this.addReceiver(Playground.onBoardChanged) {
                    // Shows progress as current over target points, for example "3 / 10" when 3 of
                    // 10 points are reached, next to the coin icon.
                    this.setText("${Playground.board.pointsCurrent} / ${Playground.board.pointsTarget}")
                }
                this.setTextSizeSP(18)
                this.setTextColorID(R.color.headerBackground)
                this.setFontId(R.font.momo)
            }

            this.addImageView {
                this.setDrawableId(R.drawable.coin)
                this.setPaintColorId(R.color.headerBackground)
                this.setMarginsDP(5,0,0,0)
                this.setSizeDP(15)
            }

        }

        // This filler between the top info row and the badge row pushes the badge row down toward
        // the footer.
        target.addFiller()

        target.addLinearLayout {
            this.setOrientationHorizontal()
            this.setPaddingsDP(5,5)
            this.setGravityBottom()
            this.addTextView {
                setMarginsDP(5,0)
                // The badge starts hidden until the first board change arrives. After that it is
                // visible only while the current state's solved value does not contain 0.
                setVisible(false)
                this.addReceiver(Playground.onBoardChanged) {
                    setVisible(Playground.currentState.solved.contains(0).not())
                }



                this.setTextId(R.string.solved)

                this.setBackgroundGradient {
                    this.setStroke(4, R.color.headerBackground)
                    this.setColorId(R.color.white)
                    this.setCornerRadius(10)
                }

                this.setPaddingsDP(15,5)
                this.setTextSizeSP(20)
                this.setTextColorID(R.color.headerBackground)
                this.setFontId(R.font.momo)

            }

            this.addFiller()

            this.addImageView {
                this.setSizeDP(50)
                this.setDrawableId(R.drawable.locked)

                this.addReceiver(Playground.onBoardChanged) {
                    Logger.info(this,"playing: ${Playground.board.movesBlocked}")
                    // Drawn in the header color while board moves are blocked and in the inactive
                    // symbol color otherwise, so the lock icon follows movesBlocked on each board
                    // change.
                    this.setPaintColorId(
                        if(Playground.board.movesBlocked)
                            R.color.headerBackground
                        else
                            R.color.symbolInactive)
                }
            }
        }


    }

    fun addFooter(target: LinearLayoutBuilder) {
        // Builds the same reset, play and forward row as GameFooter, with new button instances, so
        // these buttons have their own background notifiers and board receivers.
        target.addLinearLayout {
            this.setOrientationHorizontal()
            this.setGravityCenterVertical()
            this.setBackgroundColorId(R.color.headerBackground)
            this.setPaddingsDP(0,5)
            this.setHeightDP(60)
            this.setWidthMatchParent()
            this.add(ResetButton())
            this.add(PlayButton())
            this.add(ForwardButton())
        }
    }
}
