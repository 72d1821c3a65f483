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

}
