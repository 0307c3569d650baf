package com.solleza.marblerun.core.paths

import com.solleza.framework.graphics.Component
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.items.LinearButton
import com.solleza.marblerun.core.items.LinearSwitch
import com.solleza.marblerun.core.items.Multiplicator
import com.solleza.marblerun.core.items.Star
import com.solleza.marblerun.core.moves.FromBottomToTop
import com.solleza.marblerun.core.moves.FromLeftToRight
import com.solleza.marblerun.core.moves.FromRightToLeft
import com.solleza.marblerun.core.moves.FromTopToBottom

//===================================================================================================================*/
//
// The BridgeCross is a special Path for 2 Paths, which cross each other.
// One is running on a LowerPlane, and one on an UpperPlane
// Each Marble, which reach the BridgeCross has to be changed to the appropriate plane.
//
//===================================================================================================================*/

class BridgeCross(cBoard : Board, cDefinition : ConfigTree) : Path(cBoard, cDefinition) {

    /**
     * Build the item and graphics as soon as the definition is known, so the path is drawn when it
     * is placed on the board.
     */
    init {
      create()
    }

////////////////////////////////////////// Marble Path informations //////////////////////////////////////////////////

    override fun create() {
      // find all extra Items
      for (tree in pDefinition.content) {
        // Each child tree may name one extra item. If several appear, the last one wins, because
        // pItem holds only one.
        when (tree.name) {
          "st" -> // Star item
            pItem = Star(tree, this)
          "sw" -> // Switch item
            pItem = LinearSwitch(tree, this)
          "bu" -> // Button item
            pItem = LinearButton(tree, this)
          "mu" -> // Multiplicator item
            pItem = Multiplicator(tree, this)
        }
      }
      // Graphics are built after the item loop, so drawBottom and drawTop can use the chosen item.
      createContent()
    }

    /**
     * Three layers are drawn: the item bottom at plane+2, the two crossing roads at the base
     * plane, and the item top at plane+4.
     */
    fun createContent() {
      /////////////// create background with the bottom part of the item (plane+2)
      pBoard.addComponentGroup {
        onPrepare {
          // Plane+2 keeps the item background apart from the crossing roads at pPlane.
          cPlane = pPlane + 2
        }
        addImage(100, 11)
        pItem?.drawBottom(this)
        setupContent(this)
      }
      /////////////// create the crossing roads (plane-base)
      pBoard.addComponentGroup {
        onPrepare {
          cPlane = pPlane
        }
        addImage(100, 0)
        // The second road is the first one turned 90 degrees, which forms the cross.
        addImage(100, 0) { rotate(90f) }
        setupContent(this)
      }
      /////////////////////// Create Top item
      pBoard.addComponentGroup {
        pItem?.drawTop(this)
        // The top part sits two planes above the background, so it covers marbles moving below it.
        setupContent(this, 4)
      }
    }

    fun setupContent(component : Component) {
      component.addProcedure() {
        component.move(pPosition)
        component.scale(pRoadScale)
        component.rotate(pRotation * 90f)
      }
    }

////////////////////// arrived.. for one Marble step - depending on move direction ///////////////////////////////

    override fun arrivedFromBottom(marble: Marble) {
      // Rotations 0 and 2 form one orientation and 1 and 3 the other. In each, one axis runs
      // through unchanged and the other is lifted with withPlaneTop.
      when (pRotation) {
        0, 2 -> { // Vertical
          FromBottomToTop(this, marble)
        }
        1, 3 -> { // Horizontal
          // Across a horizontal cross, the bottom-to-top road is the one on the upper plane.
          FromBottomToTop(this, marble).withPlaneTop()
        }
      }
    }

    override fun arrivedFromLeft(marble: Marble) {
      when (pRotation) {
        0, 2 -> { // Vertical
          // Across a vertical cross, the left-right road is the one on the upper plane.
          FromLeftToRight(this, marble).withPlaneTop()
        }
        1, 3 -> { // Horizontal
          FromLeftToRight(this, marble)
        }
      }
    }

    override fun arrivedFromRight(marble: Marble) {
      when (pRotation) {
        0, 2 -> { // Vertical
          FromRightToLeft(this, marble).withPlaneTop()
        }
        1, 3 -> { // Horizontal
          FromRightToLeft(this, marble)
        }
      }
    }

    override fun arrivedFromTop(marble: Marble) {
      when (pRotation) {
        0, 2 -> { // Vertical
          FromTopToBottom(this, marble)
        }
        1, 3 -> { // Horizontal
          FromTopToBottom(this, marble).withPlaneTop()
        }
      }
    }

    override fun onMove50Percent(move: Move) {
      // Only marbles on the upper plane reach the item. Marbles on the lower road pass under it.
      if (move.marble.mPlane == Marble.top) {
        pItem?.onPassed(move)
      }
    }

////////////////////////////////////////// Save properties of a bridgeCross //////////////////////////////////////////

    override fun save(target : StringBuilder) {
      // The format is ",(bc", then the path params, then ")". No extra fields are written.
      target.append(",(bc").also { savePathParams(target) }.append(")")
    }
  }
