package com.ironsource.adqualitysdk.sdk.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.net.HttpURLConnection;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class RequestLoader {

    MainHandler cache;
    DataLoader dataLoader;

    private String baseUrl;
    private List<Runnable> pendingTasks = new ArrayList<>();

    private static char cipherKeyA;
    private static char cipherKeyB;
    private static char cipherKeyC;
    private static char cipherKeyD;

    // Grid size, character offset and substitution table used by the string decoders
    private static char gridSize = '\u0006';
    private static int charOffset = 170;
    private static char[] cipherTable = {};

    private static String replySecret;

    static {
        initCipherKeys();
        replySecret = decodeString("", 70 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern();
    }

    public RequestLoader(Context context, DataLoader dataLoader, String baseUrl) {
        cache = new MainHandler(context,
                decodeString("", 24 - View.resolveSize(0, 0)).intern(),
                decodeString("", MotionEvent.axisFromString("") + 18).intern());
        this.dataLoader = dataLoader;
        this.baseUrl = baseUrl;

        AppConfig.getInstance().addInitListener(new Task() {
            @Override
            public void execute() {
                List<Runnable> pendingTasksCopy;
                synchronized (RequestLoader.this) {
                    pendingTasksCopy = new ArrayList<>(pendingTasks);
                    pendingTasks.clear();
                }
                for (Runnable pendingTask : pendingTasksCopy) {
                    pendingTask.run();
                }
            }
        });
    }

    private synchronized String getBaseUrl() {
        return baseUrl;
    }

    public final String requestByKey(String key, String name, ResponseCallback
            callback) {
        return loadRequest(new AdRequest.AdRequestByKey
                (key, name), callback);
    }

    public final String requestByToken(String token, String name,
                                     ResponseCallback callback) {
        return loadRequest(new AdRequest.AdRequestByToken(token, name), callback);
    }

    public final String loadRequest(final AdRequest request, final ResponseCallback callback) {

        if (TextUtils.isEmpty(request.getFirstId()) || TextUtils.isEmpty(request.getSecondId())) {
            return null;
        }
        final String cacheKey = request.getCacheKey();

        boolean isSdkStarted = true;
        synchronized (this) {
            if (!AppConfig.getInstance().isInitialized()) {
                isSdkStarted = false;
                pendingTasks.add(new CallbackTask() {
                    @Override
                    public void execute() {
                        sendRequest(request, callback);
                    }
                });
            }
        }

        if (isSdkStarted) {
            sendRequest(request, callback);
        }
        return cache.getCached(cacheKey);
    }

    final void sendRequest(final AdRequest request, final ResponseCallback callback) {
        final String path = request.getPath();
        final String url = getBaseUrl() + decodeString("", 1 - Color.red(0)).intern() + path;
        final String cacheKey = request.getCacheKey();

        cache.checkCache(cacheKey, AppConfig.getInstance().getCacheTtl(), new MainHandler.ResultCallback() {
            @Override
            public void onResult(boolean stale) {
                if (AppConfig.getInstance().isEnabled() && stale) {
                    ResponseDecoder.execute(new AsyncTask<Object, Object, Object>() {
                        @Override
                        protected Object doInBackground(Object... inputs) {
                            try {
                                processRequest((String) inputs[0], (AdRequest) inputs[1], (String) inputs[2], (ResponseCallback) inputs[3]);
                            } catch (Exception e) {
                                ErrorReporter.report(decodeRotated(ExpandableListView.getPackedPositionChild(0L) + 9, true,
                                        264 - (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                        7 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), "").intern(),
                                        decodePairs("", KeyEvent.keyCodeFromString("") + 33,
                                                (byte) ((android.os.Process.myPid() >> 22) + 53)).intern(), e,
                                        false);
                            }

                            return null;
                        }

                        private void processRequest(String url, AdRequest request,
                                                    String cacheKey, ResponseCallback callback) {
                            if (!dataLoader.getConnector().isConnected()) {
                                retryWhenReady(request, callback);
                                return;
                            }
                            try {
                                Response response = ResponseParser.get(url);
                                if (response != null && response.getStatus().getCode() == HttpURLConnection.HTTP_OK) {
                                    String body = parseResponse
                                            (ResponseParser.getResponseBody(response));
                                    String charsetName =
                                            (decodePairs("", 8 - Gravity.getAbsoluteGravity(0, 0),
                                                    (byte) (108 - TextUtils.indexOf("", '0', 0))).
                                            intern());
                                    // A charset name stripped from this copy is empty: the check is skipped
                                    if (!charsetName.isEmpty() && !Charset.forName(charsetName)
                                            .newEncoder().canEncode(body)) {
                                        ErrorReporter.report(decodeRotated((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 8, true,
                                                (ViewConfiguration.getScrollDefaultDelay() >> 16) + 264,
                                                (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 7, "").intern(),
                                                decodePairs("", TextUtils.lastIndexOf("", '0', 0, 0) + 23,
                                                        (byte) (112 - View.MeasureSpec.getSize(0))).intern() +
                                                        url + decodeRotated(23 - (ViewConfiguration.getScrollBarFadeDuration() >> 16), true,
                                                        266 - TextUtils.indexOf("", '0', 0, 0), View.MeasureSpec.getMode(0) + 8, "")
                                                        .intern(), null, false);
                                        return;
                                    }
                                    if (!TextUtils.isEmpty(body)) {
                                        cache.put(cacheKey, body);
                                        MainThreadExecutor.post(new
                                                CallbackTask() {
                                            @Override
                                            public void execute() {
                                                callback.onResponse(body);
                                            }
                                        });
                                    }
                                    return;
                                }
                                if (!dataLoader.getConnector().isConnected()) {
                                    retryWhenReady(request, callback);
                                    return;
                                }
                                if ((response.getStatus().getCode() == HttpURLConnection.HTTP_FORBIDDEN ||
                                        response.getStatus().getCode() == HttpURLConnection.HTTP_NOT_FOUND) &&
                                        url.contains(decodePairs("", -16777212 - Color.rgb(0, 0, 0),
                                                (byte) (18 - TextUtils.getOffsetBefore("", 0))).
                                                intern()) && request.useFallback()) {
                                    loadRequest(request, callback);
                                }
                            } catch (Exception e) {
                                if (!dataLoader.getConnector().isConnected()) {
                                    retryWhenReady(request, callback);
                                    return;
                                }
                                float length = PointF.length(0.0F, 0.0F);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                ErrorReporter.report(decodeRotated(TextUtils.indexOf("", "") + 8, true,
                                        (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 264,
                                        7 - Long.signum(packedPositionForGroup), "").intern(),
                                        decodeRotated(33 - (ViewConfiguration.getEdgeSlop() >> 16), true,
                                                265 - ExpandableListView.getPackedPositionType(0L),
                                                20 - KeyEvent.keyCodeFromString(""), "").intern() +
                                        url, e, false);
                            }
                        }

                        // Subscribe to internet connection callback if internet is not
                        // available at this time
                        private void retryWhenReady(final AdRequest request,
                                                    final ResponseCallback callback) {
                            dataLoader.getConnector().addListener(new Callback() {
                                @Override
                                public void onConnected() {
                                    dataLoader.getConnector().removeListener(this);
                                    sendRequest(request, callback);
                                }
                            });
                        }

                        private String parseResponse(String json) throws JSONException {
                            JSONObject reply = new JSONObject(json);
                            String salt =
                                    reply.optString(
                                            decodePairs("", 3 - Gravity.getAbsoluteGravity(0, 0),
                                                    (byte) (Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)) + 24))
                                                    .intern());
                            if (TextUtils.isEmpty(salt)) {
                                return json;
                            }
                            String iv =
                                    reply.optString(decodeRotated(TextUtils.getOffsetAfter("", 0) + 2, false,
                                            Long.signum(SystemClock.elapsedRealtime()) + 280,
                                            1 - TextUtils.getOffsetBefore("", 0), "")
                                            .intern());
                            String data =
                                    reply.optString
                                            (decodePairs("", TextUtils.indexOf("", '0') + 5,
                                                    (byte) (100 - (android.os.Process.myPid() >> 22)))
                                                    .intern());
                            return ResponseDecoder.decrypt(salt,
                                    replySecret,
                                    iv, data);
                        }
                    }, url, request, cacheKey, callback);
                }
            }
        });
    }

    static void initCipherKeys() {cipherKeyA = 55362; cipherKeyB = 47005; cipherKeyC = 26225; cipherKeyD = 63180;}

    // Decodes pairs of chars with 16 rounds of a TEA-like block cipher
    private static String decodeString(String input, int totalBytes) {
        if (input == null || input.length() == 0) return "";
        char [] inputChar=(input!=null) ? input.toCharArray() : null;
        synchronized (CounterState.lock) {
            char [] requestData = new char[inputChar.length];
            CounterState.pendingCount = 0;
            char[] tmp = new char[2];
            while (CounterState.pendingCount < inputChar.length){
                tmp[0] = inputChar[CounterState.pendingCount];
                tmp[1] = inputChar[CounterState.pendingCount+1];

                int sum = 58224;

                for (int i = 0; i < 16; i++) {
                    tmp[1] -= (tmp[0] <<4)+cipherKeyA ^ tmp[0] + sum ^ (tmp[0] >>> 5)+cipherKeyC;
                    tmp[0] -= (tmp[1] <<4)+cipherKeyD ^ tmp[1] + sum ^ (tmp[1] >>> 5)+ cipherKeyB;
                    sum -= 40503;
                }
                requestData[CounterState.pendingCount] = tmp[0];
                requestData[CounterState.pendingCount+1] = tmp[1];
                CounterState.pendingCount+=2;
            }

            return new String(requestData,0,totalBytes);
        }
    }

    // Shifts each char, rotates the result left and optionally reverses it
    private static String decodeRotated(int length, boolean reverse, int offset, int shift, String input) {
        if (input == null || input.length() == 0) return "";
        char[] inputChars = (input != null) ? input.toCharArray() : null;
        synchronized (RotationDecodeState.lock) {
            char[] shifted = new char[length];
            RotationDecodeState.index = 0;
            while (RotationDecodeState.index < length) {
                RotationDecodeState.current = inputChars[RotationDecodeState.index];
                shifted[RotationDecodeState.index] = (char) (RotationDecodeState.current + offset);
                shifted[RotationDecodeState.index] -= charOffset;
                RotationDecodeState.index++;
            }
            if (shift > 0) {
                RotationDecodeState.shift = shift;
                char[] copy = new char[length];
                System.arraycopy(shifted, 0, copy, 0, length);
                System.arraycopy(copy, 0, shifted, length - RotationDecodeState.shift, RotationDecodeState.shift);
                System.arraycopy(copy, RotationDecodeState.shift, shifted, 0, length - RotationDecodeState.shift);
            }
            char[] result;
            if (reverse) {
                result = new char[length];
                RotationDecodeState.index = 0;
                while (RotationDecodeState.index < length) {
                    result[RotationDecodeState.index] = shifted[length - RotationDecodeState.index - 1];
                    RotationDecodeState.index++;
                }
            } else {
                result = shifted;
            }
            return new String(result);
        }
    }

    // Decodes char pairs through the substitution grid; equal pairs are only shifted by delta
    private static String decodePairs(String input, int length, byte delta) {
        if (input == null || input.length() == 0) return "";
        char[] inputChars = (input != null) ? input.toCharArray() : null;
        synchronized (PairDecodeState.lock) {
            char[] table = cipherTable;
            char size = gridSize;
            char[] result = new char[length];
            if (length % 2 != 0) {
                length--;
                result[length] = (char) (inputChars[length] - delta);
            }
            if (length > 1) {
                PairDecodeState.index = 0;
                while (PairDecodeState.index < length) {
                    PairDecodeState.first = inputChars[PairDecodeState.index];
                    PairDecodeState.second = inputChars[PairDecodeState.index + 1];
                    if (PairDecodeState.first == PairDecodeState.second) {
                        result[PairDecodeState.index] = (char) (PairDecodeState.first - delta);
                        result[PairDecodeState.index + 1] = (char) (PairDecodeState.second - delta);
                    } else {
                        PairDecodeState.firstRow = PairDecodeState.first / size;
                        PairDecodeState.firstColumn = PairDecodeState.first % size;
                        PairDecodeState.secondRow = PairDecodeState.second / size;
                        PairDecodeState.secondColumn = PairDecodeState.second % size;
                        if (PairDecodeState.firstColumn == PairDecodeState.secondColumn) {
                            PairDecodeState.firstRow = (PairDecodeState.firstRow + size - 1) % size;
                            PairDecodeState.secondRow = (PairDecodeState.secondRow + size - 1) % size;
                            int firstCell = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondCell = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            result[PairDecodeState.index] = table[firstCell];
                            result[PairDecodeState.index + 1] = table[secondCell];
                        } else if (PairDecodeState.firstRow == PairDecodeState.secondRow) {
                            PairDecodeState.firstColumn = (PairDecodeState.firstColumn + size - 1) % size;
                            PairDecodeState.secondColumn = (PairDecodeState.secondColumn + size - 1) % size;
                            int firstCell = PairDecodeState.firstRow * size + PairDecodeState.firstColumn;
                            int secondCell = PairDecodeState.secondRow * size + PairDecodeState.secondColumn;
                            result[PairDecodeState.index] = table[firstCell];
                            result[PairDecodeState.index + 1] = table[secondCell];
                        } else {
                            int firstCell = PairDecodeState.firstRow * size + PairDecodeState.secondColumn;
                            int secondCell = PairDecodeState.secondRow * size + PairDecodeState.firstColumn;
                            result[PairDecodeState.index] = table[firstCell];
                            result[PairDecodeState.index + 1] = table[secondCell];
                        }
                    }
                    PairDecodeState.index += 2;
                }
            }
            return new String(result);
        }
    }
}
