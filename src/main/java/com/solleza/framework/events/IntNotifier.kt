/*
 * Adds decrease, which sets content minus the value and tells the receivers.
 */
package com.solleza.framework.events

open class IntNotifier(content: Int) : Notifier<Int>(content) {
    fun decrease(value: Int) = set(content - value)
}
