/*
 * Advances a marble across one path piece frame by frame. A procedure registered on the marble
 * grows its progress, has the subclass's updatePosition set newX and newY, checks collisions and
 * the path's item, then commits the step. Crossing half progress either stops the marble at the
 * center or notifies the path, and finishing calls moveToNext. The with* setters only take effect
 * if they run before the first frame.
 */
package com.solleza.marblerun.core

import kotlin.random.Random

abstract class Move (val path : Path, val marble: Marble) {

  /**
   * These bounds are read once when the move is built, so they reflect the path's position at that
   * moment and not any later slide.
   */
  val leftX   = path.leftX()
  val rightX  = path.rightX()
  val bottomY = path.bottomY()
  val topY    = path.topY()
  val radius  = path.pRadius
  val size    = path.pSize
  val field   = path.pField
  var tPlane  = Marble.bottom
  val position   = path.pPosition

  var speed            = 0.003f
  var canceled         = false
  var startProgress    = 0f
  var newProgress      = 0f
  var newX             = 0f
  var newY             = 0f
  var stopOnCenter     = false

  init {
    // About one move in five plays a rolling sound, split evenly between the two clips.
    if (Random.nextFloat() > 0.8f) {
      if (Random.nextFloat() > 0.5f) Sound.rolling01.play()
      else Sound.rolling02.play()
    }

    marble.addProcedure {
      val procedure = this
      if (!canceled && !marble.stopped) {

        // A start progress above zero is applied once on the first frame and then cleared; zero
        // means keep the procedure's own progress.
        if (startProgress > 0) {
          procedure.pProgress = startProgress
          startProgress = 0f
        }

        marble.mPlane = tPlane

        if (!procedure.finished()) {

          // Progress per frame is mSpeed * speed * loopTime; with mSpeed 1 and loopTime 10 it
          // grows by 0.03 each frame.
          newProgress = procedure.pProgress + marble.mSpeed * speed * marble.cSurface.loopTime
          updatePosition()

          if (moveIsPossible()) {

            checkPassedCenter(procedure.pProgress)

            procedure.pProgress = newProgress
            marble.mPosition.x = newX
            marble.mPosition.y = newY

            if (procedure.finished()) {
              moveToNext()
            }
          }
        }
      } else {
        // A canceled or stopped marble ends the procedure on its next frame.
        procedure.finish()
      }
    }
  }

  fun checkPassedCenter(progress: Float) {
    if (progress < 0.5 && newProgress >= 0.5) {
      if (stopOnCenter) {
        path.arrivedFromCenter(marble)
        cancel()
      } else {
        path.onMove50Percent(this)
      }
    }
  }

  fun cancel() {
    canceled = true
  }

  fun moveIsPossible() : Boolean {
    for (otherMarble in path.pBoard.bMarbels) {
      if (otherMarble != marble &&
          !otherMarble.cDeath &&
          !otherMarble.destroying &&
          !(otherMarble.mPath == marble.mPath && otherMarble.mPlane != marble.mPlane) &&
          !(otherMarble.mPath == marble.mPath && otherMarble.mLine != marble.mLine)) {
        val distance = otherMarble.mPosition.distanceTo(newX, newY)
        // A marble blocks only if the new point is within 0.85 radius of it and closer than the
        // current point, so overlapping marbles can still move apart.
        if (distance < radius * 0.85f && distance < otherMarble.mPosition.distanceTo(marble.mPosition)) {
          return false
        }
      }
    }
    return path.moveIsPossible(this)
  }

  fun cos90(progress: Float)   = Math.cos(Math.toRadians(progress * 90.0)).toFloat()
  fun sin90(progress: Float)   = Math.sin(Math.toRadians(progress * 90.0)).toFloat()
  abstract fun moveToNext()

  open fun updatePosition() {}

  fun withPlaneTop() {
    tPlane = Marble.top
  }

  fun withProgress(value: Float) {
    startProgress = value
  }

  fun withStopOnCenter() {
    stopOnCenter = true
  }
}
