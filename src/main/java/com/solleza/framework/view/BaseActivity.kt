/*
 * Builds an activity's whole content in code. onCreate makes a FrameLayout root, shows it, and
 * hands a builder over it to the subclass's createLayout.
 */
package com.solleza.framework.view

import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.widget.FrameLayout
import com.solleza.framework.App

/**
 * An activity whose content is a FrameLayout built in code by createLayout.
 */
abstract class BaseActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set first, so any code called from createLayout can already use App.
        App.context = applicationContext
        val root = FrameLayout(this)
        setContentView(root)
        createLayout(FrameLayoutBuilder(root))
    }

    abstract fun createLayout(target: FrameLayoutBuilder)

    open fun setup(target: FrameLayoutBuilder) {
    }

    fun setStatusBarColor(window: Window, color: Int) {
        window.statusBarColor = color
    }
}
