/*
 * Holds one movable track piece on the board. It reads rotation, fixed flag, location, solution
 * and symbol from its config, registers itself on its field, and marks the solution field with its
 * definition. A per-frame board procedure raises the draw plane while the piece is selected or
 * still sliding, and recomputes pPosition from the field position plus pDelta. Dragging sets
 * pDelta through move, and snapIn rebinds the field and makes pDelta shrink to zero. Marble,
 * signal and save hooks defer to pItem when one is set.
 */
package com.solleza.marblerun.core

import com.solleza.framework.graphics.Component
import com.solleza.framework.graphics.Location
import com.solleza.framework.graphics.Position
import com.solleza.framework.graphics.Procedure
import com.solleza.framework.utils.ConfigTree
import com.solleza.marblerun.core.actors.LaserBeam

abstract class Path(val pBoard: Board, val pDefinition : ConfigTree) {

  var pItem: Item? = null
  var pDefinitionString = getDefinitionString()
  var pRotation         = pDefinition.getInt("ro", 0)
  var pFixed            = pDefinition.getBool("fi", false)
  var pLocation         = pDefinition.getLocation("lc", Location())
  var pSolution         = pDefinition.getLocation("so", pLocation.copy())
  var pField            = pBoard.getField(pLocation.x, pLocation.y)
  val pDelta            = Position()
  val pPosition         = Position()
  val pSize             = 1f / pBoard.bSize.x
  val pRadius           = pSize * 0.5f
  val pMoving           = Position()
  var pPlane            = 1
  var pSymbol           = pDefinition.getInt("sy", 0)
  val pRoadScale        = pSize * 1.08f
  var pBaseImageId      = 1

  var isSignalReceiver = true

  init {
    pField.fPath = this
    pBoard.getField(pSolution.x, pSolution.y).fSolution = pDefinitionString
    pBoard.addProcedure {
      pPlane = if (pBoard.bSelectedPath != this@Path && pDelta.isEmpty()) 1 else 4
      updatePosition()
    }
  }

  abstract fun create()
  abstract fun arrivedFromTop(marble: Marble)
  abstract fun arrivedFromLeft(marble: Marble)
  abstract fun arrivedFromRight(marble: Marble)
  abstract fun arrivedFromBottom(marble: Marble)
  open fun arrivedFromCenter(marble: Marble) {}
  abstract fun save(target : StringBuilder)

  fun getDefinitionString(): String {
    var result = pDefinition.toString()
    // Strips the ",lc:x/y" and ",so:x/y" parameters, so the string describes the piece regardless
    // of where it sits; for example ",lc:3/4" matches the pattern and is removed.
    listOf("lc", "so").forEach { name -> result = result.replace(Regex(",$name:([0-9]|/)+"), "") }
    return result
  }

  open fun getSymbolPosition(): Position {
    val result = pPosition.copy()
    pItem?.setSymbolPosition(result)
    return result
  }

  fun bottomY() = pPosition.y - pRadius
  fun topY()    = pPosition.y + pRadius
  fun leftX()   = pPosition.x - pRadius
  fun rightX()  = pPosition.x + pRadius

  fun move(deltaNew: Position) {

    if (pFixed) {
      return
    }

    pDelta.copyFrom(deltaNew)
  }

  fun snapIn(fieldNew: Field) {
    Sound.snap.play()
    pField.fPath = null
    pField       = fieldNew
    fieldNew.fPath  = this

    val resetFrames = pBoard.cSurface.loopTime / 2

    // The delta is the old drawn position relative to the new field, so the piece does not jump.
    // pMoving spreads it over loopTime/2 steps; for example a delta of 0.1 over 5 steps moves 0.02
    // per frame.
    pDelta.set(
      pPosition.x - pField.fPosition.x,
      pPosition.y - pField.fPosition.y)

    pMoving.set(
      pDelta.x / resetFrames,
      pDelta.y / resetFrames)
  }

  fun updatePosition() {

    // This is skipped while the piece is selected, so the drag keeps its delta. pMoving has the
    // same sign as pDelta, and the clamps stop at zero instead of overshooting.
    if (pBoard.bSelectedPath != this) {
      if (pDelta.x > 0.0f) pDelta.x = Math.max(0.0f, pDelta.x - pMoving.x)
      if (pDelta.x < 0.0f) pDelta.x = Math.min(0.0f, pDelta.x - pMoving.x)

      if (pDelta.y > 0.0f) pDelta.y = Math.max(0.0f, pDelta.y - pMoving.y)
      if (pDelta.y < 0.0f) pDelta.y = Math.min(0.0f, pDelta.y - pMoving.y)
    }

    pPosition.copyFrom(pField.fPosition.add(pDelta))
  }

  fun setupContent(component: Component, plane: Int) {
    component.addProcedure {
      component.cPlane = pPlane + plane
      component.move(pPosition)
      component.scale(pRoadScale)
      component.rotate(pRotation * 90f)
    }
  }

  fun updatePosition(marble: Marble, procedure: Procedure, newX: Float, newY: Float) {
    for (otherMarble in pBoard.bMarbels) {
      if (otherMarble != marble &&
          !otherMarble.cDeath &&
          !otherMarble.destroying &&
          !(otherMarble.mPlane != marble.mPlane)) {
        val distance = otherMarble.mPosition.distanceTo(newX, newY)
        // This uses the same blocking rule as Move.moveIsPossible, but only marbles on the same
        // plane count. A blocked step reverts the procedure and leaves the marble where it was.
        if (distance < pRadius * 0.85f && distance < otherMarble.mPosition.distanceTo(marble.mPosition)) {
          procedure.revert()
          return
        }
      }
    }
    marble.mPosition.x = newX
    marble.mPosition.y = newY
  }

  fun receiveSignal(source: Path, symbol: Int, transmission: Int) {
    if (pSymbol == symbol && isSignalReceiver) LaserBeam(source, this, transmission).start()
  }

  open fun moveIsPossible(move: Move): Boolean {
    pItem?.run {
      return moveIsPossible(move)
    }
    return true
  }

  open fun reset() {
    pItem?.reset()
  }

  open fun onMove50Percent(move: Move) {
    pItem?.onPassed(move)
  }

  fun savePathParams(target: StringBuilder) {
    // Location is saved from the current field, so a piece the player moved is stored where it now
    // sits.
    target.append(",lc:" + pField.xPos + "/" + pField.yPos)
    target.append(",so:" + pSolution.x + "/" + pSolution.y)
    target.append(condition(pFixed, ",fi:1"))
    target.append("," + pDefinition.getParam("ro", "0"))
    pItem?.run { save(target) }
  }

  fun condition(condition: Boolean, result: String) = if (condition) result else ""

  open fun receiveSignal(bIteration: Int, transmission: Int) {
    // Signals stamped with an older board iteration are dropped.
    if (bIteration == pBoard.bIteration) {
      pItem?.receiveSignal(bIteration, transmission)
    }
  }

  fun getReversePathRotation(): Float {
    when (pRotation) {
      1 -> return 270f
      2 -> return 180f
      3 -> return 90f
    }
    return 0f
  }
}
