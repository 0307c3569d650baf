package com.solleza.marblerun

import com.solleza.marblerun.core.Playground
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RunTest {

    @Before
    fun storeBoard() {
        RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit()
            .putString("board-1-current-1", Boards.run(6)).commit()
    }

    @Test
    fun playScoresAndSolves() {
        val host = Host()
        assertTrue(host.texts().contains("0 / 6"))
        host.pressFooter(R.drawable.play)
        assertFalse(host.isActive(R.drawable.play))
        assertTrue(host.isActive(R.drawable.reset))
        val seen = mutableSetOf<String>()
        repeat(600) {
            host.frame()
            seen.addAll(host.texts().filter { it.endsWith(" / 6") })
        }
        // the first marble: star +1, curve star +1, multiplicator x2, target +1; the second: target +1
        assertEquals(listOf("0 / 6", "1 / 6", "2 / 6", "4 / 6", "5 / 6", "6 / 6"), seen.toList())
        println(host.texts())
    }
}
