/*
 * Checks the about screen. The menu button and then the info button open it, and the test checks
 * that its texts and an image show and that the options text is gone. The cross then returns to
 * the game surface, which shows the level label.
 */
package com.solleza.marblerun

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AboutTest {

    @Test
    fun aboutOpensFromTheMenuFooterAndCloses() {
        val host = Host()
        host.click(R.drawable.menu_white)
        host.click(R.drawable.info)
        val texts = host.texts()
        val app = host.activity
        assertTrue(texts.containsAll(listOf(app.getString(R.string.info_source), app.getString(R.string.info_transporter),
            app.getString(R.string.libs_header), app.getString(R.string.impressum_text), "Version", "1.0", "08/2026")))
        assertFalse(texts.contains("Options"))
        assertTrue(host.image(R.drawable.info_color_bumber).isShown)

        host.click(R.drawable.cross)
        assertTrue(host.surface.isShown)
        assertTrue(host.texts().contains("Level 2"))
    }
}
