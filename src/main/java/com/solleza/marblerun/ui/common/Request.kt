/*
 * Makes a blocking HTTPS GET to the given address and returns the response body as one string. Any
 * exception along the way, including a malformed URL, a timeout or an HTTP error, gives back the
 * caller's default instead.
 */
package com.solleza.marblerun.ui.common

import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.security.SecureRandom
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import kotlin.text.Charsets

class Request(val to: String, val default: String) {
    fun get(): String {
        try {
            val url = URL(to)
            val context = SSLContext.getInstance("TLS")
            // Null key and trust managers make the context use the platform defaults.
            context.init(null, null, SecureRandom())
            // A non-HTTPS URL fails this cast, and the catch below turns that into the default.
            val connection = url.openConnection() as HttpsURLConnection
            connection.sslSocketFactory = context.socketFactory
            // Allows 7 seconds each for connecting and for waiting on data before it throws.
            connection.readTimeout = 7000
            connection.connectTimeout = 7000
            connection.requestMethod = "GET"
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; utf-8")
            connection.doInput = true
            connection.connect()
            val reader = BufferedReader(InputStreamReader(connection.inputStream, Charsets.UTF_8))
            val builder = StringBuilder()
            var line: String? = reader.readLine()
            // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
            while (line != null) {
                builder.append(line)
                line = reader.readLine()
            }
            connection.disconnect()
            return builder.toString()
        } catch (e: Exception) {
            return default
        }
    }
}
