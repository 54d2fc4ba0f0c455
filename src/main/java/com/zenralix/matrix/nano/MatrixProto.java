package com.zenralix.matrix.nano;

import com.zenralix.uniads.proto.nano.NanoFields;

import java.io.IOException;

/**
 * The envelope of every reply of the app's server: a status (0 success, 100 no change), the
 * payload message as bytes, and an error text.
 */
public interface MatrixProto {

    final class HttpProtoResponse extends NanoFields.Base {
        public int status;
        public byte[] data = new byte[0];
        public String error = "";

        @Override
        public void visit(NanoFields f) throws IOException {
            status = f.int32(1, status, 0);
            data = f.bytes(2, data);
            error = f.string(3, error);
        }
    }
}
