/*
 * Writes Android log messages, tagged with the source object's toString, only while
 * App.debugging() is true.
 */
package com.solleza.framework.utils

import android.util.Log

import com.solleza.framework.App

object Logger {
    fun debug(source: Any, message: String) {
        if (!App.debugging()) return

        Log.d(source.toString(), message)
    }

    fun error(source: Any, message: String) {
        if (!App.debugging()) return

        Log.e(source.toString(), message)
    }

    fun info(source: Any, message: String) {
        if (!App.debugging()) return

        Log.i(source.toString(), message)
    }

    fun abort(message: String) {
        // Throws whatever the debugging state is, unlike the logging calls.
        throw RuntimeException(message)
    }
}
