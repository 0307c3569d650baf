/*
 * Names the app events FirstOpen and Open and reports them to a stats endpoint. send starts a
 * background thread that waits 200ms and then requests a URL built from the event and the default
 * locale. The response is discarded and failures are logged.
 */
package com.solleza.marblerun.ui.common

import com.solleza.framework.utils.Logger
import java.util.Locale

class State {
    companion object {
        val FirstOpen = State("1")
        val Open = State("2")
    }

    val event: String
    constructor(event: String) {
        this.event = event
    }

    private fun request () {
        try {
            val url = "https://stats.example/state.php" +
                    "?event=riddle-${event}" +
                    "&locale=${Locale.getDefault()}"
            Request(url, "").get()
        }
        catch(e : Exception) {
            Logger.error(this, e.toString())
        }
    }

    fun send() {
        // The network call blocks, so it runs on its own thread and never on the caller's thread.
        val background = Thread {
            Thread.sleep(200)
            request()
        }
        background.start()
    }
}
