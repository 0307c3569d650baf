/*
 * Parses a comma-separated text into a tree of named nodes and reads typed settings from it. The
 * first comma-ended token becomes the node name, later tokens become "key:value" params, and each
 * parenthesised group becomes a child parsed from the same Reader. Because the Reader's index is
 * shared, the parent resumes right after the child's ")". toString writes the tree back in that
 * syntax.
 */
package com.solleza.framework.utils

import com.solleza.framework.graphics.Location

class ConfigTree(val reader: Reader) {
    var name: String = ""
    var params = mutableListOf<String>()
    var content = mutableListOf<ConfigTree>()

    init {
        parse()
    }

    private fun parse() {
        var current = StringBuilder()
        while (!reader.isFinish()) {
            // Whitespace is dropped everywhere, even inside values, so "a b" reads as "ab".
            when (val c = reader.getCurrent()) {
                ' ', '\r', '\n', '\t' -> {
                }
                ',' -> {
                    // For "a,b:1,(c,d:2)" the root gets name "a", params ["b:1"] and a child named
                    // "c" with params ["d:2"].
                    if (name == "") name = current.toString()
                    else params.add(current.toString())
                    current.clear()
                }
                '(' -> content.add(ConfigTree(reader))
                ')' -> {
                    // Flushes the pending token, even an empty one, and ends this child.
                    params.add(current.toString())
                    return
                }
                else -> current.append(c)
            }
        }
        // A trailing token with no final comma is kept only if it is non-empty.
        if (current.isNotEmpty()) params.add(current.toString())
    }

    fun getString(name: String, default: String): String {
        for (param in this.params) {
            if (param.startsWith("${name}:")) {
                return param.substring(name.length + 1)
            }
        }
        return default
    }

    fun getInt(name: String, default: Int): Int {
        for (param in this.params) {
            if (param.startsWith("${name}:")) {
                Logger.info(this, this.toString())
                Logger.info(this, "get-int: ${name}")
                val value = param.substring(name.length + 1)
                // Integer.parseInt throws NumberFormatException when the value is not a plain
                // integer.
                return Integer.parseInt(value)
            }
        }
        return default
    }

    fun getLocation(name: String, location: Location): Location {
        for (param in this.params) {
            if (param.startsWith("${name}:")) {
                val value = param.substring(name.length + 1)
                // Unlike the other lookups, this does not stop at the first match, so the last
                // matching param wins. "pos:3/4" sets x=3 and y=4, while a value without "/"
                // leaves location unchanged.
                val list = value.split("/")
                if (list.size > 1) {
                    location.x = Integer.parseInt(list[0])
                    location.y = Integer.parseInt(list[1])
                }
            }
        }
        return location
    }

    fun getBool(name: String, default: Boolean): Boolean {
        for (param in this.params) {
            if (param.startsWith("${name}:")) {
                val value = param.substring(name.length + 1)
                return value == "1"
            }
        }
        return default
    }

    fun getParam(name: String, default: String): String {
        for (param in this.params) {
            if (param.startsWith("${name}:")) {
                return param
            }
        }
        return "${name}:${default}"
    }

    override fun toString(): String {
        var result = StringBuilder()
        result.append(name)

        // Sorts params in place, so later lookups with duplicate keys see them in sorted order.
        params.sort()
        for (param in params) {
            if (param.length > 0) {
                result.append(",")
                result.append(param)
            }
        }

        for (configTree in content) {
            result.append(",(")
            result.append(configTree.toString())
            result.append(")")
        }

        return result.toString()
    }

    companion object {
        fun fromString(source: String): ConfigTree {
            return ConfigTree(Reader(source))
        }
    }

    class Reader(val source: String) {
        var index = 0;
        fun isFinish(): Boolean {
            return index >= source.length
        }

        fun getCurrent(): Char {
            // Consumes one character; callers must check isFinish first, or indexing past the end
            // throws.
            val current = source[index]
            index++
            return current
        }
    }
}
