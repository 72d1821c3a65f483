/*
 * Gives the script's continue statement its value and text. resolve ignores the scope map and
 * context, and on each call it builds a new null Variant and flags it with requestContinue.
 * toString gets its text from decodeShuffled, which rebuilds characters from a slice of keyTable.
 * The static counters stateIndex and stateSeed move on each call, and their parity chooses a path.
 */
package com.ironsource.adqualitysdk.sdk.util;

/**
 * The script's continue statement: gives a null value marked as a continue, which moves a loop on
 * to its update step.
 */
public final class EmptyHandler extends ScriptStatement {
    @Override
    public Variant resolve(ScopeMap argumentScopeMap, BridgeContext context) {
        // A new Variant on each call keeps the continue flag from leaking into a value another
        // statement holds.
        Variant variant = new Variant(null);
        variant.requestContinue();
        int state = stateSeed + 47;
        stateIndex = state % 128;
        if (state % 2 == 0) {
            int length = ((Object[]) null).length;
        }
        return variant;
    }

    @Override
    public String toString() {
        int state = stateIndex + 79;
        stateSeed = state % 128;
        final String result = decodeShuffled(new int[]{}, "", true).intern();
        int next = stateSeed + 47;
        stateIndex = next % 128;
        if (next % 2 != 0) {
            return result;
        }
        ((EmptyHandler) null).superHashCode();
        return result;
    }

    private static final char[] keyTable = {};
    // Parity counters driving the opaque branches above
    private static int stateIndex = 1;
    private static int stateSeed;

    /**
     * indices[0..3] are start, count, offset and shift. Returns "" when indices is null or empty.
     * The method copies count characters of keyTable from start, optionally unfolds them against
     * the bit bytes of in, rotates left by shift, optionally reverses, and finally subtracts
     * offset from every character.
     */
    private static String decodeShuffled(int[] indices, String in, boolean reverse) {
        if (indices == null || indices.length == 0) return "";
        try {
            // ISO-8859-1 turns each character into exactly one byte, so bits lines up index for
            // index with the selected characters. bits needs at least count entries.
            final byte[] bits = in != null ? in.getBytes("ISO-8859-1") : null;
            // ArrayDecodeState.index is a shared static loop counter, so the whole decode runs
            // under its lock.
            synchronized (ArrayDecodeState.lock) {
                final int start = indices[0];
                final int count = indices[1];
                final int offset = indices[2];
                final int shift = indices[3];
                final char[] table = keyTable;
                final char[] selected = new char[count];
                System.arraycopy(table, start, selected, 0, count);
                final char[] processed;
                if (bits != null) {
                    processed = new char[count];
                    ArrayDecodeState.index = 0;
                    char previous = '\0';
                    while (ArrayDecodeState.index < count) {
                        if ((bits[ArrayDecodeState.index] == 1)) {
                            // Each output character is twice the selected one, plus 1 when its bit
                            // byte is 1, minus the previous output. For example, selected 10 with
                            // bit 1 and previous 0 gives 21, and then selected 15 with bit 0 gives
                            // 30 - 21 = 9.
                            processed[ArrayDecodeState.index] = (char) ((selected[ArrayDecodeState.index] << 1) + 1 - previous);
                        } else {
                            processed[ArrayDecodeState.index] = (char) ((selected[ArrayDecodeState.index] << 1) - previous);
                        }
                        previous = processed[ArrayDecodeState.index];
                        ArrayDecodeState.index++;
                    }
                } else {
                    processed = selected;
                }
                if ((shift > 0)) {
                    final char[] processed2 = new char[count];
                    System.arraycopy(processed, 0, processed2, 0, count);
                    // Rotates left by shift. For example, count 5 and shift 2 turn a,b,c,d,e into
                    // c,d,e,a,b.
                    final int split = count - shift;
                    System.arraycopy(processed2, 0, processed, split, shift);
                    System.arraycopy(processed2, shift, processed, 0, split);
                }
                final char[] processed3;
                if ((reverse)) {
                    processed3 = new char[count];
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < count) {
                        processed3[ArrayDecodeState.index] = processed[count - ArrayDecodeState.index - 1];
                        ArrayDecodeState.index++;
                    }
                } else {
                    processed3 = processed;
                }
                if ((offset > 0)) {
                    ArrayDecodeState.index = 0;
                    while (ArrayDecodeState.index < count) {
                        processed3[ArrayDecodeState.index] = (char) (processed3[ArrayDecodeState.index] - indices[2]);
                        ArrayDecodeState.index++;
                    }
                }
                return new String(processed3);
            }
        } catch (Throwable thrown) {
            // Any failure, such as UnsupportedEncodingException from getBytes or an out-of-range
            // copy, leaves as the original Throwable. The throw keyword only satisfies the
            // compiler, because sneakyThrow never returns.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and the cast is erased, so the
        // checked exception passes through without being declared or wrapped.
        throw (T) thrown;
    }

    /**
     * Calls the parent's hashCode directly.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
