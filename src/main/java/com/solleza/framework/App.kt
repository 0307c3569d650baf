package com.solleza.framework

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * The application context, set by BaseActivity before anything reads preferences, sounds or
 * resources.
 */
@SuppressLint("StaticFieldLeak")
object App {
    /**
     * Must be set before first use; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    /**
     * True for debuggable builds only.
     */
    fun debugging(): Boolean = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

    fun getColor(id: Int): Int = context.getColor(id)
}
