package com.solleza.framework.graphics

import android.opengl.GLSurfaceView
import android.opengl.Matrix
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

/**
 * The game loop and the joint to the host: the GL thread calls onDrawFrame once a frame, and the
 * surface draws its components in a projection where x runs -0.5..0.5 across the width and y
 * -ratio/2..ratio/2 from bottom to top.
 */
open class Surface : GLSurfaceView.Renderer {

    /**
     * Height / width of the view.
     */
    var ratio = 1f
    /**
     * Start of the current frame in ms, from the uptime clock.
     */
    var loopStart = 0L
    /**
     * Ms since the frame before; 0 on the first frame.
     */
    var loopTime = 0
    /**
     * Handle of the image atlas that ImageComponents draw from.
     */
    var picmap = 0
    var sView: View? = null
    private val sRoot = ComponentGroup(this)

    override fun onSurfaceCreated(gl: GL10?, config: EGLConfig?) {
        // When the GL context is recreated, the atlas is loaded again and picmap is replaced.
        picmap = Renderer.loadPicmap()
    }

    override fun onSurfaceChanged(gl: GL10?, width: Int, height: Int) {
        // For example, 100 x 200 gives 2, so y runs -1..1.
        ratio = height.toFloat() / width
        Renderer.setViewport(width, height)
    }

    override fun onDrawFrame(gl: GL10?) {
        val now = SystemClock.uptimeMillis()
        // 0 on the first frame, so a step scaled by loopTime does not jump by the whole uptime.
        loopTime = if (loopStart == 0L) 0 else (now - loopStart).toInt()
        loopStart = now

        Renderer.clear()
        // Rebuilt every frame, since ratio changes in onSurfaceChanged.
        Matrix.orthoM(sRoot.cMatrix, 0, -0.5f, 0.5f, -ratio / 2, ratio / 2, -1f, 1f)
        sRoot.draw()
    }

    fun addComponent(component: Component) = sRoot.addComponent(component)

    /**
     * A touch on the view, in surface units.
     */
    open fun onTouch(position: Position, event: MotionEvent) {
    }

    @JvmName("setSurfaceVisible")
    fun setVisible(visible: Boolean) {
        // INVISIBLE keeps the view's place in the layout, unlike GONE in ViewBuilder.setVisible.
        // Before setSurface there is no view and this does nothing.
        sView?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }
}
