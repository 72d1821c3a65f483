package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.os.Process;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;

final class InitFailedTask extends Task {
    private static int stateA = 1;
    private static int stateB = 0;
    private static int seed = 1911660509;
    private static long keyA;

    private static char keyB;
    private InitRunnable owner;

    InitFailedTask(InitRunnable initRunnable) {
        this.owner = initRunnable;
    }

    @Override
    public final void execute() {
        if (EventHandler.getConnectorRegistry(this.owner.eventHandler) != null) {
            stateB = (stateA + 17) % 128;
            if (EventHandler.getConnectorRegistry(this.owner.eventHandler).isAllReady()) {
                this.owner.eventHandler.getInitListener().adQualitySdkInitSuccess();
                stateB = (stateA + 107) % 128;
                return;
            }
        }
        this.owner.eventHandler.getInitListener().adQualitySdkInitFailed(ISAdQualityInitError.CONNECTOR_LOAD_TIMEOUT,
                decodeString((char) (16172 - Process.getGidForName("")), "\u0000\u0000\u0000\u0000", "", Color.argb(0, 0, 0, 0) - 157031694, "").intern());
    }

    private static String decodeString(char mask, String stateText, String keyText, int offset, String dataText) {
        if (dataText == null || dataText.length() == 0) return "";
        char[] data = (char[]) (dataText != null ? dataText.toCharArray() : dataText);
        char[] keyChars = (char[]) (keyText != null ? keyText.toCharArray() : keyText);
        char[] stateChars = (char[]) (stateText != null ? stateText.toCharArray() : stateText);
        synchronized (DecodeState.lock) {
            char[] key = (char[]) keyChars.clone();
            char[] state = (char[]) stateChars.clone();
            key[0] = (char) (mask ^ key[0]);
            state[2] = (char) (state[2] + ((char) offset));
            char[] result = new char[data.length];
            DecodeState.index = 0;
            while (DecodeState.index < data.length) {
                int next = (DecodeState.index + 2) % 4;
                int last = (DecodeState.index + 3) % 4;
                DecodeState.value = (char) (((key[DecodeState.index % 4] * 32718) + state[next]) % 65535);
                state[last] = (char) (((key[last] * 32718) + state[next]) / 65535);
                key[last] = DecodeState.value;
                result[DecodeState.index] = (char) (int) (key[last] ^ data[DecodeState.index] ^ keyA ^ seed ^ keyB);
                DecodeState.index++;
            }
            String decoded = new String(result);
            return decoded;
        }
    }
}
