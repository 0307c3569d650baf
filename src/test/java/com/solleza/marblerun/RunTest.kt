/*
 * Plays board 1 with a stored layout whose target is 6 and records each score text shown over 600
 * frames. When the marbles are done, the level counts as solved, the fanfare has played and the
 * gain is stored.
 */
package com.solleza.marblerun

import com.solleza.marblerun.core.Sound
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RunTest {

    @Test
    fun playRollsTheMarblesScoresAndSolvesTheLevel() {
        Host.prefs().edit().putString("board-1-current-1", Boards.run(6)).commit()
        val host = Host()
        assertTrue(host.texts().contains("0 / 6"))
        host.pressFooter(R.drawable.play)
        assertFalse(host.isActive(R.drawable.play))
        assertTrue(host.isActive(R.drawable.reset))
        val seen = mutableSetOf<String>()
        // mutableSetOf keeps insertion order, so seen lists each score once, in the order it first
        // appeared.
        repeat(600) {
            host.frame()
            seen.addAll(host.texts().filter { it.endsWith(" / 6") })
        }
        // the first marble: star +1, curve star +1, multiplicator x2, target +1; the second: target +1
        assertEquals(listOf("0 / 6", "1 / 6", "2 / 6", "4 / 6", "5 / 6", "6 / 6"), seen.toList())

        // solved: badge, fireworks, forward active, the gain on the total score of 8
        assertTrue(host.texts().contains("Solved"))
        assertTrue(shadowOf(Sound.soundPool).wasResourcePlayed(R.raw.fanfare))
        assertTrue(host.isActive(R.drawable.forward))
        // The total of 8 before the run plus the 6 points gained gives 14.
        assertEquals(14, Host.prefs().getInt("total-score", 0))
        assertEquals(6, Host.prefs().getInt("board-1-points-1", 0))
        assertNotEquals(0L, Host.prefs().getLong("board-1-solved-1", 0))
    }
}
