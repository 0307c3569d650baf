package com.solleza.marblerun

import com.solleza.framework.App
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.BoardState
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.Playground
import org.robolectric.RuntimeEnvironment

/**
 * A board on the bench: built from a string and stepped frame by frame, 16 ms each, without the
 * activity.
 */
class Bench(definition: String) {
    val board: Board

    init {
        App.context = RuntimeEnvironment.getApplication()
        board = Board(Playground, BoardState(nextId++, definition))
        // Draws one frame so that the fields and paths, which join on the next draw, are in place
        // before a test looks them up.
        frames(1)
    }

    fun frames(count: Int) = repeat(count) {
        // A virtual clock of 16 ms per frame, without onDrawFrame or the uptime clock.
        Playground.loopTime = 16
        Playground.loopStart += 16
        // Draws the board alone; it is never added to the surface's root.
        board.draw()
    }

    fun path(x: Int = 0, y: Int = 0) = board.getField(x, y).fPath!!

    /**
     * Lets a marble of the colour arrive at the path on field x/y through the given side.
     */
    fun enter(side: Int, color: Int = 1, x: Int = 0, y: Int = 0): Marble {
        val path = path(x, y)
        val marble = Marble(board, path).apply { mColor = color }
        // Any other side creates the marble without handing it to the path.
        when (side) {
            R.id.Left -> path.arrivedFromLeft(marble)
            R.id.Right -> path.arrivedFromRight(marble)
            R.id.Top -> path.arrivedFromTop(marble)
            R.id.Bottom -> path.arrivedFromBottom(marble)
        }
        return marble
    }

    /**
     * Where a marble that arrives on field 0/0 through the side ends: null when it is destroyed
     * on arrival, else the side of the board it leaves through, or Center when it ends inside.
     */
    fun route(side: Int, color: Int = 1): Int? {
        val marble = enter(side, color)
        if (marble.destroying) return null
        return exit(marble)
    }

    fun exit(marble: Marble, limit: Int = 100): Int {
        var count = 0
        // At most limit frames; the default of 100 is 1.6 s of game time.
        while (!marble.destroying && count++ < limit) frames(1)
        val x = marble.mPosition.x - board.getField(0, 0).fPositionX
        val y = marble.mPosition.y - board.getField(0, 0).fPositionY
        val size = board.getField(0, 0).fSize
        return when {
            // Each border sits 0.49 of a field out from the outer field centres, just inside the
            // edge, so a marble stopped there counts as out.
            x > size * 0.49f + (board.bSize.x - 1) * size -> R.id.Right
            x < -size * 0.49f -> R.id.Left
            y > size * 0.49f + (board.bSize.y - 1) * size -> R.id.Top
            y < -size * 0.49f -> R.id.Bottom
            else -> R.id.Center
        }
    }

    companion object {
        /**
         * Gives each bench its own state id.
         */
        private var nextId = 100

        /**
         * A 1 x 1 board with only the given path, on field 0/0.
         */
        fun route(path: String, side: Int, color: Int = 1) = Bench("bd,sz:1/1,($path,lc:0/0,so:0/0)").route(side, color)
    }
}
