package com.zenralix.uniads.proto.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import com.google.protobuf.nano.android.ParcelableMessageNano;

import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * Serialization of the UniAds messages. Each message lists its fields once, in visit(); the same
 * list writes them, sizes them and reads them. A field equal to its default is not written, as
 * protobuf does; a repeated field reads one element per occurrence.
 */
public final class NanoFields {
    public interface Message {
        void visit(NanoFields fields) throws IOException;
    }

    /** The base of every message here: writes, sizes and reads through visit(). */
    public abstract static class Base extends ParcelableMessageNano implements Message {
        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            write(this, output);
        }

        @Override
        protected int computeSerializedSize() {
            return size(this);
        }

        @Override
        public MessageNano mergeFrom(CodedInputByteBufferNano input) throws IOException {
            return merge(this, input);
        }
    }

    private static final int WRITE = 0, SIZE = 1, READ = 2;

    private final int mode;
    private CodedOutputByteBufferNano output;
    private CodedInputByteBufferNano input;
    private int size;
    private int tag;
    private boolean matched;

    private NanoFields(int mode) {
        this.mode = mode;
    }

    static void write(Message message, CodedOutputByteBufferNano output) throws IOException {
        NanoFields fields = new NanoFields(WRITE);
        fields.output = output;
        message.visit(fields);
    }

    static int size(Message message) {
        NanoFields fields = new NanoFields(SIZE);
        try {
            message.visit(fields);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return fields.size;
    }

    static <T extends Message> T merge(T message, CodedInputByteBufferNano input) throws IOException {
        NanoFields fields = new NanoFields(READ);
        fields.input = input;
        while (true) {
            fields.tag = input.readTag();
            if (fields.tag == 0) {
                return message;
            }
            fields.matched = false;
            message.visit(fields);
            if (!fields.matched && !WireFormatNano.parseUnknownField(input, fields.tag)) {
                return message;
            }
        }
    }

    private boolean reads(int field, int wireType) {
        if (tag == (field << 3 | wireType)) {
            matched = true;
            return true;
        }
        return false;
    }

    public int int32(int field, int value, int absent) throws IOException {
        if (mode == READ) return reads(field, 0) ? input.readInt32() : value;
        if (value == absent) return value;
        if (mode == WRITE) output.writeInt32(field, value);
        else size += CodedOutputByteBufferNano.computeInt32Size(field, value);
        return value;
    }

    public long int64(int field, long value) throws IOException {
        if (mode == READ) return reads(field, 0) ? input.readInt64() : value;
        if (value == 0L) return value;
        if (mode == WRITE) output.writeInt64(field, value);
        else size += CodedOutputByteBufferNano.computeInt64Size(field, value);
        return value;
    }

    public boolean bool(int field, boolean value) throws IOException {
        if (mode == READ) return reads(field, 0) ? input.readBool() : value;
        if (!value) return false;
        if (mode == WRITE) output.writeBool(field, true);
        else size += CodedOutputByteBufferNano.computeBoolSize(field, true);
        return true;
    }

    public float float32(int field, float value) throws IOException {
        if (mode == READ) return reads(field, 5) ? input.readFloat() : value;
        if (Float.floatToIntBits(value) == 0) return value;
        if (mode == WRITE) output.writeFloat(field, value);
        else size += CodedOutputByteBufferNano.computeFloatSize(field, value);
        return value;
    }

    public String string(int field, String value) throws IOException {
        if (mode == READ) return reads(field, 2) ? input.readString() : value;
        if (value == null || value.isEmpty()) return value;
        if (mode == WRITE) output.writeString(field, value);
        else size += CodedOutputByteBufferNano.computeStringSize(field, value);
        return value;
    }

    public String[] strings(int field, String[] values) throws IOException {
        if (values == null) values = new String[0];
        if (mode == READ) {
            if (!reads(field, 2)) return values;
            String[] out = Arrays.copyOf(values, values.length + 1);
            out[values.length] = input.readString();
            return out;
        }
        for (String value : values) {
            if (value == null) continue;
            if (mode == WRITE) output.writeString(field, value);
            else size += CodedOutputByteBufferNano.computeStringSize(field, value);
        }
        return values;
    }

    public double float64(int field, double value) throws IOException {
        if (mode == READ) return reads(field, 1) ? input.readDouble() : value;
        if (Double.doubleToLongBits(value) == 0L) return value;
        if (mode == WRITE) output.writeDouble(field, value);
        else size += CodedOutputByteBufferNano.computeDoubleSize(field, value);
        return value;
    }

    public byte[] bytes(int field, byte[] value) throws IOException {
        if (mode == READ) return reads(field, 2) ? input.readBytes() : value;
        if (value == null || value.length == 0) return value;
        if (mode == WRITE) output.writeBytes(field, value);
        else size += CodedOutputByteBufferNano.computeBytesSize(field, value);
        return value;
    }

    /** A repeated int32, written unpacked; read packed or unpacked. */
    public int[] int32s(int field, int[] values) throws IOException {
        if (values == null) values = new int[0];
        if (mode == READ) {
            if (reads(field, 0)) {
                int[] out = Arrays.copyOf(values, values.length + 1);
                out[values.length] = input.readInt32();
                return out;
            }
            if (!reads(field, 2)) return values;
            int limit = input.pushLimit(input.readRawVarint32());
            while (input.getBytesUntilLimit() > 0) {
                values = Arrays.copyOf(values, values.length + 1);
                values[values.length - 1] = input.readInt32();
            }
            input.popLimit(limit);
            return values;
        }
        for (int value : values) {
            if (mode == WRITE) output.writeInt32(field, value);
            else size += CodedOutputByteBufferNano.computeInt32Size(field, value);
        }
        return values;
    }

    /** A message read again merges into the one already held, as protobuf does. */
    public <T extends MessageNano> T message(int field, T value, Class<T> type) throws IOException {
        if (mode == READ) {
            if (!reads(field, 2)) return value;
            T target = value != null ? value : newMessage(type);
            input.readMessage(target);
            return target;
        }
        if (value == null) return null;
        if (mode == WRITE) output.writeMessage(field, value);
        else size += CodedOutputByteBufferNano.computeMessageSize(field, value);
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T extends MessageNano> T[] messages(int field, T[] values, Class<T> type) throws IOException {
        if (values == null) values = (T[]) Array.newInstance(type, 0);
        if (mode == READ) {
            if (!reads(field, 2)) return values;
            T element = newMessage(type);
            input.readMessage(element);
            T[] out = Arrays.copyOf(values, values.length + 1);
            out[values.length] = element;
            return out;
        }
        for (T value : values) {
            if (value == null) continue;
            if (mode == WRITE) output.writeMessage(field, value);
            else size += CodedOutputByteBufferNano.computeMessageSize(field, value);
        }
        return values;
    }

    private static <T> T newMessage(Class<T> type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
