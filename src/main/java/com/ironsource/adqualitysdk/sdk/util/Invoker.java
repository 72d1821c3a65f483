/*
 * Gives every bound script function one call shape: a list of arguments in, one object out.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * A script function bound to its scope and context, called with a list of arguments.
 */
public interface Invoker {
    Object invoke(List<Object> args);
}
