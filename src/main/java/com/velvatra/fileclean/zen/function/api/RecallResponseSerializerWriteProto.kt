/*
 * Encodes a NotificationResponse to bytes and writes it in one call, rethrowing write failures as
 * a DataStore CorruptionException.
 */
package com.velvatra.fileclean.zen.function.api

import androidx.datastore.core.CorruptionException
import com.google.protobuf.nano.MessageNano
import com.zenralix.notification.nano.RecallProto
import java.io.IOException
import java.io.OutputStream

internal fun writeProto(t: RecallProto.NotificationResponse, output: OutputStream) {
    try {
        val encode = MessageNano.toByteArray(t)
        output.write(encode)
        // Pushes any buffered bytes out before returning.
        output.flush()
    } catch (e: IOException) {
        throw CorruptionException(" Cannot write.", e)
    }
}
