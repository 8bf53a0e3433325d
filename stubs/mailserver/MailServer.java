package mailserver;

import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLServerSocket;

/*
 * Stand-in for the organisation's mail server, which holds the user's calendar: an HTTPS server on
 * a loopback address (port 443) that answers the EWS SOAP requests (EwsService) and the Graph
 * requests (GraphService) that the calendar makes, for the accounts of
 * stubs/data/mail_accounts.txt and the calendar items of stubs/data/calendar_items.txt. Its key and
 * certificate are in stubs/data/loopback_servers.p12; the device trusts that certificate
 * (DeviceCaStore) and a hosts file of the machine points the server names at its address.
 */

/**
 * The mail server on a loopback address of its choosing (127.x.y.z), port 443, one HTTP/1.1
 * request a connection.
 */
public class MailServer {
    private static final String TAG = MailServer.class.getSimpleName();
    /** The key store of the loopback servers: their key, and their certificate as trusted entry. */
    public static final String KEY_STORE = "stubs/data/loopback_servers.p12";
    public static final char[] KEY_STORE_PASSWORD = "changeit".toCharArray();
    private static final String ACCOUNTS_FILE = "stubs/data/mail_accounts.txt";
    private static final String ITEMS_FILE = "stubs/data/calendar_items.txt";
    private static final int HTTPS_PORT = 443;

    /** An account: email, password, name, token. */
    final List<Map<String, String>> mAccounts = new ArrayList<>();
    /** The calendar items of the accounts' calendar, each a map of the file's keys. */
    final List<Map<String, String>> mItems = new ArrayList<>();
    private final EwsService mEws = new EwsService(this);
    private final GraphService mGraph = new GraphService(this);
    private SSLServerSocket mSocket;

    /** A server for the accounts and items of the files in stubs/data. */
    public MailServer() throws IOException {
        try (BufferedReader reader = new BufferedReader(new FileReader(ACCOUNTS_FILE))) {
            for (String line; (line = reader.readLine()) != null; ) {
                if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    Map<String, String> account = new HashMap<>();
                    for (String pair : line.split(" \\| ")) {
                        account.put(pair.substring(0, pair.indexOf('=')).trim(), pair.substring(pair.indexOf('=') + 1).trim());
                    }
                    mAccounts.add(account);
                }
            }
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(ITEMS_FILE))) {
            Map<String, String> item = new LinkedHashMap<>();
            for (String line; (line = reader.readLine()) != null; ) {
                if (line.trim().isEmpty() && !item.isEmpty()) {
                    mItems.add(item);
                    item = new LinkedHashMap<>();
                } else if (!line.trim().isEmpty() && !line.startsWith("#")) {
                    item.put(line.substring(0, line.indexOf(':')).trim(), line.substring(line.indexOf(':') + 1).trim());
                }
            }
            if (!item.isEmpty()) {
                mItems.add(item);
            }
        }
    }

    /** Binds port 443 on a free loopback address and starts answering on a thread of its own. */
    public synchronized void start() throws IOException {
        try {
            KeyStore keyStore = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(KEY_STORE)) {
                keyStore.load(in, KEY_STORE_PASSWORD);
            }
            KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keys.init(keyStore, KEY_STORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keys.getKeyManagers(), null, null);
            Random random = new Random();
            IOException lastError = null;
            for (int i = 0; i < 20 && mSocket == null; i++) {
                InetAddress address = InetAddress.getByAddress(new byte[] {127, (byte) (1 + random.nextInt(254)),
                        (byte) random.nextInt(256), (byte) (1 + random.nextInt(254))});
                try {
                    mSocket = (SSLServerSocket) context.getServerSocketFactory().createServerSocket();
                    mSocket.bind(new InetSocketAddress(address, HTTPS_PORT));
                } catch (IOException e) {
                    mSocket = null;
                    lastError = e;
                }
            }
            if (mSocket == null) {
                throw new IOException("No loopback address to bind port " + HTTPS_PORT, lastError);
            }
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException("The server key could not be loaded", e);
        }
        Thread thread = new Thread(this::serve, TAG);
        thread.setDaemon(true);
        thread.start();
        Log.i(TAG, "mail server on " + address() + ":" + HTTPS_PORT);
    }

    /** Returns the loopback address the server answers on, e.g. "127.12.34.56". */
    public synchronized String address() {
        return mSocket.getInetAddress().getHostAddress();
    }

    private void serve() {
        while (!mSocket.isClosed()) {
            try {
                Socket socket = mSocket.accept();
                Thread thread = new Thread(() -> answer(socket), TAG + "-request");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                Log.w(TAG, "accept: " + e.getMessage());
            }
        }
    }

    /** Reads one request and writes its response, then closes the connection. */
    private void answer(Socket socket) {
        try (Socket s = socket; InputStream in = s.getInputStream(); OutputStream out = s.getOutputStream()) {
            String requestLine = readLine(in);
            Map<String, String> headers = new HashMap<>();
            for (String line; !(line = readLine(in)).isEmpty(); ) {
                headers.put(line.substring(0, line.indexOf(':')).trim().toLowerCase(Locale.ROOT),
                        line.substring(line.indexOf(':') + 1).trim());
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            }
            byte[] body = new byte[Integer.parseInt(headers.getOrDefault("content-length", "0"))];
            for (int read = 0; read < body.length; ) {
                int n = in.read(body, read, body.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            String[] parts = requestLine.split(" ");
            Response response = parts[1].startsWith("/v1.0/") ? mGraph.answer(parts[0], parts[1], headers)
                    : mEws.answer(parts[1], headers, new String(body, StandardCharsets.UTF_8));
            Log.d(TAG, requestLine + " -> " + response.status);
            byte[] content = response.body.getBytes(StandardCharsets.UTF_8);
            StringBuilder head = new StringBuilder("HTTP/1.1 ").append(response.status).append("\r\n");
            for (Map.Entry<String, String> header : response.headers.entrySet()) {
                head.append(header.getKey()).append(": ").append(header.getValue()).append("\r\n");
            }
            head.append("Content-Length: ").append(content.length).append("\r\nConnection: close\r\n\r\n");
            out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
            out.write(content);
            out.flush();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "request failed: " + e);
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) {
                throw new IOException("connection closed");
            }
            if (c != '\r') {
                line.write(c);
            }
        }
        return line.toString("US-ASCII");
    }

    /** The account with this key and value (e.g. email, token), or null. */
    Map<String, String> account(String key, String value) {
        for (Map<String, String> account : mAccounts) {
            if (value != null && value.equalsIgnoreCase(account.get(key))) {
                return account;
            }
        }
        return null;
    }

    /** The account that Basic authentication names in this Authorization header, or null. */
    Map<String, String> basicAccount(String authorization) {
        if (authorization == null || !authorization.startsWith("Basic ")) {
            return null;
        }
        String user = new String(Base64.getDecoder().decode(authorization.substring(6).trim()), StandardCharsets.UTF_8);
        Map<String, String> account = account("email", user.substring(0, Math.max(0, user.indexOf(':'))));
        return account != null && account.get("password").equals(user.substring(user.indexOf(':') + 1)) ? account : null;
    }

    /**
     * The start of an item: "DAYS HH:MM" is that local time so many days after today, "+SECONDS"
     * is that long after now (whole seconds).
     */
    static Date start(Map<String, String> item) {
        String start = item.get("start");
        Calendar calendar = Calendar.getInstance();
        if (start.startsWith("+")) {
            calendar.add(Calendar.SECOND, Integer.parseInt(start.substring(1)));
            calendar.set(Calendar.MILLISECOND, 0);
        } else {
            String[] dayAndTime = start.split("[ :]");
            calendar.add(Calendar.DAY_OF_MONTH, Integer.parseInt(dayAndTime[0]));
            calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(dayAndTime[1]));
            calendar.set(Calendar.MINUTE, Integer.parseInt(dayAndTime[2]));
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
        }
        return calendar.getTime();
    }

    static Date end(Map<String, String> item) {
        return new Date(start(item).getTime() + Long.parseLong(item.getOrDefault("minutes", "30")) * 60000L);
    }

    /** The items that overlap the time from start to end. */
    List<Map<String, String>> items(Date start, Date end) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> item : mItems) {
            if (start(item).before(end) && end(item).after(start)) {
                found.add(item);
            }
        }
        return found;
    }

    /** The people of an item's field ("Name <email>, ..."), each as {name, email}. */
    static List<String[]> people(String field) {
        List<String[]> people = new ArrayList<>();
        if (field != null) {
            for (String person : field.split(",\\s*")) {
                people.add(new String[] {person.replaceFirst("\\s*<.*", ""), person.replaceFirst(".*<(.*)>.*", "$1")});
            }
        }
        return people;
    }

    /** Formats a time as UTC "yyyy-MM-ddTHH:mm:ss" plus the suffix. */
    static String utc(Date date, String suffix) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date) + suffix;
    }

    /** Parses a UTC time "yyyy-MM-ddTHH:mm:ss[.fraction][Z]". */
    static Date parseUtc(String text) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return format.parse(text.substring(0, 19));
        } catch (java.text.ParseException e) {
            throw new IllegalArgumentException("Not a time: " + text, e);
        }
    }

    /** An HTTP response: status line text, headers (spelled as given), body. */
    static class Response {
        final String status;
        final Map<String, String> headers = new LinkedHashMap<>();
        final String body;

        Response(String status, String contentType, String body) {
            this.status = status;
            this.body = body;
            if (contentType != null) {
                headers.put("Content-Type", contentType);
            }
        }
    }
}
