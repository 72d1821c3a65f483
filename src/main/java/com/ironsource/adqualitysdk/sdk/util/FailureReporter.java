package com.ironsource.adqualitysdk.sdk.util;

import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

final class FailureReporter extends CallbackTask {

    private static int guardA;
    private static int guardIndex = 1;

    private static long scrambleSeed;
    private static int scrambleKey;
    private static char scrambleChar = '\u39bf';

    private Response response;
    private EventSink callback;

    FailureReporter(final Response response, final EventSink callback) {
        super();
        this.response = response;
        this.callback = callback;
    }

    @Override
    public final void execute() throws Exception {
        int next = guardA + 63;
        guardIndex = next % 128;
        int code;

        if (this.response == null) {
            code = -1;
        }
        else {
            int after = guardIndex + 21;
            guardA = after % 128;
            if (after % 2 == 0) {
                code = this.response.getStatus().getCode();
            }
            else {
                code = this.response.getStatus().getCode();
                int trap = 63 / 0;
            }
        }

        String message;

        message = decodeText((char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 25092),
                "\u0000\u0000\u0000\u0000", "",
                1844898950 - ExpandableListView.getPackedPositionChild(0L), "");
        this.callback.onError(this.response, message.intern() + code);
    }

    private static String decodeText(final char key, String secondStateText, String firstStateText, final int state,
                                     final String content) {
        if (content == null || content.length() == 0) return "";
        char[] keyArray = content != null ? content.toCharArray() : (char[]) null;
        char[] sState1 = firstStateText != null ? firstStateText.toCharArray() : (char[]) null;
        char[] sState2 = secondStateText != null ? secondStateText.toCharArray() : (char[]) null;

        String result;
        synchronized(DecodeState.lock) {
            char[] sState1C = (char[]) sState1.clone();
            char[] sState2C = (char[]) sState2.clone();
            sState1C[0] = (char) (sState1C[0] ^ key);
            sState2C[2] = (char) (sState2C[2] + state);
            int length = keyArray.length;
            char[] result2 = new char[length];
            DecodeState.index = 0;

            while(true) {
                if (DecodeState.index >= length) {
                    result = new String(result2);
                    break;
                }

                int position = (DecodeState.index + 2) % 4;
                int lastPosition = (DecodeState.index + 3) % 4;

                DecodeState.current = (char) ((sState1C[DecodeState.index % 4] * 0x7FCE
                                                       + sState2C[position]) % 0xffff);

                sState2C[lastPosition] = (char) ((sState1C[lastPosition] * 0x7FCE
                                                          + sState2C[position]) / 0xffff);
                sState1C[lastPosition] = DecodeState.current;
                result2[DecodeState.index] = (char) (sState1C[lastPosition]
                                                             ^ keyArray[DecodeState.index] ^
                                                             (int) scrambleSeed ^ scrambleKey ^
                                                             (int) scrambleChar);
                DecodeState.index++;
            }
        }

        return result;
    }
}
