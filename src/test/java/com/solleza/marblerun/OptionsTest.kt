/*
 * Checks the menu's Sound and Help options. Turning sound off is stored, and closing the menu then
 * plays no snap; turning it back on brings the snap back. Help costs coins: with 8 coins nothing
 * happens, and with 60 coins one press buys it and leaves 10. Later presses charge nothing more.
 */
package com.solleza.marblerun

import com.solleza.marblerun.core.Playground
import com.solleza.marblerun.core.Sound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OptionsTest {

    @Test
    fun soundSwitchesOffAndHelpIsPaidOnce() {
        val host = Host()
        val sounds = shadowOf(Sound.soundPool)
        host.click(R.drawable.menu_white)

        host.clickText("Sound")
        assertFalse(Host.prefs().getBoolean("sound", true))
        assertEquals(2, host.images(R.drawable.switch_off).size)
        // Sounds played so far are cleared, so the next check sees only what closing the menu
        // plays.
        sounds.clearPlayed()
        host.click(R.drawable.cross)
        assertFalse(sounds.wasResourcePlayed(R.raw.snap))
        host.click(R.drawable.menu_white)
        host.clickText("Sound")
        host.click(R.drawable.cross)
        assertTrue(sounds.wasResourcePlayed(R.raw.snap))

        // 8 coins are not enough for help
        host.click(R.drawable.menu_white)
        host.clickText("Help")
        assertFalse(Playground.currentState.helpedOn.get())
        // The total stays at 8, so nothing was charged for the refused help.
        assertEquals(8, Playground.totalScore.get())

        Playground.totalScore.set(60)
        host.click(R.drawable.cross)
        host.click(R.drawable.menu_white)
        host.clickText("Help")
        assertTrue(Host.prefs().getBoolean("board-1-help-on-1", false))
        // 60 minus the 50 that help costs leaves 10.
        assertEquals(10, Host.prefs().getInt("total-score", 0))
        assertFalse(host.texts().contains("(50"))
        // Two more presses leave help on and the total at 10, so help is only paid for once.
        host.clickText("Help")
        host.clickText("Help")
        assertTrue(Playground.currentState.helpedOn.get())
        assertEquals(10, Playground.totalScore.get())
    }
}
