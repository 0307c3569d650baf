package com.solleza.framework.events

/**
 * Holds a value and tells its receivers: a receiver is called at once with the current value when
 * it registers, and again after each change.
 */
open class Notifier<T>(var content: T) {

    val nReceivers = mutableListOf<(T) -> Unit>()

    fun get(): T = content

    /**
     * Tells every receiver in registration order, even when v equals the old content.
     */
    open fun set(v: T) {
        content = v
        // A copy, so a receiver may register another one while the change is told.
        for (receiver in nReceivers.toList()) receiver(v)
    }

    /**
     * Compares with ==, so equals() decides.
     */
    fun contains(v: T): Boolean = content == v

    fun addReceiver(receiver: (T) -> Unit) {
        nReceivers.add(receiver)
        receiver(content)
    }
}
