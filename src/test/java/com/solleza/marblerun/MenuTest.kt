package com.solleza.marblerun

import com.solleza.marblerun.core.Playground
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Collections

@RunWith(RobolectricTestRunner::class)
class MenuTest {

    @Test
    fun menuLoadsLevelsRestoresTheLayoutAndCloses() {
        // Board 0 is marked solved, so the Level 1 button shows filled.
        Host.prefs().edit().putLong("board-0-solved-0", 1L).commit()
        val host = Host()
        // Moving a tile gives the reset-level button a change to undo.
        host.drag(1, 3, 2, 3)

        host.click(R.drawable.menu_white)
        assertFalse(host.surface.isShown)
        assertTrue(host.texts().containsAll(listOf("Level", "Options", "Score", "1", "30")))
        // By the time the menu is open, the start has stored the app version as 3.
        assertEquals(3, Host.prefs().getInt("installed-app-version", 0))
        // the current level carries the dot, a solved one is filled
        val dot = host.images(R.drawable.dot).single()
        assertTrue(host.views(host.button(dot)).contains(host.text("2")))
        assertEquals(host.activity.getColor(R.color.buttonClicked), background(host, "1"))
        assertEquals(host.activity.getColor(R.color.white), background(host, "2"))

        // the reset-level button restores the default layout and closes the menu
        host.click(R.drawable.reset)
        assertTrue(host.surface.isShown)
        // The stored layout is now exactly the default of state 1.
        assertEquals(Playground.states[1].default, Host.prefs().getString("board-1-current-1", ""))
        assertNotNull(Playground.board.getField(1, 3).fPath)

        host.click(R.drawable.menu_white)
        host.clickText("5")
        // 700 ms (43 frames) lets the level change finish.
        host.frames(700)
        assertTrue(host.texts().contains("Level 5"))

        host.click(R.drawable.menu_white)
        // The cross closes the menu and keeps the current level.
        host.click(R.drawable.cross)
        assertTrue(host.surface.isShown)
        assertTrue(host.texts().contains("Level 5"))

        // positions 3, 4 and 5 holding boards 4, 5 and 3, as "li" entries would place them: each
        // button still marks and loads the board that it is labelled with
        Collections.rotate(Playground.levelIdList.subList(3, 6), -1)
        // The current level is worked out again after the list is reordered.
        Playground.setCurrentLevel()
        host.click(R.drawable.menu_white)
        assertTrue(host.views(host.button(host.images(R.drawable.dot).single())).contains(host.text("5")))
        host.clickText("6")
        host.frames(700)
        // currentBoardIndex holds the board id (label minus one), not the position: board 5 now
        // sits at position 4.
        assertEquals(5, Playground.currentBoardIndex.get())
    }

    private fun background(host: Host, text: String) = host.fillColor(host.button(host.text(text)))
}
