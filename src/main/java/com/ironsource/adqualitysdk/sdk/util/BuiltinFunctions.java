/*
 * Dispatches a script's built-in call by joining the bundle name and the method name into one key
 * and switching on it. install puts one instance per bundle into the root scope. Each instance
 * remembers its bundle and, for bundles with state, its own handler object. The Module entry
 * instead looks the name up in the network module's function map. Static helpers receive the
 * context and arguments directly, while stateful ones are reached through the cast handler, some
 * with the caller's scope as well. An unknown name on either path throws IllegalArgumentException.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * The built-ins the scripts call: the root scope holds one of these under the name of each bundle
 * (AppCommands, ActionBridge, ...) and one under "Module" for the network module's functions. A
 * script calls a built-in as {@code Bundle.method(args)}, e.g. {@code AppCommands.getContext()}.
 */
final class BuiltinFunctions implements ScriptFunctionInvoker {

    /** The name under which the network module's functions are reached. */
    static final String MODULE = "Module";

    /**
     * Each name gets its own instance in the root scope. A bundle added here also needs its cases
     * in invokeFunction; until it has them, every call to it reaches default and throws.
     */
    private static final String[] BUNDLES = {"AppCommands", "ActionBridge", "FieldCommands", "MethodCommands", "ConstructorCommands", "JsonCommands", "JsonStringBridge", "ErrorLogCommands", "ReceiverFunctions", "ViewBridge", "VideoViewBridge", "WebViewBridge"};

    private final String bundle;
    /** The bundle's object, for its instance methods. */
    private final BaseHandler handler;
    /**
     * Every instance that install makes shares this module, but only the Module instance reads it.
     */
    private final ApiModule module;

    private BuiltinFunctions(String bundle, BaseHandler handler, ApiModule module) {
        this.bundle = bundle;
        this.handler = handler;
        this.module = module;
    }

    /** Puts the built-ins and the module's functions into the root scope. */
    static void install(ScopeMap root, ApiModule module) {
        // Each bundle gets a fresh handler on every install, so whatever state a handler keeps
        // belongs to one root scope.
        for (String name : BUNDLES) {
            root.put(name, new BuiltinFunctions(name, newHandler(name), module));
        }
        root.put(MODULE, new BuiltinFunctions(MODULE, null, module));
    }

    private static BaseHandler newHandler(String bundle) {
        // A stateful bundle needs a case here as well as in BUNDLES; any other name yields null.
        switch (bundle) {
            case "AppCommands":
                return new AppCommands();
            case "ActionBridge":
                return new ActionBridge();
            case "VideoViewBridge":
                return new VideoViewBridge();
            case "WebViewBridge":
                return new WebViewBridge();
            default:
                return null;
        }
    }

    @Override
    public final Object invokeFunction(BridgeContext ctx, String name, List<Object> args, ScopeMap scope) {
        // Module calls skip the switch and look up the bare name, so Module.foo looks up foo in
        // the module's map.
        if (MODULE.equals(this.bundle)) {
            ApiModule.Invoker function = this.module.getModuleFunctions().get(name);
            if (function == null) {
                throw new IllegalArgumentException("no module function " + name);
            }
            // Module functions receive the arguments and the context's ScriptContext, not the
            // BridgeContext itself.
            return function.invoke(args, ctx.getCallback());
        }
        // Key example: bundle AppCommands and name getContext give AppCommands.getContext. A name
        // from another bundle, such as getField called on AppCommands, reaches default and throws.
        switch (this.bundle + "." + name) {
            case "AppCommands.sendEvent":
                // AppCommands mixes static helpers, which need only the context or nothing, with
                // instance methods on the bundle's AppCommands object.
                return AppCommands.sendEvent(ctx, args);
            case "AppCommands.registerListener":
                // registerListener receives the caller's scope as well as the context and the
                // arguments.
                return ((AppCommands) this.handler).registerListener(ctx, args, scope);
            case "AppCommands.getSessionState":
                return AppCommands.getSessionState(ctx);
            case "AppCommands.getContext":
                return AppCommands.getContext(ctx);
            case "AppCommands.getStartTime":
                return AppCommands.getStartTime(ctx);
            case "AppCommands.getConfig":
                return AppCommands.getConfig(ctx);
            case "AppCommands.getActivity":
                return AppCommands.getActivity(ctx);
            case "AppCommands.createHolder":
                // createHolder, getDecodedLabel and getGlobalData take no arguments; any arguments
                // the script passed are ignored.
                return AppCommands.createHolder();
            case "AppCommands.getAppVersion":
                return AppCommands.getAppVersion(ctx);
            case "AppCommands.getSdkVersion":
                return AppCommands.getSdkVersion(ctx);
            case "AppCommands.getDecodedLabel":
                return AppCommands.getDecodedLabel();
            case "AppCommands.getGlobalData":
                return AppCommands.getGlobalData();
            case "AppCommands.invokeHandler":
                return ((AppCommands) this.handler).invokeHandler(args);
            case "ActionBridge.createTask":
                // Every ActionBridge call goes through the bundle's own ActionBridge object.
                // createTask and createInvoker also receive the caller's scope.
                return ((ActionBridge) this.handler).createTask(ctx, args, scope);
            case "ActionBridge.createInvoker":
                return ((ActionBridge) this.handler).createInvoker(ctx, args, scope);
            case "ActionBridge.invokeAction":
                return ((ActionBridge) this.handler).invokeAction(args);
            case "ActionBridge.scheduleTask":
                return ((ActionBridge) this.handler).scheduleTask(ctx, args);
            case "ActionBridge.scheduleDelayed":
                return ((ActionBridge) this.handler).scheduleDelayed(ctx, args);
            case "ActionBridge.cancelTask":
                return ((ActionBridge) this.handler).cancelTask(ctx, args);
            case "ActionBridge.handleDelayed":
                return ((ActionBridge) this.handler).handleDelayed(args);
            case "ActionBridge.handleDismiss":
                return ((ActionBridge) this.handler).handleDismiss(args);
            case "ActionBridge.handleCancel":
                return ((ActionBridge) this.handler).handleCancel(args);
            case "FieldCommands.getField":
                // FieldCommands and MethodCommands are all static, and their cache getters take
                // only the context.
                return FieldCommands.getField(ctx, args);
            case "FieldCommands.getFields":
                return FieldCommands.getFields(ctx, args);
            case "FieldCommands.findField":
                return FieldCommands.findField(ctx, args);
            case "FieldCommands.getFieldByName":
                return FieldCommands.getFieldByName(ctx, args);
            case "FieldCommands.getFieldCache":
                return FieldCommands.getFieldCache(ctx);
            case "MethodCommands.getMethod":
                return MethodCommands.getMethod(ctx, args);
            case "MethodCommands.getMethods":
                return MethodCommands.getMethods(ctx, args);
            case "MethodCommands.getMethodCache":
                return MethodCommands.getMethodCache(ctx);
            case "ConstructorCommands.newInstance":
                // ConstructorCommands is static too; toChar, arrayClassOf and hasMethodResult need
                // no context.
                return ConstructorCommands.newInstance(ctx, args);
            case "ConstructorCommands.toChar":
                return ConstructorCommands.toChar(args);
            case "ConstructorCommands.arrayClassOf":
                return ConstructorCommands.arrayClassOf(args);
            case "ConstructorCommands.hasMethodResult":
                return ConstructorCommands.hasMethodResult(args);
            case "JsonCommands.mergeJson":
                // JsonCommands.mergeJson and JsonStringBridge.mergeJson are different methods; the
                // bundle prefix of the key decides which one runs.
                return JsonCommands.mergeJson(ctx, args);
            case "JsonCommands.cloneJson":
                return JsonCommands.cloneJson(ctx, args);
            case "JsonCommands.isJsonEmpty":
                return JsonCommands.isJsonEmpty(ctx, args);
            case "JsonCommands.getJsonData":
                return JsonCommands.getJsonData(ctx);
            case "JsonCommands.storeJson":
                return JsonCommands.storeJson(ctx, args);
            case "JsonStringBridge.dispatchStringCall":
                return JsonStringBridge.dispatchStringCall(ctx, args);
            case "JsonStringBridge.transformString":
                return JsonStringBridge.transformString(ctx, args);
            case "JsonStringBridge.combineStrings":
                return JsonStringBridge.combineStrings(ctx, args);
            case "JsonStringBridge.splitStrings":
                return JsonStringBridge.splitStrings(ctx, args);
            case "JsonStringBridge.indexOfString":
                return JsonStringBridge.indexOfString(ctx, args);
            case "JsonStringBridge.listItems":
                return JsonStringBridge.listItems(ctx, args);
            case "JsonStringBridge.extractStrings":
                return JsonStringBridge.extractStrings(ctx, args);
            case "JsonStringBridge.formatWithJson":
                return JsonStringBridge.formatWithJson(ctx, args);
            case "JsonStringBridge.containsJsonValue":
                return JsonStringBridge.containsJsonValue(ctx, args);
            case "JsonStringBridge.mergeJson":
                return JsonStringBridge.mergeJson(ctx, args);
            case "JsonStringBridge.applyJsonFilter":
                return JsonStringBridge.applyJsonFilter(ctx, args);
            case "ErrorLogCommands.reportError":
                // ErrorLogCommands gets the context, while every ReceiverFunctions call below gets
                // only the arguments.
                return ErrorLogCommands.reportError(ctx, args);
            case "ReceiverFunctions.getApplicationContext":
                return ReceiverFunctions.getApplicationContext(args);
            case "ReceiverFunctions.registerReceiver":
                return ReceiverFunctions.registerReceiver(args);
            case "ReceiverFunctions.unregisterReceiver":
                return ReceiverFunctions.unregisterReceiver(args);
            case "ReceiverFunctions.getPairFirst":
                return ReceiverFunctions.getPairFirst(args);
            case "ReceiverFunctions.getPairSecond":
                return ReceiverFunctions.getPairSecond(args);
            case "ViewBridge.createWebView":
                // ViewBridge is all static and takes the context with the arguments.
                return ViewBridge.createWebView(ctx, args);
            case "ViewBridge.isViewVisible":
                return ViewBridge.isViewVisible(ctx, args);
            case "ViewBridge.findViewByClass":
                return ViewBridge.findViewByClass(ctx, args);
            case "ViewBridge.getRootView":
                return ViewBridge.getRootView(ctx, args);
            case "VideoViewBridge.createResultPair":
                return VideoViewBridge.createResultPair(args);
            case "VideoViewBridge.invokeMethod":
                return VideoViewBridge.invokeMethod(ctx, args);
            case "VideoViewBridge.requestWithFilter":
                // The VideoViewBridge request methods take the scope first and the context second,
                // unlike the WebViewBridge factories, which take the context, the arguments, then
                // the scope.
                return ((VideoViewBridge) this.handler).requestWithFilter(scope, ctx, args);
            case "VideoViewBridge.requestValue":
                return ((VideoViewBridge) this.handler).requestValue(scope, ctx, args);
            case "VideoViewBridge.processVideoView":
                return VideoViewBridge.processVideoView(ctx, args);
            case "WebViewBridge.makeScopedTask":
                // WebViewBridge mixes methods on the bundle's object (the make and bind names, and
                // createProxy) with static lookups such as addTask and getTracker.
                return ((WebViewBridge) this.handler).makeScopedTask(ctx, args, scope);
            case "WebViewBridge.addTask":
                return WebViewBridge.addTask(ctx, args);
            case "WebViewBridge.removeTask":
                return WebViewBridge.removeTask(ctx, args);
            case "WebViewBridge.makeClick":
                return ((WebViewBridge) this.handler).makeClick(ctx, args, scope);
            case "WebViewBridge.bindClick":
                return ((WebViewBridge) this.handler).bindClick(ctx, args);
            case "WebViewBridge.getClickListener":
                return WebViewBridge.getClickListener(ctx, args);
            case "WebViewBridge.makeTouch":
                return ((WebViewBridge) this.handler).makeTouch(ctx, args, scope);
            case "WebViewBridge.bindTouch":
                return ((WebViewBridge) this.handler).bindTouch(ctx, args);
            case "WebViewBridge.getTouchListener":
                return WebViewBridge.getTouchListener(ctx, args);
            case "WebViewBridge.makePrepared":
                return ((WebViewBridge) this.handler).makePrepared(ctx, args, scope);
            case "WebViewBridge.makeInfo":
                return ((WebViewBridge) this.handler).makeInfo(ctx, args, scope);
            case "WebViewBridge.makeCompletion":
                return ((WebViewBridge) this.handler).makeCompletion(ctx, args, scope);
            case "WebViewBridge.makeSeekComplete":
                return ((WebViewBridge) this.handler).makeSeekComplete(ctx, args, scope);
            case "WebViewBridge.makeLayoutChange":
                return ((WebViewBridge) this.handler).makeLayoutChange(ctx, args, scope);
            case "WebViewBridge.makePaired":
                return ((WebViewBridge) this.handler).makePaired(ctx, args, scope);
            case "WebViewBridge.bindSeekComplete":
                return ((WebViewBridge) this.handler).bindSeekComplete(ctx, args);
            case "WebViewBridge.bindPrepared":
                return ((WebViewBridge) this.handler).bindPrepared(ctx, args);
            case "WebViewBridge.bindInfo":
                return ((WebViewBridge) this.handler).bindInfo(ctx, args);
            case "WebViewBridge.bindCompletion":
                return ((WebViewBridge) this.handler).bindCompletion(ctx, args);
            case "WebViewBridge.readValue":
                // readValue and the calls below it need no context, only the arguments.
                return WebViewBridge.readValue(args);
            case "WebViewBridge.makeBroadcast":
                return ((WebViewBridge) this.handler).makeBroadcast(ctx, args, scope);
            case "WebViewBridge.makeGesture":
                return ((WebViewBridge) this.handler).makeGesture(ctx, args, scope);
            case "WebViewBridge.createProxy":
                return ((WebViewBridge) this.handler).createProxy(ctx, args);
            case "WebViewBridge.isProxy":
                return WebViewBridge.isProxy(args);
            case "WebViewBridge.getTracker":
                return WebViewBridge.getTracker(args);
            case "WebViewBridge.attachPage":
                return WebViewBridge.attachPage(args);
            case "WebViewBridge.attachChrome":
                return WebViewBridge.attachChrome(args);
            case "WebViewBridge.getWebViewClient":
                return WebViewBridge.getWebViewClient(args);
            case "WebViewBridge.getWebChromeClient":
                return WebViewBridge.getWebChromeClient(args);
            default:
                // The message names the full key, so a misspelled call in a script shows both the
                // bundle and the method.
                throw new IllegalArgumentException("no built-in " + this.bundle + "." + name);
        }
    }
}
