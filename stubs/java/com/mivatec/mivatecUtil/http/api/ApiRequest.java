/**
 * Part of the stand-in for the in-house HTTP client: one request as a service method described
 * it, sent again on every call(). GET puts the params in the query; POST sends a JSON body (params
 * then go in the query), multipart parts (params become fields) or a url-encoded form.
 */
package com.mivatec.mivatecUtil.http.api;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

class ApiRequest {
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int READ_TIMEOUT = 10000;

    /** A non-2xx answer. */
    public static class HttpException extends IOException {
        private final int code;

        HttpException(int code, String body) {
            super("HTTP " + code + ": " + body);
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }

    private final String method;
    private final String url;
    private final ApiClient.HeaderProvider headers;
    private final List<String[]> params;
    private final String json;
    private final List<Object[]> parts;

    ApiRequest(String method, String url, ApiClient.HeaderProvider headers, List<String[]> params, String json, List<Object[]> parts) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.params = params;
        this.json = json;
        this.parts = parts;
    }

    /** Sends the request and returns the body of a 2xx answer. */
    String call() throws IOException {
        boolean post = "POST".equals(method);
        String query = encodeParams();
        String target = url;
        if ((!post || json != null) && query.length() > 0)
            target += "?" + query;
        HttpURLConnection connection = (HttpURLConnection) new URL(target).openConnection();
        try {
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            connection.setUseCaches(false);
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept", "application/json");
            if (headers != null) {
                Map<String, String> headerValues = headers.getHeaders();
                if (headerValues != null)
                    for (Map.Entry<String, String> header : headerValues.entrySet())
                        connection.setRequestProperty(header.getKey(), header.getValue());
            }
            if (post) {
                byte[] body;
                if (json != null) {
                    connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                    body = json.getBytes(StandardCharsets.UTF_8);
                } else if (!parts.isEmpty()) {
                    String boundary = "----ApiClient" + System.nanoTime();
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    body = multipart(boundary);
                } else {
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    body = query.getBytes(StandardCharsets.UTF_8);
                }
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            String answer = read(code >= 400 ? connection.getErrorStream() : connection.getInputStream());
            if (code < 200 || code >= 300)
                throw new HttpException(code, answer);
            return answer;
        } finally {
            connection.disconnect();
        }
    }

    private String encodeParams() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (String[] param : params) {
            if (sb.length() > 0)
                sb.append('&');
            sb.append(URLEncoder.encode(param[0], "UTF-8")).append('=').append(URLEncoder.encode(param[1], "UTF-8"));
        }
        return sb.toString();
    }

    private byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (String[] param : params) {
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0] + "\"\r\n\r\n" + param[1] + "\r\n");
        }
        for (Object[] part : parts) {
            File file = (File) part[1];
            String type = URLConnection.guessContentTypeFromName(file.getName());
            write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + part[0] + "\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: " + (type != null ? type : "application/octet-stream") + "\r\n\r\n");
            try (InputStream in = new FileInputStream(file)) {
                in.transferTo(out);
            }
            write(out, "\r\n");
        }
        write(out, "--" + boundary + "--\r\n");
        return out.toByteArray();
    }

    private static void write(OutputStream out, String s) throws IOException {
        out.write(s.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(InputStream in) throws IOException {
        if (in == null)
            return "";
        try (in) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
