/*
 * Builds the level picker: a header row with a reset button, then a grid of numbered level
 * buttons. content holds a snapshot of Playground.levelIdList, and update is a local counter whose
 * receivers redraw each button's number, current-level dot and solved color. When the shared
 * Menue.refresh counter rises, edit recomputes content and bumps update, so all buttons refresh
 * together. Clicking a button loads a level, closes the parent menu and bumps Menue.refresh
 * itself.
 */
package com.solleza.marblerun.ui.menu

import com.solleza.framework.events.LongNotifier
import com.solleza.framework.view.LinearLayoutBuilder
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.ui.common.Component

class LevelSelection(val parent: Menue) : Component(), LinearLayoutBuilder.Editor {

    var content = calculateContent()
    /**
     * Wakes the text, dot and color receivers registered in addLevelButton.
     */
    var update = LongNotifier(0)

    override fun edit(target: LinearLayoutBuilder) {
        target.addReceiver(Menue.refresh) {
            content = calculateContent()
            update.increase()
        }

        target.addLinearLayout {
            setOrientationHorizontal()
            setGravityBottom()

            addHeaderText(this, R.string.level)

            addFiller()

            addImageView {
                setDrawableId(R.drawable.reset)
                setPaintColorId(R.color.headerBackground)
                setSizeDP(50)
                setPaddingsDP(5, 5)
                setMarginsDP(0, 10)
                addButtonBackground(this)
                setOnClickListener{
                    Sound.snap.play()
                    // Only the board currently in play is reset to its default content and
                    // reloaded; solved, points and help flags stay as they are, unlike
                    // DeveloperOptions.resetState.
                    val state = Playground.currentState
                    state.content.set(state.default)
                    Playground.reload()
                    parent.close()
                }
            }
        }

        // Six rows of five give grid positions 0 to 29, so content must hold at least 30 entries
        // or content[index] throws.
        for (i in 0 until 6) {
            addLevelLine(target, i)
        }
    }

    fun addLevelLine(target: LinearLayoutBuilder, index: Int) {
        target.addLinearLayout {
            setOrientationHorizontal()
            setMarginsDP(-2, 2)
            setHeightDP(40)
            for (j in 0 until 5) {
                // For example, row 2 and column 3 give position 2 * 5 + 3 = 13.
                addLevelButton(this, index * 5 + j)
            }
        }
    }

    fun addLevelButton(target: LinearLayoutBuilder, index: Int) {
        target.addFrameLayout {
            setLayoutWeight(1.0f)
            setHeightMatchParent()
            setWidthDP(50)
            setMarginsDP(2, 0)
            setPaddingsDP(2, 2)

            addRelativeLayout {
                setGravityCenter()
                setSizeMatchParent()
                setPaddingsDP(0,0,0,2)
                addTextView {
                    setIncludeFontPadding(false)
                    addReceiver(update) {
                        // Labels are one-based, so a level id of 0 is shown as 1.
                        setText("${content[index] + 1}")
                    }
                    setFontId(R.font.nunito_bold)
                    setTextSizeSP(20)
                    setTextColorID(R.color.headerBackground)
                }
            }

            // dot marking the currently loaded level
            addRelativeLayout{
                setGravityTopRight()
                setSizeMatchParent()

                addImageView {
                    setMarginsDP(5,5)
                    setDrawableId(R.drawable.dot)
                    setPaintColorId(R.color.headerBackground)
                    setSizeDP(15)
                }

                addReceiver(update){
                    // The dot shows when the set of loaded board indexes contains this button's
                    // level id.
                    setVisible(Playground.currentBoardIndex.contains(content[index]))
                }
            }

            setBackgroundGradient {
                setCornerRadius(10)
                setStroke(3, R.color.headerBackground)
                addReceiver(update) {
                    val level = content[index]
                    // A level counts as solved when its solved value holds something other than 0,
                    // which draws it in buttonClicked; 0 keeps it white.
                    if (!Playground.states[level].solved.contains(0)) setColorId(R.color.buttonClicked)
                    else setColorId(R.color.white)
                }
            }
            setOnClickListener {
                Sound.snap.play()
                // The grid position index is passed here, while the label, dot and color all read
                // content[index].
                Playground.loadWithAnimation(index)
                parent.close()
                // Raising the shared counter makes every LevelSelection recompute content and
                // repaint, which moves the dot to the newly loaded level.
                Menue.refresh.increase()
            }
        }
    }

    /**
     * The ids are copied into a new list, so content changes only when the refresh receiver in
     * edit calls this again.
     */
    fun calculateContent() : List<Int> {
        var result = mutableListOf<Int>()
        Playground.levelIdList.forEach{
            result.add(it)
        }
        return result
    }
}
