package com.solleza.framework.view

import android.view.View
import android.widget.LinearLayout

class LinearLayoutBuilder(override val view: LinearLayout) : ViewGroupBuilder(view) {

    interface Editor {
        fun edit(target: LinearLayoutBuilder)
    }

    fun add(editor: Editor) = editor.edit(this)

    fun setOrientationVertical() {
        view.orientation = LinearLayout.VERTICAL
    }

    fun setOrientationHorizontal() {
        view.orientation = LinearLayout.HORIZONTAL
    }

    /**
     * An empty view that takes the free space along the orientation.
     */
    fun addFiller() = addFiller(0, 1f)

    /**
     * An empty view of the given size along the orientation.
     */
    fun addFiller(dp: Int) = addFiller(getPixelFromDP(dp), 0f)

    private fun addFiller(size: Int, weight: Float) {
        // The orientation is read when the filler is added, so set it first.
        val vertical = view.orientation == LinearLayout.VERTICAL
        // The cross axis gets 0, so the filler takes room only along the orientation.
        val params = if (vertical) LinearLayout.LayoutParams(0, size, weight) else LinearLayout.LayoutParams(size, 0, weight)
        view.addView(View(view.context), params)
    }
}
