/*
 * Holds static scratch values for a pair-wise character decoding routine, which updates index,
 * charA, charB and the row and column fields inside a block synchronized on lock. LOCK names the
 * same object, so locking on either one serializes all users.
 */
package com.ironsource.adqualitysdk.sdk.util;

public final class CipherState {

    public static int index = 0;
    public static char charA = 0;
    public static char charB = 0;
    public static int rowA = 0;
    public static int colA = 0;
    public static int rowB = 0;
    public static int colB = 0;
    public static final Object lock = new Object();
    public static final Object LOCK = lock;
    public static char first;
    public static char second;
    public static char next;
    public static int i;
    public static int firstRow;
    public static int firstColumn;
    public static int secondRow;
    public static int secondColumn;
    public static int rowIndexA;
    public static int colIndexA;
    public static int rowIndexB;
    public static int colIndexB;

}
