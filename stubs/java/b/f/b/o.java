// Stand-in for the HTTP library's request execution: sends the resolved request with
// HttpURLConnection on a worker thread and completes the future with the parsed body.
package b.f.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import b.f.a.g0.g_2;
import b.f.a.h0.d_2;

public class o implements g_2 {
    public final q future;

    public o(k builder, q future, d_2 request) {
        this.future = future;
    }

    @Override
    public void a(Exception e, Object resolved) {
        if (e != null) {
            future.b(e, null);
            return;
        }
        final d_2 request = (d_2) resolved;
        Thread thread = new Thread(() -> {
            try {
                future.b(null, future.parser.parse(send(request)));
            } catch (Exception failure) {
                future.b(failure, null);
            }
        }, "http-request");
        thread.setDaemon(true);
        thread.start();
    }

    public static String send(d_2 request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
        connection.setRequestMethod(request.method);
        for (Map.Entry<String, String> header : request.headers.entrySet())
            connection.setRequestProperty(header.getKey(), header.getValue());
        try {
            // Here a status of 400 or more fails the future before the body is read, whereas the
            // library still hands the body to its parser.
            if (connection.getResponseCode() >= 400)
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + request.uri);
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString(StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
