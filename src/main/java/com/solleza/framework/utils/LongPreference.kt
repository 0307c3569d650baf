/*
 * Keeps a Long persisted under key, starting from the stored value; set writes only changed
 * values.
 */
package com.solleza.framework.utils

import com.solleza.framework.events.LongNotifier

open class LongPreference(val key: String, val initial: Long): LongNotifier(Preferences.getLong(key, initial))
{
  override fun set(v: Long)
  {
    if (v == this.content) return
    super.set(v)
    Preferences.setLong(key, v)
  }
}
