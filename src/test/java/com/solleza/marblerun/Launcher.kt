package com.solleza.marblerun

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app under Robolectric, its host here, runs the game loop for a few seconds and
 * prints what the screen shows. Run it with: mvn -q test -Dtest=Launcher
 */
@RunWith(RobolectricTestRunner::class)
class Launcher {

    @Test
    fun start() {
        val host = Host()
        // 3000 ms is 187 frames. Nothing is asserted, so this fails only on an exception.
        host.frames(3000)
        println("Screen: " + host.texts().joinToString(" | "))
        val footer = mapOf("reset" to R.drawable.reset, "play" to R.drawable.play, "forward" to R.drawable.forward)
        println("Footer: " + footer.entries.joinToString(", ") { "${it.key} " + if (host.isActive(it.value)) "active" else "inactive" })
    }
}
