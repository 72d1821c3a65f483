/*
 * Keeps the single value passed at construction and returns it from getValue to ValueSupplier
 * callers.
 */
package com.ironsource.adqualitysdk.sdk.util;

public class ValueHolder<T> implements ValueSupplier<T> {

    private T value;
    
    public ValueHolder(T value) {

        this.value = value;
    
    }

    @Override
    public final T getValue() {
        
        return this.value;
    
    }

}
