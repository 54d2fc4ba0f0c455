package converter;

import com.google.protobuf.nano.MessageNano;
import com.zenralix.matrix.nano.MatrixProto;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;

/**
 * The protobuf converter of the matrix calls. Mode 0 writes a message as the request body; mode 1
 * reads a reply as the server's envelope, HttpProtoResponse, whose data the call adapter merges
 * into a message of the given class.
 */
public final class ProtoConverter<F, T> implements Converter<F, T> {
    private static final MediaType PROTOBUF = MediaType.parse("application/x-protobuf");

    public final Class<?> type;
    public final int mode;

    public ProtoConverter(Class<?> type, int mode) {
        this.type = type;
        this.mode = mode;
    }

    @Override
    @SuppressWarnings("unchecked")
    public T convert(F value) throws IOException {
        if (mode == 0) {
            return (T) RequestBody.create(MessageNano.toByteArray((MessageNano) value), PROTOBUF);
        }
        try (ResponseBody body = (ResponseBody) value) {
            return (T) MessageNano.mergeFrom(new MatrixProto.HttpProtoResponse(), body.bytes());
        }
    }
}
