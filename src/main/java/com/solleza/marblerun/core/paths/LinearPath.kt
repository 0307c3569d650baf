/*
 * Defines a straight track tile that passes a marble through along one axis, set by its
 * quarter-turn rotation, and destroys marbles that enter from the two closed sides. Construction
 * runs create(), which picks at most one item from the definition's children and registers the
 * tile's drawing groups on the board. The arrivedFrom methods then route each incoming marble, and
 * save writes the tile back as an lp entry.
 */
package com.solleza.marblerun.core.paths

import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.items.Adder
import com.solleza.marblerun.core.items.LinearButton
import com.solleza.marblerun.core.items.LinearSwitch
import com.solleza.marblerun.core.items.Multiplicator
import com.solleza.marblerun.core.items.Star
import com.solleza.marblerun.core.moves.FromBottomToTop
import com.solleza.marblerun.core.moves.FromLeftToRight
import com.solleza.marblerun.core.moves.FromRightToLeft
import com.solleza.marblerun.core.moves.FromTopToBottom

class LinearPath(lBoard: Board, lDefinition: ConfigTree): Path(lBoard, lDefinition) {

    init {
        create()
    }

    override fun arrivedFromBottom(marble: Marble) {
        // Rotations 1 and 3 make the track vertical, so only bottom and top entries continue. For
        // example, with pRotation 0 a bottom arrival is destroyed with the Bottom side id.
        when(pRotation) {
            1,3 -> FromBottomToTop(this, marble)
            else -> marble.destroy(R.id.Bottom)
        }
    }

    override fun arrivedFromLeft(marble: Marble) {
        when(pRotation) {
            0,2 -> FromLeftToRight(this, marble)
            else -> marble.destroy(R.id.Left)
        }
    }

    override fun arrivedFromRight(marble: Marble) {
        when(pRotation) {
            0,2 -> FromRightToLeft(this, marble)
            else -> marble.destroy(R.id.Right)
        }
    }

    override fun arrivedFromTop(marble: Marble) {
        when(pRotation) {
            1,3 -> FromTopToBottom(this, marble)
            else -> marble.destroy(R.id.Top)
        }
    }

    override fun create() {
        // Each child overwrites pItem, so only the last child counts, and a last child with an
        // unknown name leaves no item.
        for (definition in pDefinition.content) {
            when (definition.name) {
                "ad" -> pItem = Adder(definition, this)
                "bu" -> pItem = LinearButton(definition, this)
                "mu" -> pItem = Multiplicator(definition, this)
                "st" -> pItem = Star(definition, this)
                "sw" -> pItem = LinearSwitch(definition, this)
                else -> pItem = null
            }
        }

        // The road layer sits at pPlane and holds the fixed marker, the road and the item's bottom
        // part.
        pBoard.addComponentGroup {
            if (pFixed) { addImage(100, R.id.Lfixed) }
            addImage(100, R.id.Lroad)
            if (pItem != null) addComponentGroup { pItem?.drawBottom(this) }
            setupContent(this, pPlane)
        }
        // The item's top part gets its own group two planes above the road layer.
        pItem?.let { item ->
            pBoard.addComponentGroup {
                addComponentGroup { item.drawTop(this) }
                setupContent(this, pPlane + 2)
            }
        }
    }

    override fun save(target: StringBuilder) {
        // The output is ",(lp", then the shared path parameters, then a closing parenthesis.
        target.append(",(lp")
        savePathParams(target)
        target.append(")")
    }

}
