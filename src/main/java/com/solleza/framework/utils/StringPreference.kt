/*
 * Keeps a String persisted under key, starting from the stored value; set writes only changed
 * values.
 */
package com.solleza.framework.utils

import com.solleza.framework.events.StringNotifier

class StringPreference(val key: String, content: String): StringNotifier(Preferences.getString(key, content))
{
  override fun set(v: String)
  {
    if (v == this.content) return
    super.set(v)
    Preferences.setString(key, v)
  }
}
