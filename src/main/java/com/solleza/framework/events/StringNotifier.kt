/*
 * A Notifier that holds a String and adds no behaviour of its own.
 */
package com.solleza.framework.events

open class StringNotifier(content: String) : Notifier<String>(content)
