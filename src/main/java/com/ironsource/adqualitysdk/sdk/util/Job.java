/*
 * Gives Runnable work a named abstract type that adds no members.
 */
package com.ironsource.adqualitysdk.sdk.util;

public abstract class Job implements Runnable {
}
