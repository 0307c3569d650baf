/*
 * Draws a road tile with a spinning colored blob above it and repaints each marble that passes
 * straight through to the blob's color. One component group places the road on the path plane; a
 * second places the blob one plane higher, and both are positioned by procedures. The arrivedFrom
 * handlers let marbles through only along the axis chosen by pRotation and destroy the rest.
 * onMove50Percent then sets the color.
 */
package com.solleza.marblerun.core.paths

import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.actors.RotationAnimator
import com.solleza.marblerun.core.moves.FromBottomToTop
import com.solleza.marblerun.core.moves.FromLeftToRight
import com.solleza.marblerun.core.moves.FromRightToLeft
import com.solleza.marblerun.core.moves.FromTopToBottom
import com.solleza.marblerun.ui.menu.DeveloperOptions

//===================================================================================================================*/
//
// A Brusher is a Path with a "colored blob", which has one specified color
// All Marbles passing this Path, will be changed to that color
//
//===================================================================================================================*/

class Brusher(lBoard : Board, lDefinition : ConfigTree) : Path(lBoard, lDefinition) {

    /**
     * Color index read from key co, defaulting to 0; it both selects the blob image and becomes
     * the color given to marbles.
     */
    var bColor = pDefinition.getInt("co", 0)

    init {
      create()
    }

////////////////////////////////////////// Marble Path informations //////////////////////////////////////////////////

    override fun create() {
      pBoard.addComponentGroup {
        addImage(100, 34)
        addProcedure() {
          cPlane = pPlane
          move(pPosition)
          scale(pRoadScale)
          rotate(pRotation * 90f)
        }
      }
      pBoard.addComponentGroup {
        addImage(400, 184)
        // The image index is offset by bColor, so color 3 draws image 165.
        addImage(400, 162 + bColor) // color content
        val animator = RotationAnimator(this, 20f, 7f)
        addProcedure() {
          // The blob sits one plane above the road, and is then shrunk to three quarters, turned
          // half a turn and spun by the animator on top of the road's own placement.
          cPlane = pPlane + 1
          move(pPosition)
          scale(pRoadScale)
          rotate(pRotation * 90f)
          scale(0.75f)
          rotate(180f)
          rotate(animator.get())
          rotate(getReversePathRotation())
          // When the landscape developer option holds true, a further quarter turn is added.
          if (DeveloperOptions.landscape.contains(true)) {
            rotate(90f)
          }
        }
      }
    }

////////////////////// arrived.. for one Marble step - depending on move direction ///////////////////////////////

    override fun arrivedFromBottom(marble: Marble) {
      // Rotations 1 and 3 pass marbles between bottom and top, and 0 and 2 pass them between left
      // and right; a marble entering from any other side is destroyed with that side's id.
      if (pRotation == 1 || pRotation == 3) { // Horizontal
        FromBottomToTop(this, marble)
      }
      else { // Roading for 90 and 270 only
        marble.destroy(R.id.Bottom)
      }
    }

    override fun arrivedFromLeft(marble: Marble) {
      if  (pRotation == 0 || pRotation == 2) { // Vertical
        FromLeftToRight(this, marble)
      }
      else { // Roading for 0 and 180 only
        marble.destroy(R.id.Left)
      }
    }

    override fun arrivedFromRight(marble: Marble) {
      if  (pRotation == 0 || pRotation == 2) { // Vertical
        FromRightToLeft(this, marble)
      }
      else { // Roading for 0 and 180 only
        marble.destroy(R.id.Right)
      }
    }

    override fun arrivedFromTop(marble: Marble) {
      if  (pRotation == 1 || pRotation == 3) { // Horizontal
        FromTopToBottom(this, marble)
      }
      else { // Roading for 90 and 270 only
        marble.destroy(R.id.Top)
      }
    }

    /**
     * The color changes at the halfway point, so the marble switches color in the middle of the
     * tile.
     */
    override fun onMove50Percent(move: Move) {
      move.marble.mColor = bColor
    }

    /**
     * The color is written before the shared path parameters, e.g. ",(br,2" followed by those
     * parameters and a closing parenthesis.
     */
    override fun save(target : StringBuilder) {
      target.append(",(br")
      target.append(",${pDefinition.getParam("co", "0")}")
      savePathParams(target)
      target.append(")")
    }
  }
