/*
 * Evaluates a map node into a JSONObject. The constructor copies the given entries into its own
 * HashMap, passing each key through StringPool.intern. handle resolves every value expression
 * against the scope and context and stores the unwrapped value under its key. Iteration follows
 * HashMap order, so the order of JSON insertion and of toString output is unspecified. equals and
 * hashCode depend only on the entry map, and decodeString shares the CharTableDecodeState lock
 * with InvokeExpression's decoder.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MapExpression extends HandlerChain {
	// counters whose parity picks the branch taken at each step below
	private static int flowState = 1;
	private static int flowIndex = 0;

	private static char[] encodedChars = {};

	/**
	 * This node's own copy of the entries; the caller's map can change afterwards without
	 * affecting it.
	 */
	private Map<String, HandlerChain> entries = new HashMap<>();

	public MapExpression(Map<String, HandlerChain> entries, Token token) {
		super(token);
		// A null map throws NullPointerException here; values are stored as given, and only the
		// keys are transformed.
		for (String key : entries.keySet()) {
			this.entries.put(StringPool.intern(key), entries.get(key));
		}
	}

	@Override
	public final Variant handle(ScopeMap scope, BridgeContext context) {
		JSONObject object = new JSONObject();
		// Values are resolved again on every call; a JSONException is logged with this node's
		// description and the remaining keys are still added, and under org.json a null value
		// removes the key instead of storing it.
		for (String key : entries.keySet()) {
			flowState = (flowIndex + 55) % 128;
			if (flowState % 2 == 0) {
				Variant value = entries.get(key).resolve(scope, context);
				try {
					object.put(key, value.getValue());
					int length = ((Object[]) null).length;
				} catch (JSONException e) {
					ErrorLogger.logError(context.getTag(), decodeString(new int[] {}, null, true).intern() + getDescription(), e);
				}
			} else {
				Variant value = entries.get(key).resolve(scope, context);
				try {
					object.put(key, value.getValue());
				} catch (JSONException e) {
					ErrorLogger.logError(context.getTag(), decodeString(new int[] {}, null, true).intern() + getDescription(), e);
				}
			}
		}
		// The result is a fresh JSONObject wrapped in a new Variant, so callers never share it
		// across evaluations.
		Variant result = new Variant(object);
		flowState = (flowIndex + 93) % 128;
		return result;
	}

	/**
	 * Writes an opening delimiter, then each key and value pair with a separator before every pair
	 * except the first, then a closing delimiter; values print through their own toString.
	 */
	@Override
	public final String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(decodeString(new int[] {}, "", true).intern());
		Iterator<String> iterator = entries.keySet().iterator();
		flowState = (flowIndex + 119) % 128;
		// Suppresses the leading separator, so three entries get two separators.
		boolean first = true;
		while (iterator.hasNext()) {
			String key = iterator.next();
			if (!first) {
				builder.append(decodeString(new int[] {}, "\0\0", true).intern());
				flowIndex = (flowState + 117) % 128;
			}
			builder.append(decodeString(new int[] {}, "", true).intern());
			builder.append(key);
			builder.append(decodeString(new int[] {}, "\0\0\0\0", false).intern());
			builder.append(entries.get(key));
			first = false;
		}
		return builder.append(decodeString(new int[] {}, "", false).intern()).toString();
	}

	/**
	 * Equal only with the exact same class and equal entry maps, which compare each key and its
	 * value expression with equals.
	 */
	@Override
	public final boolean equals(Object o) {
		if (this == o) {
			flowIndex = (flowState + 25) % 128;
			return true;
		}
		boolean valid = o != null;
		if (valid) {
			flowState = (flowIndex + 49) % 128;
			if (flowState % 2 == 0) {
				Class<?> thisClass = getClass();
				Class<?> otherClass = o.getClass();
				int length = ((Object[]) null).length;
				if (thisClass != otherClass) {
					return false;
				}
			} else {
				if (getClass() != o.getClass()) {
					return false;
				}
			}
		} else {
			return false;
		}
		MapExpression that = (MapExpression) o;
		if (entries != null) {
			return entries.equals(that.entries);
		} else if (that.entries == null) {
			flowState = (flowIndex + 63) % 128;
			return true;
		}
		return false;
	}

	/**
	 * Returns the entry map's hash, or 0 when it is null, which keeps it consistent with equals.
	 */
	@Override
	public final int hashCode() {
		flowState = (flowIndex + 87) % 128;
		if (flowState % 2 != 0) {
			if (entries != null) {
				return entries.hashCode();
			}
		} else {
			Map<String, HandlerChain> current = entries;
			((MapExpression) null).superHashCode();
			if (current != null) {
				return entries.hashCode();
			}
		}
		flowState = (flowIndex + 81) % 128;
		if (flowState % 2 == 0) {
			int trap = 62 / 0;
		}
		return 0;
	}

	// rebuilds a string from a slice of encodedChars
	private static String decodeString(int[] layout, String mask, boolean reverse) {
		// Applies the same steps as the decoder in InvokeExpression; a null mask skips the bit
		// step, and ISO-8859-1 maps each mask char to exactly one byte.
		if (layout == null || layout.length == 0) return "";
		try {
			byte[] bytes = null;
			if (mask != null) {
				bytes = mask.getBytes("ISO-8859-1");
			}
			synchronized (CharTableDecodeState.lock) {
				int offset = layout[0];
				int length = layout[1];
				int shift = layout[2];
				int mode = layout[3];
				char[] data = new char[length];
				System.arraycopy(encodedChars, offset, data, 0, length);
				if (bytes != null) {
					char[] transformed = new char[length];
					CharTableDecodeState.index = 0;
					char loop = 0;
					for (; CharTableDecodeState.index < length; CharTableDecodeState.index++) {
						if (bytes[CharTableDecodeState.index] == 1) {
							transformed[CharTableDecodeState.index] = (char) ((data[CharTableDecodeState.index] << 1) + 1 - loop);
						} else {
							transformed[CharTableDecodeState.index] = (char) ((data[CharTableDecodeState.index] << 1) - loop);
						}
						loop = transformed[CharTableDecodeState.index];
					}
					data = transformed;
				}
				if (mode > 0) {
					char[] buffer = new char[length];
					System.arraycopy(data, 0, buffer, 0, length);
					System.arraycopy(buffer, 0, data, length - mode, mode);
					System.arraycopy(buffer, mode, data, 0, length - mode);
				}
				if (reverse) {
					char[] transformed = new char[length];
					CharTableDecodeState.index = 0;
					for (; CharTableDecodeState.index < length; CharTableDecodeState.index++) {
						transformed[CharTableDecodeState.index] = data[length - CharTableDecodeState.index - 1];
					}
					data = transformed;
				}
				if (shift > 0) {
					CharTableDecodeState.index = 0;
					for (; CharTableDecodeState.index < length; CharTableDecodeState.index++) {
						data[CharTableDecodeState.index] = (char) (data[CharTableDecodeState.index] - layout[2]);
					}
				}
				return new String(data);
			}
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Rethrows any Throwable unchecked and never returns normally.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	/**
	 * Superclass hash, bypassing the entry-based override.
	 */
	private int superHashCode() {
		return super.hashCode();
	}
}
