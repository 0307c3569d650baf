/*
 * Stores a total score of 77, board index 4 and a layout for board 4, then starts the app. The
 * header shows Level 5 with that layout's target of 6, field 0/0 holds a Source, and the menu
 * shows 77.
 */
package com.solleza.marblerun

import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.core.paths.Source
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProgressTest {

    @Test
    fun storedProgressComesBackOnStart() {
        Host.prefs().edit().putInt("total-score", 77).putInt("current-board", 4)
            .putString("board-4-current-4", Boards.run(6)).commit()
        val host = Host()
        assertTrue(host.texts().containsAll(listOf("Level 5", "0 / 6")))
        assertTrue(Playground.board.getField(0, 0).fPath is Source)
        host.click(R.drawable.menu_white)
        assertTrue(host.texts().contains("77"))
    }
}
