/*
 * Adds increase, which sets content plus one and tells the receivers.
 */
package com.solleza.framework.events

open class LongNotifier(content: Long) : Notifier<Long>(content) {
    fun increase() = set(content + 1)
}
