/*
 * A mutable 2D point. set, copyFrom and move change this instance in place, while copy and add
 * return new ones. A caller that keeps a Position must copy it before another holder moves it.
 */
package com.solleza.framework.graphics

import kotlin.math.hypot

/**
 * A point in surface units: x runs -0.5..0.5 across the width, y upwards.
 */
class Position(var x: Float, var y: Float) {

    constructor() : this(0f, 0f)

    fun copy() = Position(x, y)

    fun set(x: Float, y: Float) {
        this.x = x
        this.y = y
    }

    fun copyFrom(source: Position) = set(source.x, source.y)

    fun move(xDelta: Float, yDelta: Float) = set(x + xDelta, y + yDelta)

    fun add(source: Position) = Position(x + source.x, y + source.y)

    fun distanceTo(x: Float, y: Float): Float = hypot(this.x - x, this.y - y)

    fun distanceTo(target: Position) = distanceTo(target.x, target.y)

    fun isEmpty() = x == 0f && y == 0f
}
