/*
 * Defines a junction tile for rotations 0 to 3. Two opposite sides pass straight through, a third
 * side turns onto that line in a direction set by the va variant, and the fourth side destroys the
 * marble. create() builds the optional star item and the road graphics, and the arrivedFrom
 * methods pick a move from rotation and variant. save writes the tile as an mg entry that ends
 * with the raw va text.
 */
package com.solleza.marblerun.core.paths

import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.items.MergeStar
import com.solleza.marblerun.core.moves.FromBottomToLeft
import com.solleza.marblerun.core.moves.FromBottomToRight
import com.solleza.marblerun.core.moves.FromBottomToTop
import com.solleza.marblerun.core.moves.FromLeftToBottom
import com.solleza.marblerun.core.moves.FromLeftToRight
import com.solleza.marblerun.core.moves.FromLeftToTop
import com.solleza.marblerun.core.moves.FromRightToBottom
import com.solleza.marblerun.core.moves.FromRightToLeft
import com.solleza.marblerun.core.moves.FromRightToTop
import com.solleza.marblerun.core.moves.FromTopToBottom
import com.solleza.marblerun.core.moves.FromTopToLeft
import com.solleza.marblerun.core.moves.FromTopToRight

class Merge(val cBoard: Board, cDefinition: ConfigTree): Path(cBoard, cDefinition) {

    /**
     * Variants 1 and 2 choose the turn direction and the road image, and a missing va gives 1.
     */
    val mVariant = cDefinition.getInt("va", 1)

    init {
        create()
    }

    override fun arrivedFromBottom(marble: Marble) {
        // The turning side rotates with the tile. For bottom arrivals it is rotation 2, where
        // variant 1 turns right and variant 2 turns left, while rotation 0 makes bottom the closed
        // side.
        when(pRotation) {
            1 -> FromBottomToTop(this, marble)
            2 -> if (mVariant == 1) FromBottomToRight(this, marble) else if (mVariant == 2) FromBottomToLeft(this, marble)
            3 -> FromBottomToTop(this, marble)
            else -> marble.destroy(R.id.Bottom)
        }
    }

    override fun arrivedFromLeft(marble: Marble) {
        when(pRotation) {
            0,2 -> FromLeftToRight(this, marble)
            // At rotation 3 the left side is the turning side, going down for variant 1 and up for
            // variant 2, and the right side is closed.
            3 -> if (mVariant == 1) FromLeftToBottom(this, marble) else if (mVariant == 2) FromLeftToTop(this, marble)
            else -> marble.destroy(R.id.Left)
        }
    }

    override fun arrivedFromRight(marble: Marble) {
        when(pRotation) {
            0,2 -> FromRightToLeft(this, marble)
            1 -> if (mVariant == 1) FromRightToTop(this, marble) else if (mVariant == 2) FromRightToBottom(this, marble)
            else -> marble.destroy(R.id.Right)
        }
    }

    override fun arrivedFromTop(marble: Marble) {
        when(pRotation) {
            0 -> if (mVariant == 1) FromTopToLeft(this, marble) else if (mVariant == 2) FromTopToRight(this, marble)
            1,3 -> FromTopToBottom(this, marble)
            else -> marble.destroy(R.id.Top)
        }
    }

    override fun create() {
        // Only an st child creates an item, a MergeStar that is given the variant, and any later
        // child replaces or clears it.
        for (definition in pDefinition.content) {
            when (definition.name) {
                "st" -> pItem = MergeStar(definition, this, mVariant)
                else -> pItem = null
            }
        }

        cBoard.addComponentGroup {
            addImage(100, if (mVariant == 1) R.id.MCroad_1 else R.id.MCroad_2)
            // Placement runs as a procedure on the group, setting plane, position, road scale and
            // a rotation of pRotation quarter turns, so rotation 3 gives 270 degrees.
            addProcedure {
                this@addComponentGroup.cPlane = pPlane
                this@addComponentGroup.move(pPosition)
                this@addComponentGroup.scale(pRoadScale)
                this@addComponentGroup.rotate(pRotation * 90f)
            }
        }
        pItem?.let { item ->
            cBoard.addComponentGroup {
                addComponentGroup { item.drawBottom(this) }
                setupContent(this, pPlane)
            }
        }
    }

    override fun save(target: StringBuilder) {
        target.append(",(mg")
        savePathParams(target)
        target.append(",")
        // This writes the stored va text rather than mVariant, so the parameter is kept as it was
        // given.
        target.append(pDefinition.getParam("va", "1"))
        target.append(")")
    }

}
