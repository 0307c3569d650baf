/*
 * Keeps a Boolean persisted under key, starting from the stored value; set writes only changed
 * values.
 */
package com.solleza.framework.utils

import com.solleza.framework.events.BooleanNotifier

open class BooleanPreference(val key: String, content: Boolean): BooleanNotifier(Preferences.getBoolean(key, content))
{
  override fun set(v: Boolean)
  {
    if (v == this.content) return
    super.set(v)
    Preferences.setBoolean(key, v)
  }
}
