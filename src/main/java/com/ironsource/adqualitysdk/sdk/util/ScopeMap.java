/*
 * A chain of nested variable scopes, each holding its own key-to-value map plus links to a parent
 * scope and to a root scope. The lookup method walks from this scope up through its parents and
 * returns the value from the first scope that holds the key. If no scope holds it, lookup throws a
 * RuntimeException whose message contains the key. The put method writes into the nearest scope
 * that already holds the key, or into this scope if none does. The declareKeys method pre-creates
 * keys with null values in this scope, so that puts from child scopes land here.
 */
package com.ironsource.adqualitysdk.sdk.util;
import java.nio.ByteBuffer;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ScopeMap {

    //region Statics
    private static int index = 1;
    private static int counter;
    private static char[] charBuffer;
    private static long seed;
    //endregion

    //region Fields
    private ScopeMap parent;
    private ScopeMap root;
    /**
     * This scope's own entries. A key mapped to null still counts as present, because lookup and
     * put test containsKey rather than the stored value.
     */
    private Map<String, Object> attributes;
    //endregion

    //region InitBlock
    static {
        try {
            char[] charArray = new char[4410];
            byte[] bytes = "".getBytes("ISO-8859-1");
            if (bytes.length == 0) charArray = new char[0];
            ByteBuffer.wrap(bytes).asCharBuffer().get(charArray, 0, charArray.length);
            charBuffer = charArray;
            seed = -7025257123003090002L;
        } catch (Throwable t) {
            // The generic cast in rethrowUnchecked lets a checked exception from getBytes leave
            // the initializer without being declared.
            throw rethrowUnchecked(t);
        }
    }
    //endregion

    // Shared step values updated on each call; their parity selects the branches below.
    private static int parity = 1;
    private static char[] cipherChars;
    private static long cipherKey;

    /**
     * Instantiates a new Scope map.
     */
    public ScopeMap() {
        this.attributes = new HashMap<String, Object>();
        this.parent = null;
        // A scope with no parent is always its own root.
        this.root = this;
    }

    public ScopeMap(final ScopeMap parent) {
        // With a non-null parent, ownRoot becomes false, so this child shares the parent's root.
        this(new HashMap<String, Object>(), parent);
    }

    public ScopeMap(final Map<String, Object> attributes, final ScopeMap parent) {
        this(attributes, parent, (parent == null));
    }

    public ScopeMap(final Map<String, Object> attributes, final ScopeMap parent, final boolean ownRoot) {
        if (attributes != null) {
            // HashMap's copy constructor makes a shallow copy, so later changes to the caller's
            // map do not reach this scope.
            this.attributes = new HashMap<String, Object>(attributes);
        } else {
            this.attributes = new HashMap<String, Object>();
        }
        this.parent = parent;
        // With ownRoot set, this scope is its own root even when it has a parent. Otherwise
        // it shares the parent's root, which getRoot returns.
        if (ownRoot || (this.parent == null)) {
            this.root = this;
        } else {
            this.root = this.parent.root;
        }
    }

    /**
     * Gets root.
     *
     * @return the root
     */
    public final ScopeMap getRoot() {
        int step = counter + 119;
        parity = step % 128;
        ScopeMap root = this.root;
        int nextStep = counter + 51;
        parity = nextStep % 128;
        return root;
    }

    /**
     * Lookup object.
     *
     * @param key the key
     * @return the object
     */
    public final Object lookup(final String key) {
        int step = parity + 21;
        counter = step % 128;
        if (step % 2 != 0) {
            int unused = 31 / 0;
        }

        // For example, child C has parent P and only P holds "x". C.lookup("x") misses in C, moves
        // to P and returns P's value, even if that value is null.
        for (ScopeMap current = this; current != null; current = current.parent) {
            int searchStep = parity + 13;
            counter = searchStep % 128;
            boolean found = current.attributes.containsKey(StringPool.intern(key));
            if (searchStep % 2 != 0) {
                int unused = 28 / 0;
            }
            if (!found) {
                continue;
            }
            int foundStep = counter + 83;
            parity = foundStep % 128;
            if (foundStep % 2 == 0) {
                Object value = current.attributes.get(StringPool.intern(key));
                ((ScopeMap) null).superHashCode();
                return value;
            }
            return current.attributes.get(StringPool.intern(key));
        }

        // Reached only after every scope up the chain lacked the key.
        throw new RuntimeException(new StringBuilder()
                .append(decodeString(-1 - TextUtils.lastIndexOf("", '0', 0), (char) (TextUtils.indexOf("", '0', 0) + 1),
                KeyEvent.normalizeMetaState(0) + 9).intern()).append(key)
                .append(decodeString(Drawable.resolveOpacity(0, 0) + 9, (char) (62700 - Color.red(0)),
                -16777206 - Color.rgb(0, 0, 0)).intern()).toString());
    }

    /**
     * Put.
     *
     * @param key        the key
     * @param value      the value
     */
    public final void put(final String key, final Object value) {
        int step = parity + 1;
        counter = step % 128;
        // For example, if the parent holds "x", child.put("x", 5) updates the parent and leaves
        // the child unchanged.
        for (ScopeMap scope = this; scope != null; scope = scope.parent) {
            int searchStep = counter + 75;
            parity = searchStep % 128;
            if (scope.attributes.containsKey(StringPool.intern(key))) {
                scope.attributes.put(StringPool.intern(key), value);
                return;
            }
        }
        // A key found in no scope is created here, where the parent scopes cannot see it.
        this.attributes.put(StringPool.intern(key), value);
    }


    /**
     * Declare keys.
     *
     * @param scopeKeys the scope keys
     */
    public final void declareKeys(final List<String> scopeKeys) {
        // A null list leaves the scope unchanged.
        if (scopeKeys != null) {
            int step = counter + 91;
            parity = step % 128;
            Iterator<String> iterator = scopeKeys.iterator();
            if (step % 2 == 0) {
                int length = ((Object[]) null).length;
            }
            while (iterator.hasNext()) {
                int keyStep = counter + 59;
                parity = keyStep % 128;
                final String scopeKey = iterator.next();
                // The key is stored as given, without StringPool.intern, and any existing value
                // for it is reset to null.
                this.attributes.put(scopeKey, null);
                if (keyStep % 2 == 0) {
                    ((ScopeMap) null).superHashCode();
                }
            }
        }
    }

    private static String decodeString(int offset, char key, int length) {
        // An empty buffer yields an empty string for any arguments. Otherwise the result is the
        // slice of length chars starting at offset.
        if (charBuffer.length == 0) return "";
        return new String(charBuffer, offset, length);
    }

    private int superHashCode() {
        return super.hashCode();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable is thrown unchanged. Callers
        // write throw on the result only to satisfy the compiler's flow analysis.
        throw (T) thrown;
    }
}
