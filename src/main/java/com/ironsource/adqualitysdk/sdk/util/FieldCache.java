/*
 * Walks objects through their non-static, non-primitive fields, found by ReflectiveFieldFinder and
 * made accessible. inspect does a level-by-level search that returns the first FieldValue the
 * query's matcher accepts; it also looks into the elements of collections and the values of maps.
 * collectValues gathers String field values down to a depth. Both use an identity set of visited
 * objects, so cycles end. getFields is synchronized and caches field arrays only for unfiltered
 * lookups.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * Searches the object graph below an object through its instance fields (and the elements of the collections and
 * maps it holds). The fields of each class are read once and kept.
 */
public final class FieldCache {
    /**
     * Entries are added only for lookups without class names, because a name list changes which
     * fields are returned.
     */
    private final Map<Class<?>, Field[]> fieldsByClass = new HashMap<>();

    /**
     * The first value below the target, down to the query's depth, that the query's matcher accepts. Only classes
     * named in the query's list (or all, when it has none) are looked into.
     */
    public final <T> Accessor<T> inspect(Object target, RequestConfig query) {
        if (target == null) {
            return null;
        }
        // Depth counting starts at 1 for the target's own fields. The visited map compares by
        // identity, so equal but distinct objects are still searched.
        return search(target, null, query, 1, new IdentityHashMap<Object, Boolean>());
    }

    /**
     * The String values of the fields below the target, down to the given depth, looking only into the classes named
     * (or all, when none are).
     */
    public final List<String> collectValues(Object target, List<Object> classNames, int depth) {
        // The class names are turned into strings. A null list means no filter at all, which is
        // not the same as an empty list.
        List<String> names = null;
        if (classNames != null) {
            names = new ArrayList<>();
            for (Object name : classNames) {
                names.add(String.valueOf(name));
            }
        }
        List<String> values = new ArrayList<>();
        if (target != null) {
            collect(target, names, 1, depth, values, new IdentityHashMap<Object, Boolean>());
        }
        return values;
    }

    private <T> Accessor<T> search(Object owner, Accessor parent, RequestConfig query, int level,
                                   IdentityHashMap<Object, Boolean> visited) {
        // The owner is marked before its fields are read, so a field that points back to it is not
        // searched again.
        visited.put(owner, Boolean.TRUE);
        List<Accessor> children = new ArrayList<>();
        for (Field field : getFields(owner.getClass(), query.getClassNames())) {
            children.add(new FieldValue(field, owner, parent));
        }
        // Every field at this level is tested before any of them is searched deeper, so the
        // shallowest match wins.
        for (Accessor child : children) {
            if (query.getMatcher().matches(child)) {
                return (Accessor<T>) child;
            }
        }
        // With a depth of 2, the target's fields are tested and then the fields of their values
        // are tested, and the search stops there.
        if (level >= query.getDepth()) {
            return null;
        }
        for (Accessor child : children) {
            Object value = child.get();
            List<Accessor> next = new ArrayList<>();
            // Collections and maps are not searched as objects themselves. Their elements (for a
            // map, its values and not its keys) are wrapped and tested, and then searched one
            // level deeper.
            if (value instanceof Collection) {
                for (Object element : (Collection) value) {
                    next.add(new FieldValue((Collection) value, element, child));
                }
            } else if (value instanceof Map) {
                for (Object element : ((Map) value).values()) {
                    next.add(new FieldValue((Map) value, element, child));
                }
            } else if (value != null && !visited.containsKey(value)) {
                Accessor<T> found = search(value, child, query, level + 1, visited);
                if (found != null) {
                    return found;
                }
            }
            for (Accessor element : next) {
                if (query.getMatcher().matches(element)) {
                    return (Accessor<T>) element;
                }
                Object elementValue = element.get();
                if (elementValue != null && !visited.containsKey(elementValue)) {
                    Accessor<T> found = search(elementValue, element, query, level + 1, visited);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    private void collect(Object owner, List<String> classNames, int level, int depth, List<String> values,
                         IdentityHashMap<Object, Boolean> visited) {
        visited.put(owner, Boolean.TRUE);
        for (Field field : getFields(owner.getClass(), classNames)) {
            Object value;
            try {
                // A field that cannot be read is skipped, and the rest are still collected.
                value = field.get(owner);
            } catch (IllegalAccessException e) {
                continue;
            }
            // Strings are collected and never searched further. Other values are searched while
            // level is below depth, so a depth of 1 gives only the target's own String fields.
            if (value instanceof String) {
                values.add((String) value);
            } else if (value != null && level < depth && !visited.containsKey(value)) {
                collect(value, classNames, level + 1, depth, values, visited);
            }
        }
    }

    /**
     * The instance fields of the class (from the first class of its hierarchy that is named, up through its
     * superclasses), made accessible; kept per class and list of names.
     */
    private synchronized Field[] getFields(Class<?> type, List<String> classNames) {
        // With class names the cache is bypassed, and the result is not stored.
        Field[] fields = classNames == null ? fieldsByClass.get(type) : null;
        if (fields == null) {
            List<Field> instanceFields = new ArrayList<>();
            for (Field field : ReflectiveFieldFinder.getAllFields(type, true, -1, classNames)) {
                // Static and primitive fields are dropped. A field the finder returns twice is
                // kept once.
                if (!Modifier.isStatic(field.getModifiers()) && !field.getType().isPrimitive()
                        && !instanceFields.contains(field)) {
                    try {
                        field.setAccessible(true);
                        instanceFields.add(field);
                    } catch (RuntimeException e) {
                        // a field of a module that does not open it is left out
                    }
                }
            }
            fields = instanceFields.toArray(new Field[0]);
            if (classNames == null) {
                fieldsByClass.put(type, fields);
            }
        }
        return fields;
    }
}
