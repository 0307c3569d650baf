/*
 * A builder for a FrameLayout, where an Editor adds to it through add.
 */
package com.solleza.framework.view

import android.widget.FrameLayout

class FrameLayoutBuilder(override val view: FrameLayout) : ViewGroupBuilder(view) {

    interface Editor {
        fun edit(target: FrameLayoutBuilder)
    }

    fun add(editor: Editor) = editor.edit(this)
}
