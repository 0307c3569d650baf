/*
 * Adds switch, which sets the inverted value and so tells every receiver.
 */
package com.solleza.framework.events

open class BooleanNotifier(content: Boolean) : Notifier<Boolean>(content) {
    fun switch() = set(!content)
}
