package com.solleza.framework.view

import android.opengl.GLSurfaceView
import com.solleza.framework.graphics.Position
import com.solleza.framework.graphics.Surface

class SurfaceViewBuilder(override val view: GLSurfaceView) : ViewBuilder(view) {

    /**
     * Renders through the surface with OpenGL ES 2 and hands it each touch in surface units: x
     * -0.5..0.5 across the width, y upwards, ±ratio/2.
     */
    fun setSurface(surface: Surface) {
        // Must come before setRenderer, which fixes the EGL setup.
        view.setEGLContextClientVersion(2)
        view.setRenderer(surface)
        surface.sView = view
        view.setOnTouchListener { touched, event ->
            val width = touched.width.toFloat()
            // Both axes are divided by the width, so a unit has the same length both ways. For
            // example, in a 1000 x 2000 view a touch at 750/500 gives 0.25/0.5.
            val position = Position(event.x / width - 0.5f, (touched.height / 2f - event.y) / width)
            surface.onTouch(position, event)
            // Consumes the gesture, so its moves and ups follow.
            true
        }
    }
}
