/*
 * Reads an entire stream into memory and parses it as a NotificationResponse. Malformed protobuf
 * bytes are rethrown as a DataStore CorruptionException.
 */
package com.velvatra.fileclean.zen.function.api

import androidx.datastore.core.CorruptionException
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.zenralix.notification.nano.RecallProto
import java.io.ByteArrayOutputStream
import java.io.InputStream

internal fun readProto(input: InputStream): RecallProto.NotificationResponse {
    try {
        val byteArrayOutputStream = ByteArrayOutputStream()
        val bytes = ByteArray(10 * 1024)
        var len: Int
        // Copies in 10 KB chunks until read returns -1 at end of stream, so an empty stream yields
        // an empty byte array.
        while (input.read(bytes).also { len = it } > 0) {
            byteArrayOutputStream.write(bytes, 0, len)
        }
        return RecallProto.NotificationResponse.parseFrom(byteArrayOutputStream.toByteArray())
    } catch (exception: InvalidProtocolBufferNanoException) {
        throw CorruptionException(" Cannot read proto.", exception)
    }
}
