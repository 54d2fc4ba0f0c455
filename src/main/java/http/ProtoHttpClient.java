package http;

import android.content.Context;

import com.facebook.ProtoResponse;
import com.google.protobuf.nano.MessageNano;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Posts a nano message to the app's server and reads the reply as a message of the given class.
 * An unreachable server throws IOException; an HTTP error or a reply that does not parse comes
 * back as a failed result.
 */
public final class ProtoHttpClient {
    private ProtoHttpClient() {
    }

    public static <T extends MessageNano> ProtoResponse post(Context context, String url, MessageNano message, Class<T> responseType) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/x-protobuf");
            byte[] body = MessageNano.toByteArray(message);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status != HttpURLConnection.HTTP_OK) {
                return new ProtoResponse(status, null, "HTTP " + status + " " + connection.getResponseMessage());
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    reply.write(buffer, 0, n);
                }
            }
            try {
                T response = MessageNano.mergeFrom(responseType.getDeclaredConstructor().newInstance(), reply.toByteArray());
                return new ProtoResponse(0, response, null);
            } catch (IOException | ReflectiveOperationException e) {
                return new ProtoResponse(-1, null, String.valueOf(e.getMessage()));
            }
        } finally {
            connection.disconnect();
        }
    }
}
