package com.ironsource.adqualitysdk.sdk.util;

/**
 * A variable reference: gives the value of the variable of its name in the scope.
 */
public final class StringExpression extends HandlerChain {

  // Counters that drive the opaque branch conditions below.
  private static int counter;
  private static int state = 1;
  private static char[] cipherChars = {};

  private String name;

  public StringExpression(String name, Token token) {
    super(token);
    this.name = StringPool.intern(name);
  }

  public final String getName() {
    int i = counter + 71;
    state = i % 128;
    String result;
    if ((i % 2 == 0 ? 30 : 0) != 30) {
      result = this.name;
    } else {
      result = this.name;
      try {
        ((StringExpression) null).superHashCode();
      } catch (Throwable th) {
        throw th;
      }
    }
    int i2 = counter + 75;
    state = i2 % 128;
    if ((i2 % 2 == 0 ? 0 : 1) != 0) {
      return result;
    }
    try {
      int i3 = 79 / 0;
      return result;
    } catch (Throwable th) {
      throw th;
    }
  }

  @Override public final Variant handle(ScopeMap scope, BridgeContext context) {
    Variant variant;
    try {
      variant = new Variant(scope.lookup(getName()));
    } catch (Exception e) {
      StringBuilder sb = new StringBuilder();
      sb.append(decodeStatic(new int[0], "", true).intern());
      sb.append(this);
      sb.append(getDescription());
      ErrorLogger.logError(context.getTag(), sb.toString(), e);
      return new Variant(null);
    }
    int i = state + 23;
    counter = i % 128;
    int i2 = i % 2;
    return variant;
  }

  @Override public final String toString() {
    int i = state + 47;
    counter = i % 128;
    String result;
    if ((i % 2 != 0 ? 0 : 1) != 0) {
      result = getName();
    } else {
      result = getName();
      try {
        int i2 = 40 / 0;
      } catch (Throwable th) {
        throw th;
      }
    }
    return result;
  }

  @Override public final boolean equals(Object obj) {
    int i = state + 33;
    counter = i % 128;
    if (i % 2 != 0) {
      int same;
      try {
        int length = ((Object[]) null).length;
        same = this == obj ? 1 : 0;
      } catch (Throwable th) {
        throw th;
      }
      if (same != 0) {
        return true;
      }
    } else if ((this == obj ? 93 : 74) == 93) {
      return true;
    }
    if (obj != null && getClass() == obj.getClass()) {
      StringExpression other = (StringExpression) obj;
      return this.name.equals(other.name);
    }
    int i3 = state + 29;
    counter = i3 % 128;
    if (i3 % 2 != 0) {
      try {
        int length = ((Object[]) null).length;
        return false;
      } catch (Throwable th) {
        throw th;
      }
    }
    return false;
  }

  @Override
  public final int hashCode() {
    int i = state + 65;
    counter = i % 128;
    int branch = i % 2 != 0 ? 93 : 40;
    int flag = 1;
    if (branch != 40) {
      String current = this.name;
      try {
        int i2 = 46 / 0;
      } catch (Throwable th) {
        throw th;
      }
      if (current != null) {
        return this.name.hashCode();
      }
    } else if ((this.name != null ? 1 : 0) != 0) {
      return this.name.hashCode();
    }
    int i3 = counter + 83;
    state = i3 % 128;
    if ((i3 % 2 != 0 ? 0 : flag) != 0) {
      try {
        int length = ((Object[]) null).length;
        return 0;
      } catch (Throwable th) {
        throw th;
      }
    }
    return 0;
  }

  // Decodes an obfuscated string from the cipher characters using the given offsets and flags.
  private static String decodeStatic(
          int[] startAndTotalAndDiffAndInitialCharAmount, String string, boolean rtl) {
    if (startAndTotalAndDiffAndInitialCharAmount == null || startAndTotalAndDiffAndInitialCharAmount.length == 0) return "";
    try {
      byte[] charactersToShift;
      if (string != null) {
        charactersToShift = string.getBytes("ISO-8859-1");
      } else {
        charactersToShift = null;
      }
      String result;
      synchronized (ArrayDecodeState.lock) {
        char[] decodeQueue;
        char[] diffArray;
        char[] diffArray2;
        char[] decodeQueue2;
        int startIndexOfCharArray = startAndTotalAndDiffAndInitialCharAmount[0];
        int totalCharAmount = startAndTotalAndDiffAndInitialCharAmount[1];
        int diffAmount = startAndTotalAndDiffAndInitialCharAmount[2];
        int initialCharAmount = startAndTotalAndDiffAndInitialCharAmount[3];
        decodeQueue = cipherChars;

        decodeQueue2 = new char[totalCharAmount];
        System.arraycopy(decodeQueue, startIndexOfCharArray, decodeQueue2, 0, totalCharAmount);
        if (charactersToShift != null) {
          diffArray2 = new char[totalCharAmount];

          ArrayDecodeState.index = 0;

          char previous = '\u0000';

          while (ArrayDecodeState.index < totalCharAmount) {
            if (charactersToShift[ArrayDecodeState.index] == 1) {
              diffArray2[ArrayDecodeState.index] = (char) ((((decodeQueue2[ArrayDecodeState.index]) << 1) + 1) - previous);
            } else {
              diffArray2[ArrayDecodeState.index] = (char) (((decodeQueue2[ArrayDecodeState.index]) << 1) - previous);
            }
            previous = diffArray2[ArrayDecodeState.index];

            ArrayDecodeState.index++;
          }

        } else {
          diffArray2 = decodeQueue2;
        }

        if (initialCharAmount > 0) {
          diffArray = new char[totalCharAmount];
          System.arraycopy(diffArray2, 0, diffArray, 0, totalCharAmount);
          System.arraycopy(diffArray, 0, diffArray2, totalCharAmount - initialCharAmount, initialCharAmount);
          System.arraycopy(diffArray, initialCharAmount, diffArray2, 0, totalCharAmount - initialCharAmount);
        }
        char[] decodeQueue3;
        if (rtl) {
          decodeQueue = diffArray2;
          decodeQueue3 = new char[totalCharAmount];

          ArrayDecodeState.index = 0;

          while (ArrayDecodeState.index < totalCharAmount) {
            decodeQueue3[ArrayDecodeState.index] = decodeQueue[(totalCharAmount - ArrayDecodeState.index) - 1];
            ArrayDecodeState.index++;
          }
        } else {
          decodeQueue3 = diffArray2;
        }
        if (diffAmount > 0) {
          diffArray = decodeQueue3;

          ArrayDecodeState.index = 0;
          while (ArrayDecodeState.index < totalCharAmount) {
            diffArray[ArrayDecodeState.index] = (char) ((diffArray[ArrayDecodeState.index]) - (startAndTotalAndDiffAndInitialCharAmount[2]));
            ArrayDecodeState.index++;
          }
        }
        result = new String(decodeQueue3);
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
