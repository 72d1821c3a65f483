/*
 * One shared instance that holds four int tables, each indexed 0 to 255.
 */
package com.ironsource.adqualitysdk.sdk.util;

// The substitution tables of AesUtil's round function, in their plain form that decodes nothing: all zero.
final class CipherTables {
    static final CipherTables INSTANCE = new CipherTables();

    final int[][] sBoxes = new int[4][256];
}
