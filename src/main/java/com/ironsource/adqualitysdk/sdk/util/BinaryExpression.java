package com.ironsource.adqualitysdk.sdk.util;

import android.os.Process;
import android.text.TextUtils;
import android.view.ViewConfiguration;

public abstract class BinaryExpression extends HandlerChain {

  // Counters that drive the opaque branch conditions below.
  private static int state = 1;
  private static int counter;
  private static char cipherSize = '\u0001';
  private static char[] cipherAlphabet = {' '};

  private HandlerChain left;
  private HandlerChain right;

  public BinaryExpression(HandlerChain left, HandlerChain right, Token token) {
    super(token);
    this.left = left;
    this.right = right;
  }

  public final HandlerChain getLeft() {
    int i = counter + 117;
    state = i % 128;
    HandlerChain handlerChain;
    if ((i % 2 == 0 ? 1 : 0) != 1) {
      handlerChain = this.left;
    } else {
      handlerChain = this.left;
      try {
        int length = ((Object[]) null).length;
      } catch (Throwable th) {
        throw th;
      }
    }
    return handlerChain;
  }

  public final HandlerChain getRight() {
    int i = counter + 11;
    state = i % 128;
    HandlerChain handlerChain;
    if ((i % 2 == 0 ? 28 : 91) != 28) {
      handlerChain = this.right;
    } else {
      handlerChain = this.right;
      try {
        ((BinaryExpression) null).superHashCode();
      } catch (Throwable th) {
        throw th;
      }
    }
    return handlerChain;
  }

  public abstract String render();

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append(this.left);
    sb.append(decode("}", 1 - TextUtils.indexOf("", "", 0), (byte) (93 - TextUtils.indexOf("", ""))).intern());
    sb.append(render());
    sb.append(decode("}", 1 - (Process.myPid() >> 22), (byte) (93 - (ViewConfiguration.getWindowTouchSlop() >> 8))).intern());
    sb.append(this.right);
    String result = sb.toString();
    int i = counter + 15;
    state = i % 128;
    if ((i % 2 == 0 ? 27 : 16) != 16) {
      try {
        int i2 = 72 / 0;
        return result;
      } catch (Throwable th) {
        throw th;
      }
    }
    return result;
  }

  @Override public boolean equals(Object obj) {
    boolean z = true;
    if ((this == obj ? 24 : 91) != 91) {
      return true;
    }
    if ((obj != null ? 38 : 13) != 13) {
      int i = counter + 77;
      state = i % 128;
      if ((i % 2 == 0 ? 39 : 51) != 51) {
        Class<?> ownClass = getClass();
        Class<?> otherClass = obj.getClass();
        try {
          int length = ((Object[]) null).length;
        } catch (Throwable th) {
          throw th;
        }
        if (ownClass != otherClass) {
          return false;
        }
      } else if (getClass() != obj.getClass()) {
        return false;
      }
      BinaryExpression other = (BinaryExpression) obj;
      HandlerChain node = this.left;
      if (node != null ? !node.equals(other.left) : (other.left != null ? 3 : 48) != 48) {
        return false;
      }
      HandlerChain node2 = this.right;
      if (node2 != null) {
        return node2.equals(other.right);
      }
      if (other.right == null) {
        int i2 = counter + 43;
        state = i2 % 128;
        return i2 % 2 == 0 ? false : z;
      }
      int i3 = counter + 75;
      state = i3 % 128;
      int i4 = i3 % 2;
    }
    return false;
  }

  @Override public int hashCode() {
    HandlerChain node = this.left;
    int rightHash = 0;
    int leftHash = (node != null ? node.hashCode() : 0) * 31;
    if ((this.right != null ? 51 : 60) != 51) {
      int i = state + 1;
      counter = i % 128;
      if (i % 2 != 0) {
      }
    } else {
      int i = counter + 35;
      state = i % 128;
      int i2 = i % 2;
      rightHash = this.right.hashCode();
    }
    int result = leftHash + rightHash;
    int i3 = counter + 83;
    state = i3 % 128;
    int i4 = i3 % 2;
    return result;
  }

  // Decodes an obfuscated string by swapping character pairs inside a grid over the cipher alphabet.
  private static String decode(String str, int i, byte b) {
    char[] cArr;
    if (str != null) {
      cArr = str.toCharArray();
    } else {
      cArr = null;
    }
    String str2;
    synchronized (CipherState.LOCK) {
      char[] cArr2 = cipherAlphabet;

      char[] cArr3 = new char[i];
      if (i % 2 != 0) {
        i--;
        cArr3[i] = (char) (cArr[i] - b);
      }
      if (i > 1) {
        CipherState.index = 0;

        while (CipherState.index < i) {
          CipherState.first = cArr[CipherState.index];
          CipherState.second = cArr[CipherState.index + 1];

          if (CipherState.first == CipherState.second) {
            cArr3[CipherState.index] = (char) (CipherState.first - b);
            cArr3[CipherState.index + 1] = (char) (CipherState.second - b);
          } else {
            CipherState.firstRow = CipherState.first / cipherSize;
            CipherState.firstColumn = CipherState.first % cipherSize;
            CipherState.secondRow = CipherState.second / cipherSize;
            CipherState.secondColumn = CipherState.second % cipherSize;

            if (CipherState.firstColumn == CipherState.secondColumn) {
              CipherState.firstRow = ((CipherState.firstRow + cipherSize) - 1) % cipherSize;
              CipherState.secondRow = ((CipherState.secondRow + cipherSize) - 1) % cipherSize;

              int i2 = (CipherState.firstRow * cipherSize) + CipherState.firstColumn;
              int i3 = (CipherState.secondRow * cipherSize) + CipherState.secondColumn;

              cArr3[CipherState.index] = cArr2[i2];
              cArr3[CipherState.index + 1] = cArr2[i3];

            } else if (CipherState.firstRow == CipherState.secondRow) {
              CipherState.firstColumn = ((CipherState.firstColumn + cipherSize) - 1) % cipherSize;
              CipherState.secondColumn = ((CipherState.secondColumn + cipherSize) - 1) % cipherSize;

              int i4 = (CipherState.firstRow * cipherSize) + CipherState.firstColumn;
              int i5 = (CipherState.secondRow * cipherSize) + CipherState.secondColumn;

              cArr3[CipherState.index] = cArr2[i4];
              cArr3[CipherState.index + 1] = cArr2[i5];
            } else {
              int i6 = (CipherState.firstRow * cipherSize) + CipherState.secondColumn;
              int i7 = (CipherState.secondRow * cipherSize) + CipherState.firstColumn;

              cArr3[CipherState.index] = cArr2[i6];
              cArr3[CipherState.index + 1] = cArr2[i7];
            }
          }
          CipherState.index += 2;
        }

      }
      str2 = new String(cArr3);
    }
    return str2;
  }

  // Called on a null receiver so the opaque branches fail with a NullPointerException.
  private int superHashCode() {
    return super.hashCode();
  }
}
