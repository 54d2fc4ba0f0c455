/*
 * DataStore serializer for the stored NotificationResponse, encoded with protobuf nano. Both reads
 * and writes run on the IO dispatcher. Parse failures are rethrown as CorruptionException so the
 * store's corruption handler can react.
 */
package com.velvatra.fileclean.zen.function.api

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RecallResponseSerializer : Serializer<NotificationResponse> {
    /**
     * Because this is a getter, each access builds a new empty response with ttl zero instead of
     * sharing one mutable instance.
     */
    override val defaultValue: NotificationResponse
        get() = NotificationResponse().apply {
            notifications = emptyArray()
            displayedIds = emptyArray()
            ttl = 0
        }

    override suspend fun readFrom(input: InputStream): NotificationResponse =
        withContext(Dispatchers.IO) {
            // Reads the whole file into memory before parsing. Malformed bytes make parseFrom
            // throw, and that reaches the DataStore reader as a CorruptionException.
            try {
                NotificationResponse.parseFrom(input.readBytes())
            } catch (e: InvalidProtocolBufferNanoException) {
                throw CorruptionException("Cannot read stored notification response.", e)
            }
        }

    override suspend fun writeTo(t: NotificationResponse, output: OutputStream) {
        withContext(Dispatchers.IO) {
            // Encodes the whole message into a byte array first, then writes it with a single
            // call.
            val bytes = MessageNano.toByteArray(t)
            output.write(bytes)
        }
    }
}
