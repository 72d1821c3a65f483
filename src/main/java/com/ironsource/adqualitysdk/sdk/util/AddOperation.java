/*
 * Evaluates the script's + operator by resolving both operand nodes against the same scope and
 * bridge context, then either joining them as strings or adding them as numbers. A String on
 * either side wins. Otherwise the sum is widened to Double, then Long, then Integer, depending on
 * the widest operand type. render builds the operator's text with decodeString, which walks the
 * static byte or short table backwards under a shared lock and builds each char from the one
 * before it.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

public final class AddOperation extends BinaryExpression {
    private static int phase;
    private static int counter = 1;
    private static int offset = 21;
    private static short[] shortTable;
    private static int tableBase = 798940427;
    private static int charBase = 1599511978;
    private static byte[] byteTable = {-20};

    public AddOperation(HandlerChain left, HandlerChain right, Token token) {
        super(left, right, token);
    }

    @Override
    public final Variant handle(ScopeMap scopeMap, BridgeContext bridgeContext) {
        // The left operand is resolved before the right, so side effects in the operand nodes
        // happen in source order, and both run even when concatenation follows.
        Variant leftVariant = getLeft().resolve(scopeMap, bridgeContext);
        Variant rightVariant = getRight().resolve(scopeMap, bridgeContext);
        // If either value is a String, control falls through to concatenation; numeric promotion
        // applies only when neither value is a String.
        if (!(leftVariant.getValue() instanceof String)) {
            int i = phase + 77;
            counter = i % 128;
            int i2 = i % 2;
            if (!(rightVariant.getValue() instanceof String)) {
                Number leftNumber = leftVariant.asNumber();
                Number rightNumber = rightVariant.asNumber();
                // A Double on either side makes the sum a double, e.g. 1 + 2.5 gives 3.5 even
                // though the left is an Integer.
                if (leftNumber instanceof Double || rightNumber instanceof Double) {
                    return new Variant(Double.valueOf(leftNumber.doubleValue() + rightNumber.doubleValue()));
                }
                if (!(leftNumber instanceof Long)) {
                    int i3 = phase + 21;
                    counter = i3 % 128;
                    boolean rightIsLong = rightNumber instanceof Long;
                    if (i3 % 2 == 0) {
                        Object[] objArr = null;
                        int length = objArr.length;
                    }
                    // Neither operand is a Long or Double here, so the sum stays an int and wraps
                    // on overflow, e.g. Integer.MAX_VALUE + 1 gives Integer.MIN_VALUE.
                    if (!rightIsLong) {
                        Variant sum = new Variant(Integer.valueOf(leftNumber.intValue() + rightNumber.intValue()));
                        int i4 = phase + 29;
                        counter = i4 % 128;
                        int i5 = i4 % 2;
                        return sum;
                    }
                }
                // Reached when either side is a Long: 2 + 3L skips the int branch because
                // rightIsLong is true, and the result is 5L.
                return new Variant(Long.valueOf(leftNumber.longValue() + rightNumber.longValue()));
            }
        }
        // String.valueOf turns each value into text, so "a" + 1 gives "a1" and a null operand
        // contributes "null".
        return new Variant(String.valueOf(leftVariant.getValue()) + String.valueOf(rightVariant.getValue()));
    }

    @Override
    public final String render() {
        String text;
        int i = counter + 19;
        phase = i % 128;
        // The parity of the updated counter picks one of two argument sets for decodeString; each
        // set is built from platform constants combined with fixed numbers.
        if ((i % 2 != 0 ? 1 : 0) != 0) {
            text = decodeString(
                (short) (ViewConfiguration.getScrollDefaultDelay() + 123),
                -1599511935 % (ViewConfiguration.getPressedStateDuration() / 31),
                TextUtils.getOffsetBefore("", 1) * 95,
                (byte) (ExpandableListView.getPackedPositionGroup(0L) + 119),
                -798940427 - ViewConfiguration.getDoubleTapTimeout() % 80
            );
        } else {
            text = decodeString(
                (short) (ViewConfiguration.getScrollDefaultDelay() >> 16),
                -1599511935 - (ViewConfiguration.getPressedStateDuration() >> 16),
                TextUtils.getOffsetBefore("", 0) - 22,
                (byte) (111 - ExpandableListView.getPackedPositionGroup(0L)),
                (ViewConfiguration.getDoubleTapTimeout() >> 16) - 798940427
            );
        }
        return text.intern();
    }

    // Builds the string by adding xor-masked table entries to the previous char.
    private static String decodeString(short key,
            int counterStart,
            int length,
            byte salt,
            int offsetArg) {
        synchronized (SharedState.lock) {
            StringBuilder decodedString = new StringBuilder();
            byte[] decodedBytes = byteTable;
            short[] decodedShorts = shortTable;
            int currentOffset = offset;
            // length is added to the static offset to get the number of chars; a sum of exactly -1
            // means the count is read from the table instead.
            int count = length + currentOffset;
            boolean readsLength = count == -1;

            if (readsLength) {
                if (decodedBytes != null) {
                    count = (byte) (decodedBytes[tableBase + offsetArg] + currentOffset);
                } else {
                    count = (short) (decodedShorts[tableBase + offsetArg] + currentOffset);
                }
            }

            if (count > 0) {
                // sizeValue is the first table index to read; the loop decrements it, so the table
                // is walked from this index toward lower indexes.
                SharedState.sizeValue = offsetArg + count - 2 + tableBase + (readsLength ? 1 : 0);
                SharedState.flagByte = salt;

                SharedState.bufferChar = (char) (counterStart + charBase);
                decodedString.append(SharedState.bufferChar);

                SharedState.separatorChar = SharedState.bufferChar;

                SharedState.frameCount = 1;
                while (SharedState.frameCount < count) {
                    if (decodedBytes != null) {
                        byte b = decodedBytes[SharedState.sizeValue--];
                        // Each entry is offset by key, xored with salt, then added to the previous
                        // char, so a change in one entry shifts every char after it.
                        SharedState.bufferChar = (char) (SharedState.separatorChar
                                + ((byte) (b + key) ^ SharedState.flagByte));
                    } else {
                        short s = decodedShorts[SharedState.sizeValue--];
                        SharedState.bufferChar = (char) (SharedState.separatorChar
                                + ((short) (s + key) ^ SharedState.flagByte));
                    }

                    decodedString.append(SharedState.bufferChar);

                    SharedState.separatorChar = SharedState.bufferChar;
                    SharedState.frameCount++;
                }
            }

            return decodedString.toString();
        }
    }
}
