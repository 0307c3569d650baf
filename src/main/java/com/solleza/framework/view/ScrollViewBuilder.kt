/*
 * A builder for a ScrollView that can stretch its content to fill and scroll vertically to a pixel
 * offset.
 */
package com.solleza.framework.view

import android.widget.ScrollView

class ScrollViewBuilder(override val view: ScrollView) : ViewGroupBuilder(view) {

    fun setFillViewPort() {
        view.isFillViewport = true
    }

    fun scroll(y: Int) = view.scrollTo(0, y)
}
