package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Element access left[right] on a JSONObject, JSONArray, Map, List or array.
 */
public final class JsonPathExpression extends BinaryNode {

  // Counters that drive the opaque branch conditions below.
  private static int counter;
  private static int state = 1;
  private static char[] cipherChars = {};

  public JsonPathExpression(HandlerChain left, HandlerChain right, Token token) {
    super(left, right, token);
  }

  @Override public final Variant handle(ScopeMap scope, BridgeContext context) {
    int i = counter + 53;
    state = i % 128;
    Variant key = getRight().resolve(scope, context);
    Variant result;
    boolean fromJsonObject;
    try {
      Object leftValue = getLeft().resolve(scope, context).getValue();
      boolean isJsonObject = leftValue instanceof JSONObject;
      if ((i % 2 == 0 ? 34 : 42) == 34) {
        ((JsonPathExpression) null).superHashCode();
      }
      if (isJsonObject) {
        result = new Variant(((JSONObject) leftValue).opt((String) key.getValue()));
        fromJsonObject = true;
      } else if (leftValue instanceof JSONArray) {
        return new Variant(((JSONArray) leftValue).opt(key.asNumber().intValue()));
      } else if (leftValue instanceof Map) {
        return new Variant(((Map) leftValue).get(key.getValue()));
      } else if (leftValue instanceof List) {
        return new Variant(((List) leftValue).get(key.asNumber().intValue()));
      } else if (!leftValue.getClass().isArray()) {
        StringBuilder sb = new StringBuilder();
        sb.append(decodeStatic(new int[0], "", true).intern());
        sb.append(this);
        sb.append(getDescription());
        sb.append(decodeStatic(new int[0], "", false).intern());
        sb.append(leftValue);
        ErrorLogger.logError(context.getTag(), sb.toString(), null);
        return new Variant(null);
      } else {
        result = new Variant(((Object[]) leftValue)[
            key.asNumber().intValue()]);
        fromJsonObject = false;
      }
    } catch (Exception e) {
      ErrorLogger.logError(context.getTag(),
              new StringBuilder().append(decodeStatic(new int[0], "", true).intern()).append(this).append(getDescription()).toString(), e);
      return new Variant(null);
    }
    if (fromJsonObject) {
      int i2 = counter + 61;
      state = i2 % 128;
      if ((i2 % 2 == 0 ? 27 : 38) != 38) {
        ((JsonPathExpression) null).superHashCode();
      }
      return result;
    }
    int i3 = counter + 47;
    state = i3 % 128;
    int i4 = i3 % 2;
    return result;
  }

  // Decodes an obfuscated string from the cipher characters using the given offsets and flags.
  private static String decodeStatic(int[] startAndTotalAndDiffAndInitialCharAmount, String string, boolean rtl) {
    if (startAndTotalAndDiffAndInitialCharAmount == null || startAndTotalAndDiffAndInitialCharAmount.length == 0) return "";
    try {
      byte[] charactersToShift;
      if (string != null) {
        charactersToShift = string.getBytes("");
      } else {
        charactersToShift = null;
      }

      String result;
      synchronized (ArrayDecodeState.lock) {
        char[] totalCharArray;
        char[] diffArray;
        char[] decodeQueue;

        int startIndexOfCharArray = startAndTotalAndDiffAndInitialCharAmount[0];

        int totalCharAmount = startAndTotalAndDiffAndInitialCharAmount[1];

        int diffAmount = startAndTotalAndDiffAndInitialCharAmount[2];

        int initialCharAmount = startAndTotalAndDiffAndInitialCharAmount[3];

        totalCharArray = cipherChars;

        decodeQueue = new char[totalCharAmount];
        System.arraycopy(totalCharArray, startIndexOfCharArray, decodeQueue, 0, totalCharAmount);
        char[] diffArray2;

        if (charactersToShift != null) {
          diffArray2 = new char[totalCharAmount];

          ArrayDecodeState.index = 0;

          char previous = '\u0000';

          while (ArrayDecodeState.index < totalCharAmount) {
            if (charactersToShift[ArrayDecodeState.index] == 1) {
              diffArray2[ArrayDecodeState.index] = (char) ((((decodeQueue[ArrayDecodeState.index]) << 1) + 1) - previous);
            } else {
              diffArray2[ArrayDecodeState.index] = (char) (((decodeQueue[ArrayDecodeState.index]) << 1) - previous);
            }
            previous = diffArray2[ArrayDecodeState.index];

            ArrayDecodeState.index++;
          }

        } else {
          diffArray2 = decodeQueue;
        }

        if (initialCharAmount > 0) {
          diffArray = new char[totalCharAmount];
          System.arraycopy(diffArray2, 0, diffArray, 0, totalCharAmount);
          System.arraycopy(diffArray, 0, diffArray2, totalCharAmount - initialCharAmount, initialCharAmount);
          System.arraycopy(diffArray, initialCharAmount, diffArray2, 0, totalCharAmount - initialCharAmount);
        }

        char[] decodeQueue2;

        if (rtl) {

          decodeQueue2 = new char[totalCharAmount];
          ArrayDecodeState.index = 0;

          while (ArrayDecodeState.index < totalCharAmount) {
            decodeQueue2[ArrayDecodeState.index] = diffArray2[(totalCharAmount - ArrayDecodeState.index) - 1];
            ArrayDecodeState.index++;
          }
        } else {
          decodeQueue2 = diffArray2;
        }
        if (diffAmount > 0) {
          diffArray = decodeQueue2;

          ArrayDecodeState.index = 0;

          while (ArrayDecodeState.index < totalCharAmount) {
            diffArray[ArrayDecodeState.index] = (char) ((diffArray[ArrayDecodeState.index]) - (startAndTotalAndDiffAndInitialCharAmount[2]));
            ArrayDecodeState.index++;
          }
        }
        result = new String(decodeQueue2);
      }
      return result;
    } catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Called on a null receiver so the opaque branches fail with a NullPointerException.
  private int superHashCode() {
    return super.hashCode();
  }
}
