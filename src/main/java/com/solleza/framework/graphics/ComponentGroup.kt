package com.solleza.framework.graphics

/**
 * A component that draws its children with its own matrix, in ascending plane.
 */
open class ComponentGroup(surface: Surface) : Component(surface) {

    val gComponents = mutableListOf<Component>()
    private val gComponentsNew = mutableListOf<Component>()

    override fun draw() {
        super.draw()

        // Children added while drawing join on the next frame, as procedures do.
        if (gComponentsNew.size > 0) {
            gComponents.addAll(gComponentsNew)
            gComponentsNew.clear()
        }
        // A child marked dead is dropped at the group's next draw, before it prepares or draws
        // again.
        gComponents.removeAll { it.cDeath }

        // Every child prepares before any child draws.
        for (component in gComponents) component.prepare()
        // A child with a negative plane still runs, so it can come back; ImageComponent leaves it
        // undrawn.
        for (component in gComponents.sortedBy { it.cPlane }) component.draw()
    }

    fun addComponent(component: Component) {
        component.cParent = this
        // The child first prepares and draws at this group's next draw.
        gComponentsNew.add(component)
    }

    fun addComponentGroup(setup: ComponentGroup.() -> Unit): ComponentGroup {
        val group = ComponentGroup(cSurface)
        addComponent(group)
        // setup runs after the group is queued, so the children it adds wait in the group's own
        // pending list.
        group.setup()
        return group
    }

    /**
     * The block runs every frame with the image as its receiver.
     */
    fun addImage(count: Int, index: Int, block: (ImageComponent.() -> Unit)? = null): ImageComponent {
        val image = ImageComponent(cSurface, count, index)
        addComponent(image)
        if (block != null) image.addProcedure { image.block() }
        return image
    }

    /**
     * The block runs once, to set the image up.
     */
    fun addImageComponent(count: Int = 100, index: Int = 0, block: ImageComponent.() -> Unit): ImageComponent {
        val image = addImage(count, index)
        image.block()
        return image
    }

    /**
     * The block runs every frame; the image starts on the given plane.
     */
    fun addImageComponent(count: Int, index: Int, plane: Int, block: ImageComponent.() -> Unit): ImageComponent {
        val image = addImage(count, index, block)
        // The image joins the group only at its next draw, so its first frame already uses this
        // plane.
        image.cPlane = plane
        return image
    }
}
