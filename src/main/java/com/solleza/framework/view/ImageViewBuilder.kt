/*
 * A builder for an ImageView that sets its drawable and tint from resource ids.
 */
package com.solleza.framework.view

import android.graphics.PorterDuff
import android.widget.ImageView

class ImageViewBuilder(override val view: ImageView) : ViewBuilder(view) {

    fun setDrawableId(id: Int) = view.setImageResource(id)

    /**
     * Tints the image's shape in the colour.
     */
    fun setPaintColorId(id: Int) = view.setColorFilter(getColorFromID(id), PorterDuff.Mode.SRC_IN)
}
