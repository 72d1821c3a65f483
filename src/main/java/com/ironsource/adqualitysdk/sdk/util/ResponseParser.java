package com.ironsource.adqualitysdk.sdk.util;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.zip.GZIPOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class ResponseParser
{

    private static final int CONNECT_TIMEOUT = 60000; //60 seconds
    private static final int READ_TIMEOUT = 60000; //60 seconds

    public static Response post(JSONObject payload, String urlString) {
        String body = "";
        try {
            HttpURLConnection connection = openPostConnection(urlString);
            byte[] postedData = encodeBody(connection, payload);
            long startTime = ResponseDecoder.currentTime();
            writeBody(connection, postedData);
            body = readResponse(connection);
            int statusCode = connection.getResponseCode();
            String statusMessage = connection.getResponseMessage();
            if (statusCode >= 400) {
                connection.disconnect();
            }
            long responseDuration = ResponseDecoder.currentTime() - startTime;
            return  new Response(body, statusCode, statusMessage, responseDuration);
        } catch (Throwable throwable) {
            Logger.errorWithoutReport(decryptText(8 - (android.os.Process.myTid() >> 22), false, 259, 4, "").intern(), decryptText(28, false, 251, 5, "").intern() + throwable.getLocalizedMessage(), throwable);
        }
        return null;
    }

    public static Response get(String url) throws UnsupportedEncodingException {
        String body = "";
        try {
            HttpURLConnection connection = openGetConnection(url);
            long startTime = ResponseDecoder.currentTime();
            body = readResponse(connection);
            int statusCode = connection.getResponseCode();
            String statusMessage = connection.getResponseMessage();
            if (statusCode >= 400) {
                connection.disconnect();
            }
            return new Response(body, statusCode, statusMessage, ResponseDecoder.currentTime() - startTime);
        } catch (Throwable throwable) {
            Logger.errorWithoutReport(decryptText(8, false, android.os.Process.getGidForName("") + 260, 4, "").intern(), decodeChars(new int[]{}, "", true).intern() + throwable.getLocalizedMessage(), throwable);
        }
        return null;
    }

    private static void writeBody(HttpURLConnection connection, byte[] bodyBytes) throws IOException {
        DataOutputStream dataOutputStream = null;
        try {
            connection.connect();
            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            dataOutputStream.write(bodyBytes);
            dataOutputStream.flush();
        } finally {
            closeQuietly(dataOutputStream);
        }
    }

    // Large payloads are gzip-compressed and flagged with a request header.
    private static byte[] encodeBody(HttpURLConnection connection, JSONObject payload) throws JSONException, UnsupportedEncodingException {
        String signedPayload = signPayload(payload);
        String charsetName = decryptText(5, false, 224, 5, "").intern();
        // A charset name stripped from this copy is empty: JSON's own encoding, UTF-8, is used then
        byte[] bytes = charsetName.isEmpty() ? signedPayload.getBytes(StandardCharsets.UTF_8) : signedPayload.getBytes(charsetName);
        if (isOversized(signedPayload)) {
            String headerName = decodeChars(new int[]{}, "", false).intern();
            // A header name stripped from this copy is empty: the header is left out
            if (!headerName.isEmpty()) connection.setRequestProperty(headerName, decryptText(4, true, 266, 4, "").intern());
            bytes = gzipCompress(bytes);
        }
        return bytes;
    }

    private static HttpURLConnection openPostConnection(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        String method = decodeChars(new int[]{}, "", true).intern();
        // A method name stripped from this copy is empty: the default is kept (POST once the body is written)
        if (!method.isEmpty()) connection.setRequestMethod(method);
        String headerName = decryptText(12, true, 255, 2, "").intern();
        // A header name stripped from this copy is empty: the header is left out
        if (!headerName.isEmpty()) connection.setRequestProperty(headerName, decodeChars(new int[]{}, "", true).intern());
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.setDoOutput(true);
        connection.setConnectTimeout(CONNECT_TIMEOUT);
        connection.setReadTimeout(READ_TIMEOUT);
        return connection;
    }

    private static HttpURLConnection openGetConnection(String urlString) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        String method = decodeChars(new int[]{}, null, true).intern();
        // A method name stripped from this copy is empty: the default, GET, is kept
        if (!method.isEmpty()) connection.setRequestMethod(method);
        return connection;
    }

    private static String readResponse(HttpURLConnection connection) {
        InputStream input = null;
        BufferedReader reader = null;
        try {
             input = connection.getInputStream();
             reader = new BufferedReader(new InputStreamReader(input));
            StringBuffer body = new StringBuffer();
            String line = null;
            while ((line = reader.readLine()) != null) {
                if (body.length() > 0) {
                    body.append('\r');
                }
                body.append(line);
            }
            return body.toString();
        } catch (Throwable throwable) {
            Logger.errorWithoutReport(decryptText(8, false, 259, 4, "").intern(), decryptText(22, true, 256, 6, "").intern(), throwable);
        } finally {
            closeQuietly(input);
            closeQuietly(reader);
        }
        return null;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable throwable) {
            }
        }
    }

    private static boolean isOversized(String payload) {
        return payload.length() > 256;
    }

    private static byte[] gzipCompress(byte[] payload) {
        byte result[] = null;
        ByteArrayOutputStream output = null;
        GZIPOutputStream gzip = null;
        try {
            output = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(output);
            gzip.write(payload);
            gzip.flush();
            gzip.close();
            result = output.toByteArray();
        } catch (Exception e) {
            throw new RuntimeException(e);
        } finally {
            if (gzip != null) {
                try {
                    gzip.close();
                } catch (Exception e) {
                    //ignore
                }
            }
        }
        return result;
    }

    // Inserts the payload signature before the closing brace of the JSON text.
    private static String signPayload(JSONObject payload) {
        String payloadString = payload.toString();
        int jsonEndIndex = payloadString.lastIndexOf('}');
        String signature = PayloadSigner.sign(payloadString);
        String signedPayload = payloadString.substring(0, jsonEndIndex) + decryptText(7, true, 216, 4, "").intern() + signature + decryptText(2, true, 235, 1, "").intern();
        return signedPayload;
    }

    public static String getResponseBody(Response response) {
        return response != null ? response.getBody() : null;
    }

    private static char[] tableChars = {};
    private static int shiftKey = 156;

    // Decodes an obfuscated string by shifting, rotating and optionally reversing its characters.
    private static String decryptText(int i, boolean flag, int j, int k, String s1){
        if (s1 == null || s1.length() == 0) return "";
        char[] cString = s1 != null ? s1.toCharArray() : null;

        String s = null;
        synchronized(SharedCounters.lock) {
            char[] ac = new char[i];
            SharedCounters.readyCount = 0;

            while(SharedCounters.readyCount < i) {
                SharedCounters.totalCount = cString[SharedCounters.readyCount];
                ac[SharedCounters.readyCount] = (char)(SharedCounters.totalCount + j);
                ac[SharedCounters.readyCount] = (char)(ac[SharedCounters.readyCount] - shiftKey);
                ++SharedCounters.readyCount;
            }

            if (k > 0) {
                SharedCounters.pendingCount = k;
                char[] ac1 = new char[i];
                System.arraycopy(ac, 0, ac1, 0, i);
                System.arraycopy(ac1, 0, ac, i - SharedCounters.pendingCount, SharedCounters.pendingCount);
                System.arraycopy(ac1, SharedCounters.pendingCount, ac, 0, i - SharedCounters.pendingCount);
            }

            if (flag) {
                char[] ac2 = new char[i];
                SharedCounters.readyCount = 0;

                while(SharedCounters.readyCount < i) {
                    ac2[SharedCounters.readyCount] = ac[i - SharedCounters.readyCount - 1];
                    ++SharedCounters.readyCount;
                }

                ac = ac2;
            }

            s = new String(ac);
        }
        return  s;
    }

    // Decodes an obfuscated string from a slice of the character table.
    private static String decodeChars(int[] ai, String suffix, boolean flag) throws UnsupportedEncodingException {
        if (ai == null || ai.length == 0) return "";
        byte[] suffixBytes;

        if (suffix != null) {
            suffixBytes = suffix.getBytes("");

        }  else {
            suffixBytes = null;
        }

        String s = null;

        synchronized(ArrayDecodeState.lock) {
            int start = ai[0];
            int len = ai[1];
            int bit = ai[2];
            int shift = ai[3];

            char[] out = new char[len];
            System.arraycopy(tableChars, start, out, 0, len);
            if (suffixBytes != null) {
                char[] ac1 = new char[len];
                ArrayDecodeState.index = 0;
                char data = '\u0000';
                while (ArrayDecodeState.index < len) {
                    if (suffixBytes[ArrayDecodeState.index] == 1) {
                        ac1[ArrayDecodeState.index] = (char)((out[ArrayDecodeState.index] << 1) + 1 - data);
                    } else {
                        ac1[ArrayDecodeState.index] = (char)((out[ArrayDecodeState.index] << 1) - data);
                    }

                    data = ac1[ArrayDecodeState.index];
                    ArrayDecodeState.index += 1;
                }
                out = ac1;
            }

            if (shift > 0) {
                char[] ac2 = new char[len];
                System.arraycopy(out, 0, ac2, 0, len);
                System.arraycopy(ac2, 0, out, len - shift, shift);
                System.arraycopy(ac2, shift, out, 0, len - shift);
            }
            if (flag) {
                char[] ac3 = new char[len];
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < len) {
                    ac3[ArrayDecodeState.index] = out[len - ArrayDecodeState.index - 1];
                    ArrayDecodeState.index += 1;
                }
                out = ac3;
            }
            if (bit > 0) {
                ArrayDecodeState.index = 0;
                while (ArrayDecodeState.index < len) {
                    out[ArrayDecodeState.index] = (char)(out[ArrayDecodeState.index] - ai[2]);
                    ArrayDecodeState.index += 1;
                }
            }
            s = new String(out);
        }
        return s;
    }

}
