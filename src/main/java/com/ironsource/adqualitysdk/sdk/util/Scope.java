/*
 * Chains AdConfig levels from the inner scope to the outer ones. Lookups by name walk from this
 * scope through its parents and return the first match. The collect methods gather entries from
 * this scope first and then from every ancestor.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.ArrayList;
import java.util.List;

public final class Scope {
    private AdConfig config;
    private Scope parent;

    public Scope() {
    }

    public Scope(AdConfig config, Scope parent) {
        this.config = config;
        this.parent = parent;
    }

    public final String getName() {
        return this.config.getName();
    }

    public final Scope getParent() {
        return this.parent;
    }

    /**
     * Inner names come first and duplicates across levels are kept, so a name listed by both a
     * child and its parent appears twice.
     */
    public final List<String> collectNames() {
        List<String> names = new ArrayList<>(this.config.getNames());
        if (this.parent != null) {
            names.addAll(this.parent.collectNames());
        }
        return names;
    }

    public final List<ConfigItem> collectMembers() {
        List<ConfigItem> members = new ArrayList<>(this.config.getItems());
        if (this.parent != null) {
            members.addAll(this.parent.collectMembers());
        }
        return members;
    }

    /**
     * A handler in a nearer scope hides one with the same name further up; null means no level
     * defines it.
     */
    public final SettingsData findEventHandler(String name) {
        Scope scope = this;
        SettingsData handler;
        do {
            handler = scope.config.getEventHandlers().get(name);
            if (handler != null) {
                return handler;
            }
            scope = scope.parent;
        } while (scope != null);
        return null;
    }

    public final Call findFunction(String name) {
        Scope scope = this;
        Call function;
        do {
            function = scope.config.getFunctions().get(name);
            if (function != null) {
                return function;
            }
            scope = scope.parent;
        } while (scope != null);
        return null;
    }
}
