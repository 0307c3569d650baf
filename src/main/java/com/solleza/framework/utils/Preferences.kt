/*
 * Reads and writes typed values in one private SharedPreferences file named "prefs", which the
 * preference classes use to persist their values.
 */
package com.solleza.framework.utils

import android.content.Context
import android.content.SharedPreferences

import com.solleza.framework.App

object Preferences
{
    fun get(): SharedPreferences = get("prefs")
    fun get(name: String): SharedPreferences = App.context.getSharedPreferences(name, Context.MODE_PRIVATE)
    fun getEditor(): SharedPreferences.Editor = get().edit()

  // toString turns a stored null into the text "null".
  fun getString(name: String, default: String) = get().getString(name, default).toString()
  // commit writes synchronously and blocks the calling thread until the value is stored.
  fun setString(name: String, value: String) { getEditor().putString(name, value).commit() }
  
  fun getBoolean(name: String, default: Boolean) = get().getBoolean(name, default)
  fun setBoolean(name: String, value: Boolean) { getEditor().putBoolean(name, value).commit() }
  
  fun getInt(name: String, default: Int) = get().getInt(name, default)
  fun setInt(name: String, value: Int) { getEditor().putInt(name, value).commit() }
  
  fun getLong(name: String, default: Long) = get().getLong(name, default)
  fun setLong(name: String, value: Long) { getEditor().putLong(name, value).commit() }

}
