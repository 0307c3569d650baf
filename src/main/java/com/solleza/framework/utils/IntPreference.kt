/*
 * Keeps an Int persisted under key, starting from the stored value; set writes only changed
 * values.
 */
package com.solleza.framework.utils

import com.solleza.framework.events.IntNotifier

class IntPreference(val key: String, content: Int): IntNotifier(Preferences.getInt(key, content))
{
  override fun set(v: Int)
  {
    if (v == this.content) return
    super.set(v)
    Preferences.setInt(key, v)
  }
}
