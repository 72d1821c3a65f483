/*
 * Keeps a stack of field lists in which addField and removeField act only on the innermost list.
 * The constructor pushes the first list, so top starts at 0 and always indexes the innermost
 * scope.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class FieldScopeStack {
    private List<List<Field>> scopes = new ArrayList();
    private int top = -1;

    public FieldScopeStack() {
        this.top++;
        this.scopes.add(this.top, new ArrayList());
    }

    final void addField(Field field) {
        this.scopes.get(this.top).add(field);
    }

    final void removeField(Field field) {
        this.scopes.get(this.top).remove(field);
    }

    final void push() {
        this.top++;
        this.scopes.add(this.top, new ArrayList());
    }

    final void pop() {
        this.scopes.remove(this.top);
        this.top--;
    }

    /**
     * Returns the live list, so changes made by the caller alter the stack itself.
     */
    final List<List<Field>> getScopes() {
        return this.scopes;
    }
}
