/*
 * Swaps the playground's current board for the one at currentBoardIndex with a shrink-and-slide
 * transition. Each fromX() builds an anonymous subclass that overrides decrease and increase, then
 * runs start on it at once. start hangs one per-tick procedure on the outgoing board and one on
 * the incoming board. Both advance their own pProgress at the same rate, and onBoardChanged is
 * incremented once the incoming board reaches full size.
 */
package com.solleza.marblerun.core

open class BoardAnimator(){

    /**
     * The old board slides toward negative x as it shrinks, and the new one begins 0.5 to the
     * positive side at scale 0; for example, progress 0.4 gives the new board scale 0.4 and x 0.3.
     */
    fun fromRight() = object : BoardAnimator() {
        override fun decrease(board: Board, progress: Float) {
            board.bScale = 1f - progress
            board.bOffset.x = -0.5f*progress
        }

        override fun increase(board: Board, progress: Float) {
            board.bScale = progress
            board.bOffset.x = 0.5f-0.5f*progress
        }
    }.start()
    fun fromLeft() = object : BoardAnimator() {
        override fun decrease(board: Board, progress: Float) {
            board.bScale = 1f - progress
            board.bOffset.x = 0.5f*progress
        }

        override fun increase(board: Board, progress: Float) {
            board.bScale = progress
            board.bOffset.x = -0.5f+0.5f*progress
        }
    }.start()
    /**
     * The vertical variants travel half of cSurface.ratio instead of a fixed 0.5, so the distance
     * follows the surface's aspect; fromBottom mirrors the signs.
     */
    fun fromTop() = object : BoardAnimator() {
        override fun decrease(board: Board, progress: Float) {
            board.bScale = 1f - progress
            board.bOffset.y = -1*board.cSurface.ratio/2*progress
        }

        override fun increase(board: Board, progress: Float) {
            board.bScale = progress
            board.bOffset.y = board.cSurface.ratio/2-board.cSurface.ratio/2*progress
        }
    }.start()
    fun fromBottom() = object : BoardAnimator() {
        override fun decrease(board: Board, progress: Float) {
            board.bScale = 1f - progress
            board.bOffset.y = board.cSurface.ratio/2*progress
        }

        override fun increase(board: Board, progress: Float) {
            board.bScale = progress
            board.bOffset.y = -1*board.cSurface.ratio/2+board.cSurface.ratio/2*progress
        }
    }.start()
    
    fun start(){
        val p = Playground
        // Progress gains 0.002 per unit of loopTime, so a cumulative loopTime of 500 carries
        // either board from 0 to 1 whatever the frame rate.
        val speed = 0.002f
        // Captured before p.board is reassigned below, so the shrink procedure keeps acting on the
        // outgoing board.
        val oldBoard = p.board
        // shrink and remove the current board
        oldBoard.addProcedure {
            pProgress += speed * p.loopTime
            if (pProgress < 1f) {
                this@BoardAnimator.decrease(oldBoard, pProgress)
            } else {
                oldBoard.bOffset.x = 0f
                oldBoard.bOffset.y = 0f
                oldBoard.cDeath = true
            }
        }

        p.board = p.getBoardById(p.currentBoardIndex.get())
        p.setCurrentLevel()
        p.board.bScale = 0f
        p.addComponent(p.board)
        val newBoard = p.board
        // grow the new board into place
        newBoard.addProcedure {
            pProgress += speed * p.loopTime
            if (pProgress < 1f) {
                this@BoardAnimator.increase(newBoard, pProgress)
            } else {
                newBoard.bScale = 1f
                newBoard.bOffset.x = 0f
                newBoard.bOffset.y = 0f
                // Listeners are notified only after the grow completes; progress is 1 or more now,
                // so the component drops this procedure before the next tick.
                p.onBoardChanged.increase()
            }
        }
    }
    open fun decrease(board: Board, progress: Float){}
    open fun increase(board: Board, progress: Float){}
}
