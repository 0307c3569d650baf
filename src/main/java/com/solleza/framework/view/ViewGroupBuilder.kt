/*
 * Adds child views to the wrapped group and returns each child's builder after its setup block has
 * run. addChild picks the size and params from the parent's type before the block runs, so the
 * child's builder can change params at once. The gravity setters reach only linear and relative
 * layouts.
 */
package com.solleza.framework.view

import android.opengl.GLSurfaceView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

/**
 * Adds child views, each set up by its builder as the block's receiver.
 */
open class ViewGroupBuilder(override val view: ViewGroup) : ViewBuilder(view) {

    private val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    private val WRAP = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Views wrap their content. Layouts fill a frame, span a vertical column and wrap in a row.
     */
    private fun <T : View> addChild(child: T, isLayout: Boolean): T {
        val vertical = (view as? LinearLayout)?.orientation == LinearLayout.VERTICAL
        // A layout inside a horizontal LinearLayout gets WRAP width; inside a vertical one, or any
        // other group, it gets MATCH.
        val width = if (isLayout && (vertical || view !is LinearLayout)) MATCH else WRAP
        // Inside any LinearLayout a layout's height wraps; elsewhere it fills.
        val height = if (isLayout && view !is LinearLayout) MATCH else WRAP
        // The params match the parent's class, so LinearLayout weights work. A ScrollView, being a
        // FrameLayout, gets FrameLayout params. All three kinds carry margins, as ViewBuilder
        // requires.
        val params = when (view) {
            is LinearLayout -> LinearLayout.LayoutParams(width, height)
            is RelativeLayout -> RelativeLayout.LayoutParams(width, height)
            else -> FrameLayout.LayoutParams(width, height)
        }
        // A ScrollView accepts a single child; adding a second one makes the platform throw.
        view.addView(child, params)
        return child
    }

    fun addTextView(setup: TextViewBuilder.() -> Unit) =
        TextViewBuilder(addChild(TextView(view.context), false)).apply(setup)

    fun addImageView(setup: ImageViewBuilder.() -> Unit) =
        ImageViewBuilder(addChild(ImageView(view.context), false)).apply(setup)

    fun addLinearLayout(setup: LinearLayoutBuilder.() -> Unit) =
        LinearLayoutBuilder(addChild(LinearLayout(view.context), true)).apply(setup)

    fun addFrameLayout(setup: FrameLayoutBuilder.() -> Unit) =
        FrameLayoutBuilder(addChild(FrameLayout(view.context), true)).apply(setup)

    fun addRelativeLayout(setup: RelativeLayoutBuilder.() -> Unit) =
        RelativeLayoutBuilder(addChild(RelativeLayout(view.context), true)).apply(setup)

    fun addScrollView(setup: ScrollViewBuilder.() -> Unit) =
        ScrollViewBuilder(addChild(ScrollView(view.context), true)).apply(setup)

    fun addSurfaceView(setup: SurfaceViewBuilder.() -> Unit) =
        SurfaceViewBuilder(addChild(GLSurfaceView(view.context), true)).apply(setup)

    fun setGravityTop() = setGravity(Gravity.TOP)

    fun setGravityBottom() = setGravity(Gravity.BOTTOM)

    fun setGravityCenter() = setGravity(Gravity.CENTER)

    fun setGravityCenterVertical() = setGravity(Gravity.CENTER_VERTICAL)

    /**
     * Uses END rather than RIGHT, so the corner flips in right-to-left layouts.
     */
    fun setGravityTopRight() = setGravity(Gravity.TOP or Gravity.END)

    private fun setGravity(gravity: Int) {
        // Other groups, such as FrameLayout, ignore the gravity.
        when (val group = view) {
            is LinearLayout -> group.gravity = gravity
            is RelativeLayout -> group.gravity = gravity
        }
    }
}
