package com.solleza.framework.graphics

/**
 * One tile of an image atlas: the atlas is split into count tiles and index picks one.
 */
class ImageComponent(surface: Surface, var count: Int, var index: Int) : Component(surface) {

    /**
     * The atlas handle; the surface's picmap unless set.
     */
    var image: Int? = null

    override fun onDrawed() {
        // With image null, the surface's picmap is read on every frame, so a reloaded atlas is
        // picked up.
        if (isShown()) Renderer.drawImage(image ?: cSurface.picmap, index, count, cMatrix, realOpacity())
    }

    /**
     * A negative plane on the image or any of its parents hides it.
     */
    private fun isShown(): Boolean {
        // Walks up to the root, so a group on plane -1 hides all its images.
        var current: Component? = this
        while (current != null) {
            if (current.cPlane < 0) return false
            current = current.cParent
        }
        return true
    }
}
