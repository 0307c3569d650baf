/*
 * Builds a road tile carrying a bumper block of one color, and knocks each marble of that color
 * that reaches the tile's halfway point into a direction fixed by the rotation. cBumberPos is
 * state shared by two images: the bumper image slides by it and the small indicator image turns
 * with it. For each rotation, the arrivedFrom handlers decide which sides pass through, which side
 * stops at the center and which side destroys the marble. onMove50Percent replaces the running
 * move and starts the bumper animation, which pushes the block out and pulls it back by adding
 * procedures to cBumber.
 */
package com.solleza.marblerun.core.paths

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.R
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Move
import com.solleza.marblerun.core.Path
import com.solleza.marblerun.core.Sound
import com.solleza.marblerun.core.moves.FromBottomToTop
import com.solleza.marblerun.core.moves.FromLeftToRight
import com.solleza.marblerun.core.moves.FromRightToLeft
import com.solleza.marblerun.core.moves.FromTopToBottom

//===================================================================================================================*/
//
// A ColorBumber is a Path with a "bumber block", which has one specified color.
// All Marbles passing this Path with the bumber color, will be knocked forward
//
//===================================================================================================================*/

class ColorBumber(val cBoard : Board, cDefinition : ConfigTree) : Path(cBoard, cDefinition) {

  /**
   * Bumper slide offset, running from 0 out to 0.2 during a knock; both the bumper image and the
   * indicator's rotation read it each frame.
   */
  var cBumberPos = 0f
  /**
   * Created during property initialization, before init calls create(), which adds it to the
   * board's group.
   */
  var cBumber = createBumber()

  /**
   * Declared before the init block, so it is already read from key co when create() picks the
   * color image.
   */
  var sColor = cDefinition.getInt("co", 0)

    init {
      create()
    }

////////////////////////////////////////// Marble Path informations //////////////////////////////////////////////////

    override fun create() {
      cBoard.addComponentGroup {
        addImage(100, 22)
        addComponent(cBumber)     // animated bumber
        // Color swatch offset by sColor, so color 2 draws image 224.
        addImage(400, 222 + sColor) { // Color background
          move(-0.2f, -0.35f)
          scale(0.25f)
        }
        addImage(400, 162) {
          move(0.12f, -0.35f)
          // Turns with the bumper: at the full offset of 0.2 it is rotated 36 degrees.
          rotate(cBumberPos * 180f)
          scale(0.25f)
        }
        addProcedure {
          cPlane = pPlane
          move(pPosition)
          scale(pRoadScale)
          rotate(pRotation * 90f)
        }
      }
    }

    fun createBumber() : ComponentGroup {
      val bumber = ComponentGroup(cBoard.cSurface)
      bumber.addImage(400, 161) {
        move(0f, -0.3f + cBumberPos)
        scale(0.5f)
      }
      return bumber
    }

////////////////////// arrived.. for one Marble step - depending on move direction ///////////////////////////////

    override fun arrivedFromBottom(marble: Marble) {
      // Each rotation blocks one side, stops marbles from the opposite side at the center and lets
      // the two perpendicular sides pass. For rotation 2, a marble from the bottom stops, one from
      // the top is destroyed, and marbles from left or right pass.
      when (pRotation) {
        1 -> { // Horizontal
          FromBottomToTop(this, marble)
        }
        3 -> { // Horizontal
          FromBottomToTop(this, marble)
        }
        2 -> { // Vertical bottom Stop in the middle
          FromBottomToTop(this, marble).withStopOnCenter()
        }
        else -> {
          marble.destroy(R.id.Bottom)
        }
      }

    }

    override fun arrivedFromLeft(marble: Marble) {
      when (pRotation) {
        0, 2 -> { // Vertical (Switch button)
          FromLeftToRight(this, marble)
        }
        3 -> { // stop in the middle
          FromLeftToRight(this, marble).withStopOnCenter()
        }
        else -> {
          marble.destroy(R.id.Left)
        }
      }
    }

    override fun arrivedFromRight(marble: Marble) {
      when (pRotation) {
        0 -> { // Vertical (Switch button)
          FromRightToLeft(this, marble)
        }
        1 -> { // stop in the middle
          FromRightToLeft(this, marble).withStopOnCenter()
        }
        2 -> {
          FromRightToLeft(this, marble)
        }
        else -> {
          marble.destroy(R.id.Right)
        }
      }
    }

    override fun arrivedFromTop(marble: Marble) {
      when (pRotation) {
        0 -> { // stop in the middle
          FromTopToBottom(this, marble).withStopOnCenter()
        }
        1, 3 -> { // Vertical (Switch button)
          FromTopToBottom(this, marble)
        }
        else -> {
          marble.destroy(R.id.Top)
        }
      }
    }

////////////////////////////////////////// Bumber animation ///////////////////////////////

    override fun onMove50Percent(move: Move) {
      val marble = move.marble
      // Applies to any marble of the bumper's color at mid move, whichever side it came from.
      if (marble.mColor == sColor) {
        Sound.knock.play()
        move.cancel() //remove the old move
        // The new direction depends only on the rotation; for example, rotation 2 always sends the
        // marble from top to bottom.
        val mv = when (pRotation) { // set a new start for the movement direction
          0 -> FromBottomToTop(this, marble)
          1 -> FromLeftToRight(this, marble)
          2 -> FromTopToBottom(this, marble)
          else -> FromRightToLeft(this, marble)
        }
        // Starting at 0.51 places the new move just past the halfway point where this hook runs.
        mv.withProgress(0.51f) // continue the new move at 51%
        bumberForward()
      }
    }

    private fun bumberForward() {
      with(cBumber) {
        addProcedure {
          if (!finished()) {
            // Progress grows with frame time; with a loopTime of 20 it gains 0.2 per frame, and
            // the bumper moves out by 0.04.
            pProgress += cSurface.loopTime * 0.01f
            cBumberPos = pProgress * 0.2f
            if (finished()) {
              bumberBackward()
            }
          }
        }
      }
    }

    private fun bumberBackward() {
      with(cBumber) {
        addProcedure {
          if (!finished()) {
            // Retracts three times as fast as it extended, and sets the offset back to exactly 0
            // once finished.
            pProgress += cSurface.loopTime * 0.03f
            cBumberPos = 0.2f - pProgress * 0.2f
            if (finished()) {
              cBumberPos = 0f
            }
          }
        }
      }
    }

////////////////////////////////////////// Save properties of a ColorBumber //////////////////////////////////////////

    override fun save(target : StringBuilder) {
      // Unlike in the Brusher, the shared path parameters are written before the color here.
      target.append(",(cb").also { savePathParams(target) }
      target.append(",${pDefinition.getParam("co", "0")}")
      target.append(")")
    }
  }
