/*
 * Drags tiles on the first shown board through Host. A free tile moves into an empty field, a
 * fixed one stays, and one dropped on a taken field slides back. The new layout is stored and
 * loads back. Once play is pressed, dragging changes nothing and the lock icon takes the header
 * background colour.
 */
package com.solleza.marblerun

import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.core.paths.LinearPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RearrangeTest {

    @Test
    fun dragMovesATileIntoAnEmptyFieldAndStoresTheLayout() {
        val host = Host()
        val board = Playground.board
        val straight = board.getField(1, 3).fPath!!
        host.drag(1, 3, 2, 3)
        assertSame(straight, board.getField(2, 3).fPath)
        assertNull(board.getField(1, 3).fPath)

        // a fixed tile stays, and a tile dropped on a taken field slides back
        val fixed = board.getField(2, 1).fPath!!
        host.drag(2, 1, 3, 0)
        assertSame(fixed, board.getField(2, 1).fPath)
        val curve = board.getField(0, 0).fPath!!
        host.drag(0, 0, 0, 1)
        assertSame(curve, board.getField(0, 0).fPath)
        // The tile that slid back ends at its field's x, within 0.0001.
        assertEquals(board.getField(0, 0).fPosition.x, curve.pPosition.x, 0.0001f)

        // the stored layout loads to the same board
        val stored = Host.prefs().getString("board-1-current-1", "")!!
        // The stored layout lists the straight tile at lc:2/3 with so:1/3, the field it was
        // dragged from.
        assertTrue(stored, stored.contains("(lp,lc:2/3,so:1/3,ro:0)"))
        // The board that getBoardById(1) returns also has the straight tile at 2/3.
        assertTrue(Playground.getBoardById(1).getField(2, 3).fPath is LinearPath)

        // no moves while a run is on
        host.pressFooter(R.drawable.play)
        host.drag(2, 3, 3, 2)
        assertSame(straight, board.getField(2, 3).fPath)
        assertEquals(host.activity.getColor(R.color.headerBackground), host.paintColor(R.drawable.locked))
    }
}
