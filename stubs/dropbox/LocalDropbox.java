// Stand-in for Dropbox's servers, which these machines cannot reach; it is not Dropbox. A local
// HTTP server on 127.0.0.1 that serves the upload call the Dropbox SDK makes and keeps each file
// in a folder. Starting it points the SDK's https calls at it.
package dropbox;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Instant;
import java.time.temporal.ChronoUnit;

public class LocalDropbox {
    /** The setting that sends the SDK's https calls to this machine. */
    private static final String PORT = "dropbox.local.port";
    private static final JsonFactory JSON = new JsonFactory();

    /** Serves /2/files/upload, keeping the files under {@code folder}. */
    public static void start(final File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/2/files/upload", exchange -> upload(folder, exchange));
        server.start();
        System.setProperty(PORT, String.valueOf(server.getAddress().getPort()));
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null
                : new URLStreamHandler() {
                    @Override
                    protected URLConnection openConnection(URL url) throws IOException {
                        return new URL("http", "127.0.0.1", Integer.getInteger(PORT),
                                url.getFile()).openConnection();
                    }

                    @Override
                    protected URLConnection openConnection(URL url, Proxy proxy)
                            throws IOException {
                        return openConnection(url);
                    }
                });
    }

    private static void upload(File folder, HttpExchange exchange) throws IOException {
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.matches("Bearer \\S+")) {
            answer(exchange, 401, "{\"error_summary\": \"invalid_access_token/\"}");
            return;
        }
        String path = null;
        String mode = "add";
        JsonParser arg = JSON.createParser(
                exchange.getRequestHeaders().getFirst("Dropbox-API-Arg"));
        arg.nextToken();
        while (arg.nextToken() == JsonToken.FIELD_NAME) {
            String field = arg.getCurrentName();
            arg.nextToken();
            if ("path".equals(field)) {
                path = arg.getText();
            } else if ("mode".equals(field) && arg.getCurrentToken() == JsonToken.VALUE_STRING) {
                mode = arg.getText();
            } else {
                arg.skipChildren();
            }
        }
        File file = new File(folder, path);
        if (file.exists() && !"overwrite".equals(mode)) {
            answer(exchange, 409, "{\"error_summary\": \"path/conflict/file/\"}");
            return;
        }
        file.getParentFile().mkdirs();
        Files.copy(exchange.getRequestBody(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String modified = Instant.ofEpochMilli(file.lastModified())
                .truncatedTo(ChronoUnit.SECONDS).toString();
        StringWriter metadata = new StringWriter();
        try (JsonGenerator json = JSON.createGenerator(metadata)) {
            json.writeStartObject();
            json.writeStringField("name", file.getName());
            json.writeStringField("id", "id:" + Integer.toHexString(path.toLowerCase().hashCode()));
            json.writeStringField("client_modified", modified);
            json.writeStringField("server_modified", modified);
            json.writeStringField("rev", String.format("%012x", file.lastModified()));
            json.writeNumberField("size", file.length());
            json.writeEndObject();
        }
        answer(exchange, 200, metadata.toString());
    }

    private static void answer(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
