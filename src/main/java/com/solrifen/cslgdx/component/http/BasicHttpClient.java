/*
 * Sends every logic-layer request through one static method that carries a single session cookie
 * from call to call. Each Set-Cookie value is cut at its first semicolon, stored, and sent back as
 * the Cookie header on the next request until clearHttpClient drops it. A null form makes a GET
 * and a non-null form makes a UTF-8 url-encoded POST. Any status other than 200 becomes an
 * IOException; otherwise the whole body is read and decoded as UTF-8.
 */
package com.solrifen.cslgdx.component.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 逻辑层的请求都经过这里，请求之间保持会话 cookie
 */
public class BasicHttpClient {

    /**
     * Only the name=value part of the latest Set-Cookie; it is shared by every caller and thread.
     */
    private static String sessionCookie;

    /**
     * @param form 为 null 时发 GET，否则以表单 POST
     * @return 服务器返回的正文
     */
    public static String execute(String url, String form) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (sessionCookie != null) {
                conn.setRequestProperty("Cookie", sessionCookie);
            }
            if (form != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = conn.getOutputStream();
                out.write(form.getBytes("UTF-8"));
                out.close();
            }
            // A non-200 answer throws before its cookie is kept or its body read, so a failed
            // request leaves the session as it was.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode() + " " + conn.getResponseMessage());
            }
            String cookie = conn.getHeaderField("Set-Cookie");
            if (cookie != null) {
                // For example, "sid=1; Path=/" is stored as "sid=1", so cookie attributes are
                // never sent back.
                sessionCookie = cookie.split(";")[0];
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                body.write(buffer, 0, n);
            }
            in.close();
            return body.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    // 丢弃会话
    public static void clearHttpClient() {
        sessionCookie = null;
    }
}
