/*
 * Exposes one target to scripts: a field read and written by reflection on its owner, or a
 * collection or map kept alongside that owner, each stored with the accessor it was reached from.
 * invokeMethod turns a script method name into one of nine operations by first switching on the
 * name's hash and then comparing with a name rebuilt by decrypt, so a hash match alone never
 * selects an operation. Reflection failures are swallowed: reads give null and writes leave the
 * field as it was. decrypt runs a 16-round block transform on pairs of ints under a lock, since
 * its working variables are static fields of BlockCipher.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Wraps a field, a collection or a map of an owner object so that scripts can reach it.
 *
 * @param <T> type.
 */
public final class FieldValue<T> extends BaseHandler implements ScriptMethodInvoker, Accessor<T> {

    private static int[] keySchedule = {};

    /**
     * Each constructor sets just one of field, collection and map; the other two stay null.
     */
    private Field field;
    private Object owner;
    /**
     * Returned by the getParent operation so scripts can walk back to the accessor this one was
     * reached from.
     */
    private Accessor parent;
    private Collection collection;
    private Map map;

    /**
     * @param field a field.
     * @param owner the owner of the field.
     */
    FieldValue(Field field, Object owner, Accessor parent) {
        this.field = field;
        this.owner = owner;
        this.parent = parent;
    }

    FieldValue(Collection collection, Object owner, Accessor parent) {
        this.collection = collection;
        this.owner = owner;
        this.parent = parent;
    }

    FieldValue(Map map, Object owner, Accessor parent) {
        this.map = map;
        this.owner = owner;
        this.parent = parent;
    }

    /**
     * @return The value of the field, or the owner when a collection or a map is wrapped.
     */
    @Override
    public final T get() {
        // For a collection or map the owner, not the wrapped container, is returned; with none of
        // the three set the result is null.
        if (!hasField()) {
            return hasCollection() || hasMap() ? (T) owner : null;
        }
        try {
            // An inaccessible field, an owner of the wrong type or a null owner for an instance
            // field all throw and end in null, so null does not prove the field holds null.
            return (T) field.get(owner);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * @param value change the value of the field.
     */
    private void set(T value) {
        if (!hasField()) {
            return;
        }
        try {
            field.set(owner, value);
        } catch (Exception ignored) {
            // a field that cannot be written is left unchanged
        }
    }

    @Override
    public final Field getField() {
        return field;
    }

    private boolean hasField() {
        return field != null;
    }

    private boolean hasCollection() {
        return collection != null;
    }

    private boolean hasMap() {
        return map != null;
    }

    private Collection getCollection() {
        return collection;
    }

    private Map getMap() {
        return map;
    }

    private Accessor getParent() {
        return parent;
    }

    @Override
    public final Object invokeMethod(String name, List<Object> args, ScriptContext context, ScopeMap scopeMap) {
        // the method name is matched by its hash first, then against the decoded name
        int method;
        switch (name.hashCode()) {
            case -2039060844:
                // Each case keeps method at -1 unless the full name also equals the decoded name,
                // so names that only share the hash fall through to the default branch.
                method = name.equals(decrypt(new int[]{}, 13 - View.resolveSizeAndState(0, 0, 0)).intern()) ? 5 : -1;
                break;
            case -1249356250:
                method = name.equals(decrypt(new int[]{}, 6 - KeyEvent.getDeadChar(0, 0)).intern()) ? 7 : -1;
                break;
            case 100472786:
                method = name.equals(decrypt(new int[]{},
                        5 - (ViewConfiguration.getMinimumFlingVelocity() >> 16)).intern()) ? 6 : -1;
                break;
            case 429960040:
                method = name.equals(decrypt(new int[]{},
                        12 - ExpandableListView.getPackedPositionType(0L)).intern()) ? 4 : -1;
                break;
            case 700591008:
                method = name.equals(decrypt(new int[]{},
                        8 - android.os.Process.getGidForName("")).intern()) ? 8 : -1;
                break;
            case 1406685743:
                method = name.equals(decrypt(new int[]{}, TextUtils.getOffsetAfter("", 0) + 8).intern()) ? 1 : -1;
                break;
            case 1953253188: {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                method = name.equals(decrypt(new int[]{},
                        9 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)).intern()) ? 3 : -1;
                break;
            }
            case 1967798203:
                method = name.equals(decrypt(new int[]{}, 8 - TextUtils.getTrimmedLength("")).intern()) ? 0 : -1;
                break;
            case 2058833392:
                method = name.equals(decrypt(new int[]{},
                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 7).intern()) ? 2 : -1;
                break;
            default:
                method = -1;
                break;
        }
        // Operation numbers: 0 read, 1 write, 2 and 3 field presence and field, 4 and 5
        // collection, 6 and 7 map, 8 parent.
        switch (method) {
            case 0:
                return this.get();
            case 1:
                // The write takes the first script argument and, after the break, returns null
                // just as an unknown name does.
                this.set((T) getArg(args, 0, Object.class));
                break;
            case 2:
                return this.hasField();
            case 3:
                return this.getField();
            case 4:
                return this.hasCollection();
            case 5:
                return this.getCollection();
            case 6:
                return this.hasMap();
            case 7:
                return this.getMap();
            case 8:
                return this.getParent();
            default:
                break;
        }
        return null;
    }

    /**
     * Decodes an obfuscated string of the given length.
     */
    private static String decrypt(int[] data, int length) {
        // Null or empty input gives an empty result before the lock is taken.
        if (data == null || data.length == 0) return "";
        String result;
        // The lock is required because index, left and right are static fields of BlockCipher
        // shared by every caller.
        synchronized (BlockCipher.lock) {
            char[] block = new char[4];
            char[] chars = new char[data.length << 1];
            // The key schedule is cloned so reversing it in place never alters the static table;
            // it must hold at least 18 entries, since keys[16] and keys[17] are read.
            int[] keys = keySchedule.clone();
            BlockCipher.index = 0;
            // Each pass consumes two ints and emits four chars, so data must have even length:
            // with index 0 chars 0 to 3 are written, with index 2 chars 4 to 7.
            while (BlockCipher.index < data.length) {
                block[0] = (char) (data[BlockCipher.index] >> 16);
                block[1] = (char) data[BlockCipher.index];
                block[2] = (char) (data[BlockCipher.index + 1] >> 16);
                block[3] = (char) data[BlockCipher.index + 1];
                BlockCipher.left = (block[0] << 16) + block[1];
                BlockCipher.right = (block[2] << 16) + block[3];
                BlockCipher.reverse(keys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with the round key, mixes it into the right
                    // half and swaps the halves.
                    BlockCipher.right = BlockCipher.mix(BlockCipher.left ^= keys[round]) ^ BlockCipher.right;
                    int temp = BlockCipher.left;
                    BlockCipher.left = BlockCipher.right;
                    BlockCipher.right = temp;
                }
                // The swap of the last round is undone here before the final two keys are applied
                // to the halves.
                int temp = BlockCipher.left;
                BlockCipher.left = BlockCipher.right;
                BlockCipher.right = temp;
                BlockCipher.right = temp ^ keys[16];
                BlockCipher.left ^= keys[17];
                block[0] = (char) (BlockCipher.left >>> 16);
                block[1] = (char) BlockCipher.left;
                block[2] = (char) (BlockCipher.right >>> 16);
                block[3] = (char) BlockCipher.right;
                BlockCipher.reverse(keys);
                chars[BlockCipher.index << 1] = block[0];
                chars[(BlockCipher.index << 1) + 1] = block[1];
                chars[(BlockCipher.index << 1) + 2] = block[2];
                chars[(BlockCipher.index << 1) + 3] = block[3];
                BlockCipher.index += 2;
            }
            // Only the first length chars are kept, so length must not exceed twice data.length;
            // chars beyond it are dropped.
            result = new String(chars, 0, length);
        }
        return result;
    }
}
