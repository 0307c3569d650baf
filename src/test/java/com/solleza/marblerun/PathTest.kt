/*
 * Checks how each kind of tile leads a marble from the side it enters to the side it leaves, and
 * that a stored layout loads back unchanged. route takes a tile definition and an entry side and
 * gives back the exit side. It gives null when the marble is destroyed and Center when the marble
 * stays on the tile. The last two tests touch a Board directly, then build a second Board from a
 * new BoardState with the same id and compare fields, tiles and item values.
 */
package com.solleza.marblerun

import android.os.SystemClock
import android.view.MotionEvent
import com.solleza.marblerun.Bench.Companion.route
import com.solleza.marblerun.R.id.Bottom
import com.solleza.marblerun.R.id.Center
import com.solleza.marblerun.R.id.Left
import com.solleza.marblerun.R.id.Right
import com.solleza.marblerun.R.id.Top
import com.solleza.marblerun.core.Board
import com.solleza.marblerun.core.BoardState
import com.solleza.marblerun.core.Marble
import com.solleza.marblerun.core.items.Calculator
import com.solleza.marblerun.core.items.CurveBlocker
import com.solleza.marblerun.core.items.Star
import com.solleza.marblerun.core.paths.Brusher
import com.solleza.marblerun.core.paths.CurveSwitch
import com.solleza.marblerun.core.paths.Transporter
import com.solleza.framework.graphics.Position
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PathTest {

    /**
     * The order makes (index + 2) % 4 the opposite side: Left and Right, Top and Bottom.
     */
    private val sides = listOf(Left, Top, Right, Bottom)

    /**
     * Checks every side of a path: the open pairs lead into each other, the rest destroy.
     */
    private fun assertRoutes(path: String, vararg open: Pair<Int, Int>) {
        for (side in sides) {
            // A side with no pair in open expects null, the result of route for a destroyed
            // marble.
            assertEquals("$path from $side", open.firstOrNull { it.first == side }?.second, route(path, side))
        }
    }

    @Test
    fun tracksLeadFromOpenSidesAndDestroyAtClosedOnes() {
        assertRoutes("lp,ro:0", Left to Right, Right to Left)
        assertRoutes("lp,ro:3", Top to Bottom, Bottom to Top)
        // Each step of ro turns the curve's open pair a quarter clockwise: Bottom-Left, Left-Top,
        // Top-Right, Right-Bottom.
        assertRoutes("cp,ro:0", Bottom to Left, Left to Bottom)
        assertRoutes("cp,ro:1", Left to Top, Top to Left)
        assertRoutes("cp,ro:2", Top to Right, Right to Top)
        assertRoutes("cp,ro:3", Right to Bottom, Bottom to Right)
        assertRoutes("dc,ro:0", Bottom to Left, Left to Bottom, Top to Right, Right to Top)
        // With va:1 a marble from Top goes Left, and with va:2 it goes Right. Marbles from Left
        // and Right pass straight through in both cases, and one from Bottom is destroyed.
        assertRoutes("mg,ro:0,va:1", Top to Left, Left to Right, Right to Left)
        assertRoutes("mg,ro:0,va:2", Top to Right, Left to Right, Right to Left)
        assertRoutes("mg,ro:1,va:1", Right to Top, Bottom to Top, Top to Bottom)
        assertRoutes("br,ro:1,co:2", Top to Bottom, Bottom to Top)
        // The so tile gives no exit on any side.
        assertRoutes("so,ro:2")
    }

    @Test
    fun bridgeCrossLiftsOneRoadOverTheOther() {
        // The lifted side is Left for ro:0 and Bottom for ro:1. That side and its opposite form
        // the road whose marbles ride on Marble.top.
        for ((rotation, lifted) in listOf(0 to Left, 1 to Bottom)) {
            val bench = Bench("bd,sz:1/1,(bc,lc:0/0,so:0/0,ro:$rotation)")
            // the deck lies between the two marble planes, the top item above both
            assertEquals(listOf(3, 1, 5), bench.board.gComponents.drop(1).map { it.cPlane })
            for (side in sides) {
                val marble = bench.enter(side)
                // mPlane is read five frames after entry, while the marble is still on the tile.
                bench.frames(5)
                val plane = marble.mPlane
                // Every entry side leads straight across to its opposite.
                assertEquals(sides[(sides.indexOf(side) + 2) % 4], bench.exit(marble))
                // across is true only for the lifted road. For ro:0 that means marbles from Left
                // or Right; the other road stays on Marble.bottom.
                val across = side == lifted || side == sides[(sides.indexOf(lifted) + 2) % 4]
                assertEquals(if (across) Marble.top else Marble.bottom, plane)
            }
        }
    }

    @Test
    fun endsTakeAMarbleInAtTheirCentre() {
        val target = Bench("bd,sz:1/1,(ta,lc:0/0,so:0/0,ro:1)")
        // With ro:1 the target takes a marble from Top, holds it at Center and adds 1 point. A
        // marble from Left is destroyed.
        assertEquals(Center, target.route(Top))
        assertEquals(1, target.board.pointsCurrent)
        assertNull(target.route(Left))

        val transporter = Bench("bd,sz:1/1,(tr,lc:0/0,so:0/0,ro:3,co:0,sy:1)")
        // The transporter with ro:3 takes a marble from Bottom into store, raising sContent to 1.
        // A marble from Top is destroyed.
        assertEquals(Center, transporter.route(Bottom))
        assertEquals(1, (transporter.path() as Transporter).sContent)
        assertNull(transporter.route(Top))
    }

    @Test
    fun colourBumperKnocksItsColourOnAndStopsOthersInTheMiddle() {
        assertEquals(Top, route("cb,ro:0,co:1", Left, 1))
        assertEquals(Right, route("cb,ro:0,co:1", Left, 2))
        assertEquals(Center, route("cb,ro:0,co:1", Top, 2))
        assertNull(route("cb,ro:0,co:1", Bottom, 1))

        val brusher = Bench("bd,sz:1/1,(br,lc:0/0,so:0/0,ro:0,co:3)")
        // The brusher repaints a colour 1 marble to its own colour 3 as it passes from Left to
        // Right.
        val marble = brusher.enter(Left, 1)
        assertEquals(Right, brusher.exit(marble))
        assertEquals(3, marble.mColor)
    }

    @Test
    fun curveSwitchHasNoExitWhileItTurns() {
        val bench = Bench("bd,sz:1/1,(cs,lc:0/0,so:0/0,ro:0,on:0,sy:1)")
        assertEquals(Bottom, bench.route(Left))
        // A signal with the current bIteration starts the switch turning.
        bench.path().receiveSignal(bench.board.bIteration, 0)
        bench.frames(6)
        // Six frames into the turn, both Left and Bottom give null.
        assertNull(bench.route(Left))
        assertNull(bench.route(Bottom))
        // After 20 more frames the turn has ended: Left now leads to Top, and Bottom stays closed.
        bench.frames(20)
        assertEquals(Top, bench.route(Left))
        assertNull(bench.route(Bottom))

        // reset turns it back as loaded
        (bench.path() as CurveSwitch).reset()
        // 30 frames let the switch turn back, so Left leads to Bottom again.
        bench.frames(30)
        assertEquals(Bottom, bench.route(Left))
    }

    @Test
    fun aStoredLayoutLoadsBackToTheSameBoard() {
        val bench = Bench(Boards.run(6))
        val board = bench.board
        val now = SystemClock.uptimeMillis()
        // The touches are down on field 2,1, then move and up on field 1,2, a drag from one to the
        // other with a frame after each touch.
        for ((action, field) in listOf(MotionEvent.ACTION_DOWN to board.getField(2, 1), MotionEvent.ACTION_MOVE to board.getField(1, 2),
                MotionEvent.ACTION_UP to board.getField(1, 2))) {
            // onTouch gets the field's place as a Position, and the event's own coordinates are
            // left at 0.
            board.onTouch(Position(field.fPositionX, field.fPositionY), MotionEvent.obtain(now, now, action, 0f, 0f, 0))
            bench.frames(1)
        }
        val stored = board.state.content.get()
        // The second Board must read back the stored content and the same tiles and solutions.
        val loaded = Board(board.bPlayground, BoardState(board.state.id, "-"))
        assertEquals(stored, loaded.state.content.get())
        assertEquals(board.bFields.map { it.fPath?.pDefinitionString }, loaded.bFields.map { it.fPath?.pDefinitionString })
        assertEquals(board.bFields.map { it.fSolution }, loaded.bFields.map { it.fSolution })
        // The dragged tile left field 2,1 empty, and it is empty on the loaded board too.
        assertNull(loaded.getField(2, 1).fPath)
        assertEquals(6, loaded.pointsTarget)
    }

    @Test
    fun tilesAndItemsWithoutTheirValuesLoadBackAlike() {
        // The items are written without values, such as (mu,) and (st,), to check what they load
        // as.
        val board = Bench("bd,sz:4/2,(lp,lc:0/0,so:0/0,ro:0,(mu,)),(br,lc:1/0,so:1/0,ro:0),(tr,lc:2/0,so:2/0,ro:0)," +
            "(lp,lc:3/0,so:3/0,ro:0,(st,)),(cs,lc:0/1,so:0/1,ro:0),(lp,lc:1/1,so:1/1,ro:0,(sw,)),(lp,lc:2/1,so:2/1,ro:0,(bu,))," +
            "(cp,lc:3/1,so:3/1,ro:0,(cb,))").board
        val now = SystemClock.uptimeMillis()
        // A single ACTION_UP goes to the board before its state is loaded into a second Board.
        board.onTouch(Position(), MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0f, 0f, 0))
        val loaded = Board(board.bPlayground, BoardState(board.state.id, "-"))
        assertEquals(values(board), values(loaded))
    }

    /**
     * What each tile and its item hold at run time: symbol, value, colour and state.
     */
    private fun values(board: Board) = board.bFields.map {
        // values expects every field to hold a tile, because an empty field throws at !!.
        val path = it.fPath!!
        val item = path.pItem
        // as? gives null where the tile or item is of another kind, so every field yields the same
        // six slots.
        listOf(path.pSymbol, (item as? Calculator)?.mValue, (path as? Brusher)?.bColor, (path as? Transporter)?.sSymbol,
            (item as? Star)?.sColor, (item as? CurveBlocker)?.enabled)
    }
}
