/*
 * A marble that rolls across a board's fields. It registers itself on the board, is repositioned
 * from mPosition every tick, and hands itself to the path of whichever field moveTo targets. If no
 * path is there, or the board's iteration changes under it, destroy removes it from bMarbels at
 * once. It then plays a short shrink-and-drift before marking itself dead.
 */
package com.solleza.marblerun.core

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.marblerun.R
import com.solleza.marblerun.ui.menu.DeveloperOptions

class Marble(val board: Board, creator: Path) : ComponentGroup(board.cSurface) {

    val mPosition = creator.pPosition.copy()
    val mSpeed = 0.75f
    var mPlane = bottom
    var mLine = 1
    var destroying = false
    var mAge = 0
    var mLastStage = 0
    var mPath : Path? = null
    /**
     * Random colour 0..2, drawn as image index 1..3.
     */
    var mColor = listOf (0, 1, 2).random()
    val mIteration = board.bIteration
    var stopped = false

    init{
        board.bMarbels.add(this)
        board.addComponent(this)
        addImage(100, 0) {
            index = mColor+1
            if(DeveloperOptions.landscape.contains(true)) rotate(90f)
        }
        // Half a field's width, since one field spans 1/bSize.x.
        val marbleScale = 1/board.bSize.x/2
        addProcedure {
            // Stamps lastAction with the current loop start on every tick while the marble exists.
            board.lastAction = cSurface.loopStart

            // A board reset changes bIteration. Center matches no branch in destroy, so the marble
            // shrinks where it stands, and the destroying flag keeps this from adding another
            // destroy procedure each tick.
            if(mIteration != board.bIteration && !destroying) {
                stop()
                destroy(R.id.Center)
            }

            cPlane = mPlane
            move(mPosition)
            scale(marbleScale)
        }
    }

    fun moveTo(x:Int, y:Int, direction:Int){
        mLine = 1
        mAge++
        board.bFields.forEach {
            if (it.xPos == x && it.yPos == y && it.fPath != null){
                mPath = it.fPath!!
                when(direction){
                    R.id.Top    -> it.fPath!!.arrivedFromTop(this)
                    R.id.Left   -> it.fPath!!.arrivedFromLeft(this)
                    R.id.Right  -> it.fPath!!.arrivedFromRight(this)
                    R.id.Bottom -> it.fPath!!.arrivedFromBottom(this)
                }
                return
            }
        }
        destroy(direction)
    }

    fun stop() {
        stopped = true
    }
    fun destroy(direction:Int){
        destroying = true
        val position = mPosition.copy()
        val fieldSize = (1f / board.bSize.x)
        board.bMarbels.remove(this)
        addProcedure {
            if(!finished()) {
                pProgress += cSurface.loopTime * 0.002f
                // Drift reaches a quarter field at progress 1: with bSize.x 4 and progress 0.5,
                // dist is 0.03125 and the scale factor is 1 - 0.25 = 0.75.
                val dist = (pProgress * fieldSize) / 4
                when (direction) {
                    R.id.Top -> {
                        mPosition.x = position.x
                        mPosition.y = position.y - dist
                    }
                    R.id.Bottom -> {
                        mPosition.x = position.x
                        mPosition.y = position.y + dist
                    }
                    R.id.Left -> {
                        mPosition.x = position.x + dist
                        mPosition.y = position.y
                    }
                    R.id.Right -> {
                        mPosition.x = position.x - dist
                        mPosition.y = position.y
                    }
                }
                scale(1f - pProgress * pProgress)
                if (finished())
                    cDeath = true
            }
        }
    }

    fun withLine(value: Int):Marble{mLine=value; return this}

    companion object{
        var bottom = 2
        var top = 4
        var sky = 6

    }
}
