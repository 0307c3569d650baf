package com.solleza.framework.graphics

/**
 * A column and row on a board.
 */
class Location(var x: Int, var y: Int) {

    constructor() : this(0, 0)

    /**
     * An independent copy; changing it leaves this one as it was.
     */
    fun copy() = Location(x, y)
}
