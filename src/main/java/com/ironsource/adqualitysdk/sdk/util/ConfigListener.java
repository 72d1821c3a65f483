/*
 * Reacts to the ready signal by passing the current AppConfig state to the EventHandler reached
 * through the owning NetworkInitTask. It then logs a debug line and tells that handler its
 * settings are ready. The log texts are built at runtime by decodeString, a 16-round routine over
 * pairs of chars that mixes in the four static key chars.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.Gravity;
import android.widget.ExpandableListView;

final class ConfigListener implements ReadyListener {
    private static int stateA = 1;
    private static int stateB = 0;
    private static char keyA = '\uf56c';
    private static char keyB = '\u5ad0';
    private static char keyC = '\u2ab2';
    private static char keyD = '\u479b';

    /**
     * Owning task; its owner field leads to the EventHandler that receives the settings and the
     * ready call.
     */
    private NetworkInitTask owner;

    ConfigListener(NetworkInitTask networkInitTask) {
        this.owner = networkInitTask;
    }

    @Override
    public final void onReady() {
        stateB = (stateA + 49) % 128;
        // Settings are pushed before onSettingsReady is called, so that call runs only after the
        // handler holds the AppConfig state.
        EventHandler.setSettings(this.owner.owner, AppConfig.getInstance().getState());
        Logger.debug(
                decodeString("", 16 - ExpandableListView.getPackedPositionGroup(0L)
                ).intern(),
                decodeString("", Gravity.getAbsoluteGravity(0, 0) + 32).intern()
        );
        EventHandler.onSettingsReady(this.owner.owner);
        stateA = (stateB + 83) % 128;
        int i = (stateA) % 2;
    }

    /**
     * Returns empty for null or empty input. Otherwise it works two chars at a time, so the input
     * length must be even, and it keeps the first length chars, which must not exceed the input
     * length. It runs under CounterState.lock because its cursor is the shared static
     * CounterState.pendingCount.
     */
    private static String decodeString(String str, int length) {
        if (str == null || str.length() == 0) return "";
        char[] input = (char[]) (str != null ? str.toCharArray() : str);
        synchronized (CounterState.lock) {
            char[] output = new char[input.length];
            CounterState.pendingCount = 0;
            char[] block = new char[2];
            while (CounterState.pendingCount < input.length) {
                block[0] = input[CounterState.pendingCount];
                block[1] = input[CounterState.pendingCount + 1];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    block[1] = (char) (block[1] - ((block[0] + sum) ^ ((block[0] << 4) + keyA) ^ ((block[0] >>> 5) + keyD)));
                    block[0] = (char) (block[0] - ((block[1] + sum) ^ ((block[1] << 4) + keyB) ^ ((block[1] >>> 5) + keyC)));
                    sum -= 40503;
                }
                output[CounterState.pendingCount] = block[0];
                output[CounterState.pendingCount + 1] = block[1];
                CounterState.pendingCount += 2;
            }
            String decoded = new String(output, 0, length);
            return decoded;
        }
    }
}
