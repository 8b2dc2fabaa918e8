/*
 * Replacement for the company's web service (the And_Sync.asmx endpoints the app calls), which
 * can't be had here. A small working server: JDK HttpServer on 127.0.0.1, data in an in-memory H2
 * database created from seed.sql; each endpoint runs parameterized SQL over that data and answers
 * a bare JSON array with the keys the app reads, or the plain reply the app checks for.
 * Run: java stubserver.WebService <port>   (tests start it in-process on a free port)
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class WebService {
    /** One endpoint: the request's parameters (query and form, names lower-cased) to the reply body. */
    interface Endpoint {
        String answer(Params p) throws SQLException;
    }

    private static final AtomicInteger DATABASES = new AtomicInteger();
    final Connection db;
    private final HttpServer server;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Endpoint> bySuffix = new HashMap<>();

    public WebService(int port) throws Exception {
        db = DriverManager.getConnection("jdbc:h2:mem:dm" + DATABASES.incrementAndGet() + ";DB_CLOSE_DELAY=-1");
        try (InputStream in = WebService.class.getResourceAsStream("/seed.sql"); Statement st = db.createStatement()) {
            for (String sql : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";\\s*\n")) {
                if (!sql.isBlank()) {
                    st.execute(sql);
                }
            }
        }
        Endpoints.register(this);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        try {
            db.createStatement().execute("SHUTDOWN");
        } catch (SQLException ignored) {
            // already closed
        }
    }

    void on(String name, Endpoint endpoint) {
        endpoints.put(name.toLowerCase(Locale.ROOT), endpoint);
    }

    /** An endpoint whose name ends with suffix (the app names one through a Constants field). */
    void onSuffix(String suffix, Endpoint endpoint) {
        bySuffix.put(suffix.toLowerCase(Locale.ROOT), endpoint);
    }

    private Endpoint endpoint(String name) {
        Endpoint endpoint = endpoints.get(name);
        for (Map.Entry<String, Endpoint> e : bySuffix.entrySet()) {
            if (endpoint == null && name.endsWith(e.getKey())) {
                endpoint = e.getValue();
            }
        }
        return endpoint;
    }

    private void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getRawPath().replaceAll("/+", "/");
            String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
            Params params = new Params();
            params.parse(exchange.getRequestURI().getRawQuery());
            params.parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            if (path.contains("/images/")) {
                byte[] photo = ComplaintEndpoints.photo(this, name.substring(0, name.length() - ".jpg".length()).toUpperCase(Locale.ROOT));
                reply(exchange, photo == null ? 404 : 200, photo == null ? new byte[0] : photo, "image/jpeg");
                return;
            }
            Endpoint endpoint = endpoint(name);
            int status = 200;
            String body;
            if (endpoint == null) {
                status = 404;
                body = "no such endpoint: " + name;
            } else {
                synchronized (this) {
                    body = endpoint.answer(params);
                }
            }
            reply(exchange, status, body);
        } catch (Exception e) {
            e.printStackTrace();
            reply(exchange, 500, String.valueOf(e.getMessage()));
        }
    }

    private static void reply(HttpExchange exchange, int status, String body) {
        reply(exchange, status, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void reply(HttpExchange exchange, int status, byte[] bytes, String contentType) {
        try (OutputStream out = exchange.getResponseBody()) {
            exchange.getResponseHeaders().add("Content-Type", contentType);
            exchange.sendResponseHeaders(status, bytes.length);
            out.write(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The rows of a parameterized query as a JSON array of objects keyed by the column labels. */
    String json(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            ResultSetMetaData meta = rs.getMetaData();
            StringBuilder out = new StringBuilder("[");
            while (rs.next()) {
                out.append(out.length() > 1 ? ",{" : "{");
                for (int c = 1; c <= meta.getColumnCount(); c++) {
                    String value = rs.getString(c);
                    out.append(c > 1 ? "," : "").append(quote(meta.getColumnLabel(c))).append(':')
                            .append(quote(value == null ? "" : value));
                }
                out.append('}');
            }
            return out.append(']').toString();
        }
    }

    /** Runs an insert, update or delete; returns the number of rows changed. */
    public int update(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args)) {
            return st.executeUpdate();
        }
    }

    /** The first column of every row. */
    public List<String> column(String sql, Object... args) throws SQLException {
        List<String> values = new ArrayList<>();
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            while (rs.next()) {
                values.add(rs.getString(1));
            }
        }
        return values;
    }

    /** The first column of the first row, or null. */
    public String value(String sql, Object... args) throws SQLException {
        try (PreparedStatement st = prepare(sql, args); ResultSet rs = st.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private PreparedStatement prepare(String sql, Object... args) throws SQLException {
        PreparedStatement st = db.prepareStatement(sql);
        for (int i = 0; i < args.length; i++) {
            st.setObject(i + 1, args[i]);
        }
        return st;
    }

    static String quote(String s) {
        StringBuilder out = new StringBuilder("\"");
        for (char ch : s.toCharArray()) {
            switch (ch) {
                case '"': out.append("\\\""); break;
                case '\\': out.append("\\\\"); break;
                case '\n': out.append("\\n"); break;
                case '\r': out.append("\\r"); break;
                case '\t': out.append("\\t"); break;
                default:
                    if (ch < 0x20) {
                        out.append(String.format("\\u%04x", (int) ch));
                    } else {
                        out.append(ch);
                    }
            }
        }
        return out.append('"').toString();
    }

    /** Request parameters, looked up case-insensitively. */
    static class Params {
        private final Map<String, String> values = new HashMap<>();

        void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) {
                return;
            }
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.put(decode(key).toLowerCase(Locale.ROOT), decode(value));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s; // the app sends some values unencoded
            }
        }

        String get(String name) {
            String value = values.get(name.toLowerCase(Locale.ROOT));
            return value == null ? "" : value.trim();
        }

        long num(String name) {
            try {
                return Long.parseLong(get(name));
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /** A date sent as dd/MMM/yyyy or dd-MMM-yyyy (English month), as yyyy-MM-dd; fallback when absent. */
        String date(String name, String fallback) {
            String value = get(name).replace('/', '-');
            try {
                return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                        .format(new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH).parse(value));
            } catch (ParseException e) {
                return fallback;
            }
        }
    }

    public static void main(String[] args) throws Exception {
        WebService service = new WebService(Integer.parseInt(args.length > 0 ? args[0] : "8099"));
        System.out.println("web service listening on 127.0.0.1:" + service.port());
    }
}
