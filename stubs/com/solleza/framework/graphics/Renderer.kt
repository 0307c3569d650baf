package com.solleza.framework.graphics

/**
 * Stand-in for the OpenGL ES renderer that puts the atlas tiles on the screen. It draws nothing
 * and loads no atlas art; the game loop, procedures, matrices and planes before it are real.
 */
object Renderer {

    fun loadPicmap(): Int = 0

    fun setViewport(width: Int, height: Int) {
    }

    fun clear() {
    }

    fun drawImage(image: Int, index: Int, count: Int, matrix: FloatArray, opacity: Float) {
    }
}
