/*
 * Starts on board index 29, shown as Level 30, with boards 29 and 0 stored as solved. Forward from
 * the last level wraps to Level 1, and forward again leads to Level 2. On Level 2 the forward
 * button is inactive, because no solved mark was stored for board 1.
 */
package com.solleza.marblerun

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NextLevelTest {

    @Test
    fun forwardGoesToTheNextLevelAndWrapsAfterTheLast() {
        Host.prefs().edit().putInt("current-board", 29)
            .putLong("board-29-solved-29", 1L).putLong("board-0-solved-0", 1L).commit()
        val host = Host()
        assertTrue(host.texts().contains("Level 30"))
        assertTrue(host.isActive(R.drawable.forward))

        host.pressFooter(R.drawable.forward)
        // 700 ms of frames let the level change finish before the header is read.
        host.frames(700)
        assertTrue(host.texts().contains("Level 1"))
        assertTrue(host.isActive(R.drawable.forward))

        host.pressFooter(R.drawable.forward)
        host.frames(700)
        assertTrue(host.texts().contains("Level 2"))
        assertFalse(host.isActive(R.drawable.forward))
    }
}
