package com.zenralix.mpsp.nano;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import java.io.IOException;

/**
 * The messages of the multi-process preference store (mp_sp files): a storage is a version and a
 * list of items; an item names its page and key and holds one value, whose field number is its
 * valueType (11-17 scalars, 31-34 messages).
 */
public interface PreferenceProto {

    final class PreferenceStorage extends MessageNano {
        public long version;
        public PreferenceItem[] list = new PreferenceItem[0];

        public static PreferenceStorage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new PreferenceStorage(), data);
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (version != 0L) output.writeInt64(1, version);
            for (PreferenceItem item : list) if (item != null) output.writeMessage(2, item);
        }

        @Override
        protected int computeSerializedSize() {
            int size = version != 0L ? CodedOutputByteBufferNano.computeInt64Size(1, version) : 0;
            for (PreferenceItem item : list) if (item != null) size += CodedOutputByteBufferNano.computeMessageSize(2, item);
            return size;
        }

        @Override
        public PreferenceStorage mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                if (tag == 8) {
                    version = input.readInt64();
                } else if (tag == 18) {
                    PreferenceItem item = new PreferenceItem();
                    input.readMessage(item);
                    list = append(list, item);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        static PreferenceItem[] append(PreferenceItem[] array, PreferenceItem item) {
            PreferenceItem[] out = java.util.Arrays.copyOf(array, array.length + 1);
            out[array.length] = item;
            return out;
        }
    }

    final class PreferenceItem extends MessageNano {
        public String page = "";
        public String key = "";
        public int valueType;
        public boolean userOverride;
        // The oneof "value": the field number of the value that is set (0 for none) and the value.
        private int valueCase;
        private Object value;

        public int getValueCase() { return valueCase; }
        private Object get(int field) { return valueCase == field ? value : null; }
        private PreferenceItem set(int field, Object v) { valueCase = field; value = v; return this; }

        public boolean hasBoolValue() { return valueCase == 11; }
        public boolean getBoolValue() { return valueCase == 11 && (Boolean) value; }
        public PreferenceItem setBoolValue(boolean v) { return set(11, v); }
        public boolean hasInt32Value() { return valueCase == 12; }
        public int getInt32Value() { return valueCase == 12 ? (Integer) value : 0; }
        public PreferenceItem setInt32Value(int v) { return set(12, v); }
        public boolean hasInt64Value() { return valueCase == 13; }
        public long getInt64Value() { return valueCase == 13 ? (Long) value : 0L; }
        public PreferenceItem setInt64Value(long v) { return set(13, v); }
        public boolean hasDoubleValue() { return valueCase == 14; }
        public double getDoubleValue() { return valueCase == 14 ? (Double) value : 0.0; }
        public PreferenceItem setDoubleValue(double v) { return set(14, v); }
        public boolean hasStringValue() { return valueCase == 15; }
        public String getStringValue() { return valueCase == 15 ? (String) value : ""; }
        public PreferenceItem setStringValue(String v) { return set(15, nonNull(v)); }
        public boolean hasBytesValue() { return valueCase == 16; }
        public byte[] getBytesValue() { return valueCase == 16 ? (byte[]) value : WireFormatNano.EMPTY_BYTES; }
        public PreferenceItem setBytesValue(byte[] v) { return set(16, nonNull(v)); }
        public boolean hasFloatValue() { return valueCase == 17; }
        public float getFloatValue() { return valueCase == 17 ? (Float) value : 0f; }
        public PreferenceItem setFloatValue(float v) { return set(17, v); }
        public boolean hasTimeIntervalValue() { return valueCase == 31; }
        public TimeInterval getTimeIntervalValue() { return (TimeInterval) get(31); }
        public PreferenceItem setTimeIntervalValue(TimeInterval v) { return set(31, nonNull(v)); }
        public boolean hasStringArrayValue() { return valueCase == 32; }
        public StringArray getStringArrayValue() { return (StringArray) get(32); }
        public PreferenceItem setStringArrayValue(StringArray v) { return set(32, nonNull(v)); }
        public boolean hasIntArrayValue() { return valueCase == 33; }
        public IntArray getIntArrayValue() { return (IntArray) get(33); }
        public PreferenceItem setIntArrayValue(IntArray v) { return set(33, nonNull(v)); }
        public boolean hasStringMapValue() { return valueCase == 34; }
        public StringMap getStringMapValue() { return (StringMap) get(34); }
        public PreferenceItem setStringMapValue(StringMap v) { return set(34, nonNull(v)); }

        private static <T> T nonNull(T v) {
            if (v == null) throw new NullPointerException();
            return v;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!page.isEmpty()) output.writeString(1, page);
            if (!key.isEmpty()) output.writeString(2, key);
            if (valueType != 0) output.writeInt32(3, valueType);
            if (userOverride) output.writeBool(4, true);
            switch (valueCase) {
                case 11: output.writeBool(11, (Boolean) value); break;
                case 12: output.writeInt32(12, (Integer) value); break;
                case 13: output.writeInt64(13, (Long) value); break;
                case 14: output.writeDouble(14, (Double) value); break;
                case 15: output.writeString(15, (String) value); break;
                case 16: output.writeBytes(16, (byte[]) value); break;
                case 17: output.writeFloat(17, (Float) value); break;
                case 31: case 32: case 33: case 34: output.writeMessage(valueCase, (MessageNano) value); break;
            }
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (!page.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, page);
            if (!key.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, key);
            if (valueType != 0) size += CodedOutputByteBufferNano.computeInt32Size(3, valueType);
            if (userOverride) size += CodedOutputByteBufferNano.computeBoolSize(4, true);
            switch (valueCase) {
                case 11: size += CodedOutputByteBufferNano.computeBoolSize(11, (Boolean) value); break;
                case 12: size += CodedOutputByteBufferNano.computeInt32Size(12, (Integer) value); break;
                case 13: size += CodedOutputByteBufferNano.computeInt64Size(13, (Long) value); break;
                case 14: size += CodedOutputByteBufferNano.computeDoubleSize(14, (Double) value); break;
                case 15: size += CodedOutputByteBufferNano.computeStringSize(15, (String) value); break;
                case 16: size += CodedOutputByteBufferNano.computeBytesSize(16, (byte[]) value); break;
                case 17: size += CodedOutputByteBufferNano.computeFloatSize(17, (Float) value); break;
                case 31: case 32: case 33: case 34: size += CodedOutputByteBufferNano.computeMessageSize(valueCase, (MessageNano) value); break;
            }
            return size;
        }

        @Override
        public PreferenceItem mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 10: page = input.readString(); break;
                    case 18: key = input.readString(); break;
                    case 24: valueType = input.readInt32(); break;
                    case 32: userOverride = input.readBool(); break;
                    case 88: setBoolValue(input.readBool()); break;
                    case 96: setInt32Value(input.readInt32()); break;
                    case 104: setInt64Value(input.readInt64()); break;
                    case 113: setDoubleValue(input.readDouble()); break;
                    case 122: setStringValue(input.readString()); break;
                    case 130: setBytesValue(input.readBytes()); break;
                    case 141: setFloatValue(input.readFloat()); break;
                    case 250: setTimeIntervalValue(read(input, 31, new TimeInterval())); break;
                    case 258: setStringArrayValue(read(input, 32, new StringArray())); break;
                    case 266: setIntArrayValue(read(input, 33, new IntArray())); break;
                    case 274: setStringMapValue(read(input, 34, new StringMap())); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }

        // A message value read again merges into the one already held, as protobuf does.
        private <T extends MessageNano> T read(CodedInputByteBufferNano input, int field, T fresh) throws IOException {
            T target = valueCase == field ? (T) value : fresh;
            input.readMessage(target);
            return target;
        }
    }

    final class TimeInterval extends MessageNano {
        public long interval;
        public long offset;
        public long firstOccur;
        public long lastOccur;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (interval != 0L) output.writeInt64(1, interval);
            if (offset != 0L) output.writeInt64(2, offset);
            if (firstOccur != 0L) output.writeInt64(3, firstOccur);
            if (lastOccur != 0L) output.writeInt64(4, lastOccur);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            if (interval != 0L) size += CodedOutputByteBufferNano.computeInt64Size(1, interval);
            if (offset != 0L) size += CodedOutputByteBufferNano.computeInt64Size(2, offset);
            if (firstOccur != 0L) size += CodedOutputByteBufferNano.computeInt64Size(3, firstOccur);
            if (lastOccur != 0L) size += CodedOutputByteBufferNano.computeInt64Size(4, lastOccur);
            return size;
        }

        @Override
        public TimeInterval mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                switch (tag) {
                    case 0: return this;
                    case 8: interval = input.readInt64(); break;
                    case 16: offset = input.readInt64(); break;
                    case 24: firstOccur = input.readInt64(); break;
                    case 32: lastOccur = input.readInt64(); break;
                    default:
                        if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                }
            }
        }
    }

    final class StringArray extends MessageNano {
        public String[] value = WireFormatNano.EMPTY_STRING_ARRAY;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (String s : value) if (s != null) output.writeString(1, s);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            for (String s : value) if (s != null) size += CodedOutputByteBufferNano.computeStringSize(1, s);
            return size;
        }

        @Override
        public StringArray mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                if (tag == 10) {
                    String[] out = java.util.Arrays.copyOf(value, value.length + 1);
                    out[value.length] = input.readString();
                    value = out;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }

    final class IntArray extends MessageNano {
        public int[] value = WireFormatNano.EMPTY_INT_ARRAY;

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (int v : value) output.writeInt32(1, v);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            for (int v : value) size += CodedOutputByteBufferNano.computeInt32Size(1, v);
            return size;
        }

        @Override
        public IntArray mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                if (tag == 8) {
                    add(input.readInt32());
                } else if (tag == 10) {
                    // The packed form: one length-delimited run of varints.
                    int limit = input.pushLimit(input.readRawVarint32());
                    while (input.getBytesUntilLimit() > 0) add(input.readInt32());
                    input.popLimit(limit);
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }

        private void add(int v) {
            value = java.util.Arrays.copyOf(value, value.length + 1);
            value[value.length - 1] = v;
        }
    }

    final class StringMap extends MessageNano {
        public ValueEntry[] value = new ValueEntry[0];

        public static final class ValueEntry extends MessageNano {
            public String key = "";
            public String value = "";

            @Override
            public void writeTo(CodedOutputByteBufferNano output) throws IOException {
                if (!key.isEmpty()) output.writeString(1, key);
                if (!value.isEmpty()) output.writeString(2, value);
            }

            @Override
            protected int computeSerializedSize() {
                int size = 0;
                if (!key.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(1, key);
                if (!value.isEmpty()) size += CodedOutputByteBufferNano.computeStringSize(2, value);
                return size;
            }

            @Override
            public ValueEntry mergeFrom(CodedInputByteBufferNano input) throws IOException {
                while (true) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0: return this;
                        case 10: key = input.readString(); break;
                        case 18: value = input.readString(); break;
                        default:
                            if (!WireFormatNano.parseUnknownField(input, tag)) return this;
                    }
                }
            }
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            for (ValueEntry e : value) if (e != null) output.writeMessage(1, e);
        }

        @Override
        protected int computeSerializedSize() {
            int size = 0;
            for (ValueEntry e : value) if (e != null) size += CodedOutputByteBufferNano.computeMessageSize(1, e);
            return size;
        }

        @Override
        public StringMap mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) return this;
                if (tag == 10) {
                    ValueEntry e = new ValueEntry();
                    input.readMessage(e);
                    value = java.util.Arrays.copyOf(value, value.length + 1);
                    value[value.length - 1] = e;
                } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                    return this;
                }
            }
        }
    }
}
