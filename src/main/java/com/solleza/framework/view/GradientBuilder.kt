/*
 * Turns dp sizes and colour resource ids into pixel and colour values for the GradientDrawable.
 * ViewBuilder.setBackgroundGradient installs that drawable after the setup block runs.
 */
package com.solleza.framework.view

import android.graphics.drawable.GradientDrawable
import com.solleza.framework.events.Notifier

/**
 * Sets up a view's GradientDrawable background.
 */
class GradientBuilder(val gTarget: ViewBuilder, val drawable: GradientDrawable) {

    fun setCornerRadius(dp: Int) {
        drawable.cornerRadius = gTarget.getPixelFromDP(dp).toFloat()
    }

    fun setStroke(dp: Int, colorId: Int) = drawable.setStroke(gTarget.getPixelFromDP(dp), gTarget.getColorFromID(colorId))

    fun setColorId(colorId: Int) = drawable.setColor(gTarget.getColorFromID(colorId))

    /**
     * Receivers go through the view's builder, so the block runs on the UI thread.
     */
    fun <T> addReceiver(notifier: Notifier<T>, block: (T) -> Unit) = gTarget.addReceiver(notifier, block)
}
