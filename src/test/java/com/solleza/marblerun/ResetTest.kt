/*
 * Loads a layout for board 1 whose target is 7 and runs it for 9000 ms, in which it reaches only
 * 6. The level stays unsolved, forward stays inactive, no solved time is stored and the total
 * score stays 8. Reset then clears the points, makes play active again and allows tiles to be
 * dragged.
 */
package com.solleza.marblerun

import com.solleza.marblerun.core.Playground
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResetTest {

    @Test
    fun aMissedRunStaysUnsolvedAndResetEndsIt() {
        Host.prefs().edit().putString("board-1-current-1", Boards.run(7)).commit()
        val host = Host()
        host.pressFooter(R.drawable.play)
        host.frames(9000)
        assertTrue(host.texts().contains("6 / 7"))
        assertFalse(host.texts().contains("Solved"))
        assertFalse(host.isActive(R.drawable.forward))
        assertEquals(0L, Host.prefs().getLong("board-1-solved-1", 0))
        assertEquals(8, Playground.totalScore.get())

        host.pressFooter(R.drawable.reset)
        assertTrue(host.texts().contains("0 / 7"))
        assertTrue(host.isActive(R.drawable.play))
        assertFalse(host.isActive(R.drawable.reset))
        // After the reset a drag moves the tile from field 1/0 to 1/1, so the board is no longer
        // locked.
        host.drag(1, 0, 1, 1)
        assertNull(Playground.board.getField(1, 0).fPath)
        assertNotNull(Playground.board.getField(1, 1).fPath)
    }
}
