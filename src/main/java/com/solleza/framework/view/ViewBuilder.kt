/*
 * Wraps one view and changes it through dp-to-pixel and resource-id helpers. The size and margin
 * setters edit the view's existing layout params in place and then request a layout, so the view
 * must already sit in a parent with margin-capable params before they are called. ViewGroupBuilder
 * adds each child before its setup block runs, which keeps that order. addReceiver binds a
 * notifier to the view across threads.
 */
package com.solleza.framework.view

import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Looper
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.solleza.framework.events.Notifier

/**
 * Sets up one view: its size, margins, background, visibility, listeners and receivers.
 */
open class ViewBuilder(open val view: View) {

    interface Editor {
        fun edit(target: ViewBuilder)
    }

    fun add(editor: Editor) = editor.edit(this)

    /**
     * Throws if the view has no params yet or if its params carry no margins. As a getter it is
     * read anew each time, so it sees params that a parent has replaced.
     */
    private val vParams get() = view.layoutParams as ViewGroup.MarginLayoutParams

    /**
     * Truncates the result: 10 dp at density 2.625 gives 26.25 and so 26 px.
     */
    fun getPixelFromDP(dp: Int): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), view.resources.displayMetrics).toInt()

    fun getColorFromID(id: Int): Int = view.context.getColor(id)

    /**
     * The eight radii that GradientDrawable.setCornerRadii takes, all the same.
     */
    fun getCornerRadii(px: Int) = FloatArray(8) { px.toFloat() }

    /**
     * horizontal goes to left and right, and vertical goes to top and bottom.
     */
    fun setMarginsDP(horizontal: Int, vertical: Int) = setMarginsDP(horizontal, vertical, horizontal, vertical)

    fun setMarginsDP(left: Int, top: Int, right: Int, bottom: Int) {
        // Changing the params object in place does not relayout the view by itself, so
        // requestLayout is needed.
        vParams.setMargins(getPixelFromDP(left), getPixelFromDP(top), getPixelFromDP(right), getPixelFromDP(bottom))
        view.requestLayout()
    }

    fun setPaddingsDP(horizontal: Int, vertical: Int) = setPaddingsDP(horizontal, vertical, horizontal, vertical)

    fun setPaddingsDP(left: Int, top: Int, right: Int, bottom: Int) =
        view.setPadding(getPixelFromDP(left), getPixelFromDP(top), getPixelFromDP(right), getPixelFromDP(bottom))

    fun setSizeDP(dp: Int) {
        setWidthDP(dp)
        setHeightDP(dp)
    }

    fun setWidthDP(dp: Int) = setWidth(getPixelFromDP(dp))

    fun setHeightDP(dp: Int) = setHeight(getPixelFromDP(dp))

    fun setSizeMatchParent() {
        setWidthMatchParent()
        setHeightMatchParent()
    }

    fun setWidthMatchParent() = setWidth(ViewGroup.LayoutParams.MATCH_PARENT)

    fun setHeightMatchParent() = setHeight(ViewGroup.LayoutParams.MATCH_PARENT)

    private fun setWidth(value: Int) {
        vParams.width = value
        view.requestLayout()
    }

    private fun setHeight(value: Int) {
        vParams.height = value
        view.requestLayout()
    }

    /**
     * Takes effect inside a LinearLayout only.
     */
    fun setLayoutWeight(weight: Float) {
        (view.layoutParams as? LinearLayout.LayoutParams)?.weight = weight
        view.requestLayout()
    }

    fun setVisible(visible: Boolean) {
        // GONE frees the view's space in the layout, unlike Surface.setVisible, which uses
        // INVISIBLE.
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setOnClickListener(listener: View.OnClickListener) = view.setOnClickListener(listener)

    fun setOnTouchListener(listener: View.OnTouchListener) = view.setOnTouchListener(listener)

    fun setBackgroundColorId(id: Int) = view.setBackgroundColor(getColorFromID(id))

    fun setBackgroundGradient(setup: GradientBuilder.() -> Unit) {
        val drawable = GradientDrawable()
        // The block configures the drawable before it becomes the background.
        GradientBuilder(this, drawable).setup()
        view.background = drawable
    }

    fun setStateListBackground(setup: StateListDrawable.() -> Unit) {
        view.background = StateListDrawable().apply(setup)
    }

    /**
     * Registers on the notifier: the block runs at once and after each change, on the UI thread,
     * since the game changes its notifiers on the GL thread.
     */
    fun <T> addReceiver(notifier: Notifier<T>, block: (T) -> Unit) {
        // The notifier keeps this wrapper, not the block. Its first call comes from inside
        // addReceiver, so on the main thread the block has run once before this returns.
        notifier.addReceiver { value ->
            if (Looper.myLooper() == Looper.getMainLooper()) block(value)
            else view.post { block(value) }
        }
    }
}
