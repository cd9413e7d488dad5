/*
 * Minimal JSON POST client. request writes the parameters as UTF-8 JSON, reads the whole answer
 * into memory and decodes it as UTF-8.
 */
package com.briratia.impl.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * Posts JSON parameters and returns the body of a 200 answer; any other answer throws.
 */
public final class HttpClient
{
    public final String request(String url, JSONObject params, int connectTimeout, int readTimeout)
            throws IOException
    {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try
        {
            // Both timeouts are in ms; zero means no limit for HttpURLConnection.
            connection.setConnectTimeout(connectTimeout);
            connection.setReadTimeout(readTimeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            OutputStream out = connection.getOutputStream();
            out.write(params.toString().getBytes(StandardCharsets.UTF_8));
            out.close();

            // getResponseCode waits for the server's status line, so the read timeout applies here
            // too.
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK)
            {
                // The message carries the status code and the URL, for example "HTTP 500 from "
                // followed by the URL.
                throw new IOException("HTTP " + code + " from " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1)
            {
                body.write(buffer, 0, count);
            }
            in.close();
            return body.toString("UTF-8");
        }
        finally
        {
            // Runs on success and on every exception, releasing the connection.
            connection.disconnect();
        }
    }
}
