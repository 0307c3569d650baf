/*
 * Base for the pieces carried by a Path. It offers no-op hooks for saving, drawing, signalling and
 * move checks that subclasses override, plus helpers that place and turn a symbol so it follows
 * the path's rotation.
 */
package com.solleza.marblerun.core

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position
import com.solleza.framework.utils.ConfigTree

abstract class Item(val iDefinition: ConfigTree, val iPath : Path) {

    abstract fun reset()
    open fun save(target:StringBuilder){}
    open fun onPassed(move: Move){}
    open fun drawTop(target:ComponentGroup){}
    open fun drawBottom(target:ComponentGroup){}
    open fun moveIsPossible(move: Move):Boolean{return true}
    open fun init(path:Path){}
    open fun receiveSignal(bIteration: Int, code: Int) {}


    open fun setSymbolPosition(source: Position){}

    /**
     * Shifts the position by 0.3 of the path size toward a corner that turns with pRotation;
     * values outside 0..3 leave it unchanged.
     */
    fun setSymbolPositionTopLeft(source: Position){
        when(iPath.pRotation){
            0 -> source.move(-0.3f * iPath.pSize, 0.3f * iPath.pSize)
            1 -> source.move(0.3f * iPath.pSize, 0.3f * iPath.pSize)
            2 -> source.move(0.3f * iPath.pSize, -0.3f * iPath.pSize)
            3 -> source.move(-0.3f * iPath.pSize, -0.3f * iPath.pSize)
        }
    }
    fun getReversePathRotation(): Float {return iPath.getReversePathRotation() }
    /**
     * Evaluated once at construction, so later changes to pRotation are not reflected.
     */
    val symbolRotation : Float =
        when(iPath.pRotation){
            1 -> 270f
            2 -> 180f
            3 -> 90f
            else -> 0f
        }
}
