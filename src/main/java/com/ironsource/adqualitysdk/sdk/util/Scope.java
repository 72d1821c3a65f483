package com.ironsource.adqualitysdk.sdk.util;

import java.util.ArrayList;
import java.util.List;

public final class Scope {
    private AdConfig node;
    private Scope parent;

    public Scope() {
    }

    public Scope(AdConfig adConfig, Scope parent) {
        this.node = adConfig;
        this.parent = parent;
    }

    public final String getName() {
        return this.node.getName();
    }

    public final Scope getParent() {
        return this.parent;
    }

    public final List<String> collectNames() {
        List<String> names = new ArrayList<>(this.node.getNames());
        if (this.parent != null) {
            names.addAll(this.parent.collectNames());
        }
        return names;
    }

    public final List<ConfigItem> collectMembers() {
        List<ConfigItem> members = new ArrayList<>(this.node.getItems());
        if (this.parent != null) {
            members.addAll(this.parent.collectMembers());
        }
        return members;
    }

    public final SettingsData findMethod(String name) {
        Scope node = this;
        SettingsData method;
        do {
            method = (SettingsData) node.node.getEventHandlers().get(name);
            if (method != null) {
                return method;
            }
            node = node.parent;
        } while (node != null);
        return null;
    }

    public final Call findField(String name) {
        Scope node = this;
        Call field;
        do {
            field = (Call) node.node.getFunctions().get(name);
            if (field != null) {
                return field;
            }
            node = node.parent;
        } while (node != null);
        return null;
    }
}
