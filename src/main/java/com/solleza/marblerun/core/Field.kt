/*
 * Places one grid cell of a board and draws its marker image. The image is chosen by comparing the
 * cell's path definition with its expected solution and with the board's current selection.
 */
package com.solleza.marblerun.core

import com.solleza.framework.graphics.ComponentGroup
import com.solleza.framework.graphics.Position

class Field(val board: Board, val xPos:Int, val yPos:Int) : ComponentGroup(board.bPlayground){

    var fPath : Path? = null
    var fSolution : String = ""
    val fSize : Float = 1f / board.bSize.x
    /**
     * Cells are centred on zero: with bSize.x 4, fSize is 0.25 and xPos 0..3 maps to
     * -0.375..0.375; y is centred the same way over bSize.y rows.
     */
    val fPositionX = (xPos + 0.5f) * fSize - 0.5f
    val fPositionY = board.bSize.y * fSize / -2 + (yPos + 0.5f) * fSize
    val fPosition : Position = Position(fPositionX, fPositionY)
    var fIteration  = board.bIteration

    private fun isValid() : Boolean{
        // A cell with no path counts as valid only when its solution is empty.
        return fPath?.let { it.pDefinitionString == fSolution } ?: (fSolution == "")
    }

    private fun isValidTarget() : Boolean{

        board.bSelectedPath?.let{
            return it.pDefinitionString == fSolution
        }

        board.bSelectedField?.let{
            // With a field selected instead of a path, this cell is a target only if it is wrong
            // and its path is what the selected field needs.
            return  !isValid() && it.fSolution == fPath?.pDefinitionString
        }

        return false
    }

    private fun checkBoardReset() {
        if (fIteration != board.bIteration) {
            fIteration = board.bIteration
            fPath?.reset()
        }
    }

    init{
        addComponentGroup {
            addImage(400, 0) {
                index = when {
                    isValid() || board.state.helpedOn.contains(false) -> 12
                    isValidTarget() -> 33
                    else -> 13
                }
            }
            addProcedure {
                move(fPosition)
                scale(fSize)
                checkBoardReset()
            }
        }
    }
    fun receiveSignal(source: Path, symbol: Int, transmission: Int) { fPath?.receiveSignal(source, symbol, transmission)}
}
