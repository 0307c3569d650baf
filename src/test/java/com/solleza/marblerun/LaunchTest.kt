/*
 * Checks the first screen after a start with no stored preferences. It looks at the header texts,
 * which footer buttons are active, whether the coin and lock icons and the playfield are shown,
 * and how many tiles the loaded board has.
 */
package com.solleza.marblerun

import android.widget.ImageView
import com.solleza.marblerun.core.Playground
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun opensOnTheGameScreen() {
        val host = Host()
        // the second level is the first one shown; it needs 21 points
        assertEquals(listOf("Riddle Roll", "Level 2", "0 / 21"), host.texts())
        assertTrue(host.isActive(R.drawable.play))
        assertFalse(host.isActive(R.drawable.reset))
        assertFalse(host.isActive(R.drawable.forward))
        assertTrue(host.image(R.drawable.coin).isShown)
        assertTrue(host.image(R.drawable.locked).isShown)
        assertTrue(host.surface.isShown)
        // 14 fields of the shown board hold a tile, and all other fields have no path.
        assertEquals(14, Playground.board.bFields.count { it.fPath != null })
    }
}
