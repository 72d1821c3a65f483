/*
 * Gives each network module a function table, built on first use, that joins the network's own
 * functions with three base ones: register, getClass and status. The base ones call back into this
 * module. register caches resolveClass results by name, and findClass checks that cache before
 * resolving again. The table and the registry are guarded by the module's monitor.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of a network's module, the object its probe creates: the network SDK's name and version,
 * the script functions the module offers and the network classes it knows by name.
 */
public abstract class ApiModule {
    private final String name;
    private final AppBridge bridge;
    /** Classes the scripts registered, by the name they registered them under. */
    private final Map<String, Class> registered = new HashMap<>();
    private Map<String, Invoker> functions;

    public ApiModule(String name, AppBridge bridge) {
        this.name = name;
        this.bridge = bridge;
    }

    /** The version of the network's SDK, as that SDK reports it. */
    public abstract String getSdkVersion();

    public String getSdkName() {
        return name;
    }

    /** The network's own script functions, by name. */
    abstract Map<String, Invoker> getNetworkFunctions();

    /** The network's class known under the given name, or null. */
    abstract Class resolveClass(String className);

    public final AppBridge getBridge() {
        return bridge;
    }

    /** The functions the scripts can call on this module: the network's own and the base ones. */
    public final synchronized Map<String, Invoker> getModuleFunctions() {
        if (functions == null) {
            // Built once and then reused. The base entries are put after the network's, so a
            // network function named register, getClass or status is replaced.
            functions = new HashMap<>(getNetworkFunctions());
            functions.put("register", new RegisterClassInvoker(this));
            functions.put("getClass", new GetClassInvoker(this));
            functions.put("status", new SdkStatusInvoker(this));
        }
        return functions;
    }

    /** Registers the network's class known under the given name. */
    final synchronized void register(String className) {
        // A null result is stored too; findClass then treats it as absent and calls resolveClass
        // again.
        registered.put(className, resolveClass(className));
    }

    /** The network SDK's status: the version it reports, or null when it reports none. */
    final Object status() {
        return getSdkVersion();
    }

    /** The network's class registered or known under the given name, or null. */
    final synchronized Class findClass(String className) {
        Class cls = registered.get(className);
        return cls != null ? cls : resolveClass(className);
    }

    /** The first argument when it is of the given type, else null. */
    static Object firstArgument(List<Object> args, Class type) {
        // Empty args, or a first argument of another type or null, give null, since
        // isInstance(null) is false.
        Object value = args.isEmpty() ? null : args.get(0);
        return type.isInstance(value) ? value : null;
    }

    /** The classes registered so far, by name. */
    static Object registeredClasses(ApiModule module) {
        // Copies under the module's lock, so the caller gets a snapshot that later registrations
        // do not change.
        synchronized (module) {
            return new HashMap<>(module.registered);
        }
    }

    /** A script function of a module. */
    public interface Invoker {
        Object invoke(List<Object> args, ScriptContext context);
    }
}
