package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;

public final class LogicalAndExpression extends BinaryExpression {

    private static char key = '\u964e';
    private static int stateCounter = 1;
    private static int stateIndex = 0;
    private static int seed2 = 0;
    private static long mask = 0;


    public LogicalAndExpression(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    @Override
    public final Variant handle(ScopeMap scope, BridgeContext context) {
        return new Variant(getLeft().resolve(scope, context).isTruthy() && getRight().resolve(scope, context).isTruthy());
    }

    @Override
    public final String render() {
        stateCounter = (stateIndex + 3) % 128;
        char fadingEdgeLength;
        int offset;
        if ((stateIndex + 3) % 2 == 0) {
            fadingEdgeLength = (char) (61113 / (ViewConfiguration.getFadingEdgeLength() >> 108));
            offset = TextUtils.lastIndexOf("", '4', 0, 0) - 1;
        } else {
            fadingEdgeLength = (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 61113);
            offset = -1 - TextUtils.lastIndexOf("", '0', 0, 0);
        }
        String intern = decrypt(fadingEdgeLength, "\u0000\u0000\u0000\u0000", "\u2d56\u02a3\ub9d2\uaeee", offset, "\u0b4b\uc2b8").intern();
        stateCounter = (stateIndex + 53) % 128;
        if ((stateIndex + 53) % 2 == 0) {
            try {
                int length = ((Object[]) null).length;
                return intern;
            } catch (Throwable th) {
                throw th;
            }
        }
        return intern;
    }

    // Decodes an obfuscated string literal
    private static String decrypt(char seedChar, String stateString, String keyString, int offset, String payload) {
        char[] payloadChars = null;
        if (payload != null)
            payloadChars = payload.toCharArray();
        char[] keyChars = null;
        if (keyString != null)
            keyChars = keyString.toCharArray();
        char[] stateChars = null;
        if (stateString != null)
            stateChars = stateString.toCharArray();
        synchronized (DecodeState.lock) {
            char[] keyCopy = (char[]) keyChars.clone();
            char[] stateCopy = (char[]) stateChars.clone();
            keyCopy[0] = (char) (keyCopy[0] ^ seedChar);
            stateCopy[2] = (char) (stateCopy[2] + offset);
            int length = payloadChars.length;
            char[] output = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                int current = (DecodeState.index + 2) % 4;
                int next = (DecodeState.index + 3) % 4;
                DecodeState.value = (char) ((keyCopy[(DecodeState.index % 4)] * 32718 + stateCopy[current]) % 65535);
                stateCopy[next] =
                        (char) ((keyCopy[next] * 32718 + stateCopy[current])
                                / 65535);
                keyCopy[next] = DecodeState.value;
                output[DecodeState.index] =
                        (char) (payloadChars[DecodeState.index] ^ keyCopy[next] ^
                                (int) mask ^
                                seed2 ^
                                key
                        );
                DecodeState.index++;
            }
            String str = new String(output);
            return str;
        }
    }
}
