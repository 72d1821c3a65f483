package com.ironsource.adqualitysdk.sdk.util;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Creates listener wrappers that forward view, media, broadcast and gesture events to bridge
 * calls, and binds them to their targets through the context's registry.
 */
public final class WebViewBridge extends BaseHandler {

    // Counters that drive the branch checks spread through this class.
    static int flowSeed = 1;

    private static long keyA = -6816154280506304931L;

    private static long keyB = 2548212941120896800L;

    private static int keyIndex = 0;

    private static char keyChar = (char) 0;

    static int flowState;

    /**
     * Places the given values ahead of the extra callback arguments
     *
     * @param extraArgs extra arguments, may be null
     * @param values    values to be placed first
     * @return merged argument list
     */
    static List mergeCallbackArgs(List extraArgs, Object[] values) {
        int next = flowSeed + 75;
        flowState = next % 128;
        List<Object> merged = mergeArgs(extraArgs, values);
        if (next % 2 != 0) {
            int trap = 87 / 0;
        }
        flowState = (flowSeed + 31) % 128;
        return merged;
    }

    /**
     * Creates a task for a named call
     *
     * @param args (name[, extra arguments])
     * @return the task, or null when no call is known under the name
     */
    public final EventData makeScopedTask(BridgeContext ctx, List<Object> args, ScopeMap scope) {
        Call call = ctx.findCall(getArg(args, 0, String.class));
        List list = new ArrayList<>();
        if (args.size() > 1) {
            list.addAll(getArg(args, 1, List.class));
            flowState = (flowSeed + 97) % 128;
        }
        if (call != null) {
            return new ScopedTask(list, call, scope, ctx);
        }
        flowSeed = (flowState + 117) % 128;
        return null;
    }

    /**
     * Adds a task to the context's registry
     */
    public static Object addTask(BridgeContext ctx, List<Object> args) {
        int next = flowState + 109;
        flowSeed = next % 128;
        EventData task = getArg(args, next % 2 == 0 ? 1 : 0, EventData.class);
        ctx.getBridge().addTask(task);
        next = flowSeed + 93;
        flowState = next % 128;
        if (next % 2 != 0) {
            ((WebViewBridge) null).superHashCode();
        }
        return null;
    }

    /**
     * Removes a task from the context's registry
     */
    public static Object removeTask(BridgeContext ctx, List<Object> args) {
        flowState = (flowSeed + 103) % 128;
        EventData task = getArg(args, 0, EventData.class);
        ctx.getBridge().removeTask(task);
        flowState = (flowSeed + 83) % 128;
        return null;
    }

    /**
     * Creates a click callback
     *
     * @param args (call[, extra arguments])
     * @return the callback, or null on failure
     */
    public final Object makeClick(final BridgeContext ctx, List<Object> args, final ScopeMap scope) {
        ClickListenerWrapper.ClickCallback listener;
        try {
            final Call call = getCall(ctx, args, 0);
            final List<Object> rest = argsFrom(args, 1);
            listener = new ClickListenerWrapper.ClickCallback() {
                @Override
                public void dispatchClick(ClickListenerWrapper instance, View component) {
                    call.invoke(scope, ctx, mergeCallbackArgs(rest, new Object[]{this, instance, component}));
                }
            };
        } catch (Exception e) {
            String tag = ctx.getTag();
            String message = decodeText("", 1 - View.resolveSizeAndState(0, 0, 0)).intern();
            ErrorLogger.logError(tag, message, e);
            return null;
        }
        flowSeed = (flowState + 27) % 128;
        return listener;
    }

    /**
     * Binds a click callback to the component, directly or wrapped so it is posted through the
     * context
     */
    public final Object bindClick(BridgeContext ctx, List<Object> args) {
        int next = flowState + 105;
        flowSeed = next % 128;
        View component;
        ClickListenerWrapper.ClickCallback listener;
        boolean direct;
        if (next % 2 != 0) {
            component = getArg(args, 0, View.class);
            listener = getArg(args, 1, ClickListenerWrapper.ClickCallback.class);
            direct = argIsTrue(args, 2);
        } else {
            component = getArg(args, 0, View.class);
            listener = getArg(args, 0, ClickListenerWrapper.ClickCallback.class);
            direct = argIsTrue(args, 4);
        }
        if (direct) {
            ctx.getBridge().setClickCallback(component, listener);
            flowSeed = (flowState + 87) % 128;
            return null;
        }

        ctx.getBridge().setClickCallback(component, new ClickListener(ctx, listener));
        flowState = (flowSeed + 31) % 128;
        flowSeed = (flowState + 87) % 128;
        return null;
    }

    /**
     * Gets the stored click listener of the component.
     *
     * @param ctx  the context
     * @param args current arguments for the call.
     * @return the click listener, may be null
     */
    public static View.OnClickListener getClickListener(BridgeContext ctx, List<Object> args) {
        flowSeed = (flowState + 63) % 128;
        final View component = getArg(args, 0, View.class);
        View.OnClickListener listener = ctx.getBridge().getClickListener(component);
        int next = flowState + 89;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 31 / 0;
        }
        return listener;
    }

    /**
     * Creates a touch callback
     *
     * @param args (call[, extra arguments])
     * @return the callback, or null on failure
     */
    public final Object makeTouch(final BridgeContext ctx, List<Object> args, final ScopeMap scope) {
        TouchListenerProxy.TouchCallback listener;
        try {
            final Call call = getCall(ctx, args, 0);
            final List<Object> rest = argsFrom(args, 1);
            listener = new TouchListenerProxy.TouchCallback() {
                @Override
                public boolean dispatchTouch(TouchListenerProxy instance, View component, MotionEvent event) {
                    return call.invoke(scope, ctx, mergeCallbackArgs(rest, new Object[]{this, instance, component, event})).isTruthy();
                }
            };
        } catch (Exception e) {
            String tag = ctx.getTag();
            String message = decodeKeyed((char) KeyEvent.keyCodeFromString(""), "", "",
                    KeyEvent.getMaxKeyCode() >> 16, "").intern();
            ErrorLogger.logError(tag, message, e);
            return null;
        }
        flowState = (flowSeed + 63) % 128;
        return listener;
    }

    /**
     * Binds a touch callback to the component, directly or wrapped so it is posted through the
     * context
     */
    public final Object bindTouch(BridgeContext ctx, List<Object> args) {
        int next = flowState + 49;
        flowSeed = next % 128;
        View component;
        TouchListenerProxy.TouchCallback listener;
        boolean direct;
        if (next % 2 == 0) {
            component = getArg(args, 1, View.class);
            listener = getArg(args, 0, TouchListenerProxy.TouchCallback.class);
            direct = argIsTrue(args, 2);
        } else {
            component = getArg(args, 0, View.class);
            listener = getArg(args, 1, TouchListenerProxy.TouchCallback.class);
            direct = argIsTrue(args, 2);
        }
        if (direct) {
            next = flowState + 45;
            flowSeed = next % 128;
            ctx.getBridge().setTouchCallback(component, listener);
            if (next % 2 == 0) {
                Object[] missing = null;
                int length = missing.length;
            }
            return null;
        }

        ctx.getBridge().setTouchCallback(component, new TouchListener(ctx, listener));

        return null;
    }

    /**
     * Gets the stored touch listener of the component.
     *
     * @param ctx  the context
     * @param args current arguments for the call.
     * @return the touch listener, may be null
     */
    public static View.OnTouchListener getTouchListener(BridgeContext ctx, List<Object> args) {
        flowState = (flowSeed + 33) % 128;
        final View component = getArg(args, 0, View.class);
        View.OnTouchListener listener = ctx.getBridge().getTouchListener(component);
        int next = flowState + 35;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            int trap = 75 / 0;
        }
        return listener;
    }

    /**
     * Creates a media prepared callback
     *
     * @param args (call[, extra arguments])
     * @return the callback, or null on failure
     */
    public final Object makePrepared(final BridgeContext ctx, List<Object> args, final ScopeMap scope) {
        PreparedListenerProxy.PreparedCallback listener;
        try {
            final Call call = getCall(ctx, args, 0);
            final List<Object> rest = argsFrom(args, 1);
            listener = new PreparedListenerProxy.PreparedCallback() {
                @Override
                public void dispatchPrepared(PreparedListenerProxy prepared, MediaPlayer player) {
                    call.invoke(scope, ctx, mergeCallbackArgs(rest, new Object[]{this, prepared,
                            player}));
                }
            };
        } catch (Exception e) {
            String tag = ctx.getTag();
            int maxKeyCode = KeyEvent.getMaxKeyCode();
            String message = decodeKeyed((char) ((android.os.Process.getThreadPriority(0) + 20 >> 6)
                    + 5539), "", "", maxKeyCode >> 16, "").intern();
            ErrorLogger.logError(tag,
                    message, e);
            return null;
        }
        int next = flowSeed + 97;
        flowState = next % 128;
        if (next % 2 != 0) {
            Object[] missing = null;
            int length = missing.length;
        }
        return listener;
    }

    /**
     * Creates a media info callback
     *
     * @param args (call[, extra arguments])
     * @return the callback, or null on failure
     */
    public final Object makeInfo(final BridgeContext ctx, List<Object> args, final ScopeMap scope) {
        MediaInfoListenerWrapper.MediaInfoCallback listener;
        try {
            final Call call = getCall(ctx, args, 0);
            final List<Object> rest = argsFrom(args, 1);
            listener = new MediaInfoListenerWrapper.MediaInfoCallback() {
                @Override
                public boolean dispatchInfo(MediaInfoListenerWrapper instance, MediaPlayer player, int what, int extra) {
                    return call.invoke(scope, ctx, mergeCallbackArgs(rest, new Object[]{this, instance, player, what, extra})).isTruthy();
                }
            };
        } catch (Exception e) {
            String tag = ctx.getTag();
            String message = decodeKeyed((char) (55040 - TextUtils.getOffsetBefore("", 0)), "",
                    "", TextUtils.getOffsetAfter("", 0), "").intern();
            ErrorLogger.logError(tag,
                    message, e);
            return null;
        }
        int next = flowState + 125;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            Object[] missing = null;
            int length = missing.length;
        }
        return listener;
    }

    /**
     * Creates a media completion callback
     *
     * @param args (call[, extra arguments])
     * @return the callback, or null on failure
     */
    public final Object makeCompletion(final BridgeContext ctx, List<Object> args, final ScopeMap scope) {
        CompletionListenerProxy.CompletionCallback listener;
        try {
            final Call call = getCall(ctx, args, 0);
            final List<Object> rest = argsFrom(args, 1);
            listener = new CompletionListenerProxy.CompletionCallback() {
                @Override
                public void dispatchCompletion(CompletionListenerProxy instance, MediaPlayer player) {
                    call.invoke(scope, ctx, mergeCallbackArgs(rest, new Object[]{this, instance, player}));
                }
            };
        } catch (Exception e) {
            String tag = ctx.getTag();
            String message = decodeText("", 1 - (ViewConfiguration.getTapTimeout() >> 16)).intern();
            ErrorLogger.logError(tag,
                    message, e);
            return null;
        }
        flowState = (flowSeed + 11) % 128;
        return listener;
    }

    /**
     * Creates a media seek completion callback
     *
     * @param args (call[, extra arguments])
     * @return the callback, or null on failure
     */
    public final Object makeSeekComplete(final BridgeContext ctx, List<Object> args, final ScopeMap scope) {
        SeekCompleteListenerProxy.SeekCompleteCallback listener;
        try {
            final Call call = getCall(ctx, args, 0);
            final List<Object> rest = argsFrom(args, 1);
            listener = new SeekCompleteListenerProxy.SeekCompleteCallback() {
                @Override
                public void dispatchSeekComplete(SeekCompleteListenerProxy instance, MediaPlayer player) {
                    call.invoke(scope, ctx, mergeCallbackArgs(rest, new Object[]{this, instance, player}));
                }
            };
        } catch (Exception e) {
            String tag = ctx.getTag();
            String message = decodeText("", View.resolveSize(0, 0) + 1).intern();
            ErrorLogger.logError(tag,
                    message, e);
            return null;
        }
        flowState = (flowSeed + 93) % 128;
        return listener;
    }

    /**
     * Creates a layout change listener
     *
     * @param args (call[, extra arguments[, direct]])
     * @return the listener, or null on failure
     */
    public final Object makeLayoutChange(final BridgeContext ctx, List<Object> args, ScopeMap scope) {
        LayoutChangeListener listener;
        try {
            final Call call = getCall(ctx, args, 0);
            final List<Object> rest = argsFrom(args, 1);
            final boolean direct = argIsTrue(args, 2);
            listener = new LayoutChangeListener(this, rest, direct, call, scope, ctx);
        } catch (Exception e) {
            ErrorLogger.logError(ctx.getTag(),
                    decodeText("", (ViewConfiguration.getKeyRepeatDelay() >> 16)
                            + 1).intern(),
                    e);
            return null;
        }
        flowState = (flowSeed + 87) % 128;
        return listener;
    }

    /**
     * Creates a listener driven by two calls
     *
     * @param args (first call, second call[, extra arguments[, direct]])
     * @return the listener, or null on failure
     */
    public final Object makePaired(BridgeContext ctx, List<Object> args, ScopeMap scope) {
        PairedListener listener;
        try {
            Call attachCall = getCall(ctx, args, 0);
            Call detachCall = getCall(ctx, args, 1);
            List<Object> rest = argsFrom(args, 2);
            boolean direct = argIsTrue(args, 3);
            listener = new PairedListener(this, attachCall, detachCall, rest, direct, scope, ctx);
        } catch (Exception e) {
            ErrorLogger.logError(ctx.getTag(),
                    decodeKeyed((char) (23989 - TextUtils.getOffsetAfter("", 0)), "",
                            "", ViewConfiguration.getTouchSlop() >> 8, "")
                            .intern(),
                    e);
            return null;
        }
        int next = flowState + 11;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            Object[] missing = null;
            int length = missing.length;
        }
        return listener;
    }

    /**
     * Binds a seek completion callback to the player, directly or wrapped so it is posted
     * through the context
     *
     * @param ctx  the context
     * @param args (player, callback[, direct])
     * @return null
     */
    public final Object bindSeekComplete(BridgeContext ctx, List<Object> args) {
        flowState = (flowSeed + 109) % 128;
        MediaPlayer player = getArg(args, 0, MediaPlayer.class);
        SeekCompleteListenerProxy.SeekCompleteCallback callback = getArg(args, 1, SeekCompleteListenerProxy.SeekCompleteCallback.class);
        if (argIsTrue(args, 2)) {
            int next = flowSeed + 111;
            flowState = next % 128;
            ctx.getBridge().setSeekCompleteCallback(player, callback);
            if (next % 2 != 0) {
                int trap = 61 / 0;
            }
        } else {
            ctx.getBridge().setSeekCompleteCallback(player, new MediaCompletionListener(ctx, callback));
        }
        return null;
    }

    /**
     * Binds a prepared callback to the player, directly or wrapped so it is posted through the
     * context
     *
     * @param ctx  the context
     * @param args (player, callback[, direct])
     * @return null
     */
    public final Object bindPrepared(BridgeContext ctx, List<Object> args) {
        int next = flowSeed + 25;
        flowState = next % 128;
        MediaPlayer player;
        PreparedListenerProxy.PreparedCallback callback;
        boolean direct;
        if (next % 2 == 0) {
            player = getArg(args, 0, MediaPlayer.class);
            callback = getArg(args, 1, PreparedListenerProxy.PreparedCallback.class);
            direct = argIsTrue(args, 2);
        } else {
            player = getArg(args, 1, MediaPlayer.class);
            callback = getArg(args, 1, PreparedListenerProxy.PreparedCallback.class);
            direct = argIsTrue(args, 3);
        }
        if (direct) {
            ctx.getBridge().setPreparedCallback(player, callback);
            flowSeed = (flowState + 77) % 128;
            return null;
        }

        ctx.getBridge().setPreparedCallback(player, new PlayerListenerWrapper(ctx, callback));
        return null;
    }

    /**
     * Binds an info callback to the player, directly or wrapped so it is posted through the
     * context
     *
     * @param ctx  the context
     * @param args (player, callback[, direct])
     * @return null
     */
    public final Object bindInfo(BridgeContext ctx, List<Object> args) {
        int next = flowSeed + 25;
        flowState = next % 128;
        MediaPlayer player;
        MediaInfoListenerWrapper.MediaInfoCallback callback;
        boolean direct;
        if (next % 2 != 0) {
            player = getArg(args, 1, MediaPlayer.class);
            callback = getArg(args, 0, MediaInfoListenerWrapper.MediaInfoCallback.class);
            direct = argIsTrue(args, 5);
        } else {
            player = getArg(args, 0, MediaPlayer.class);
            callback = getArg(args, 1, MediaInfoListenerWrapper.MediaInfoCallback.class);
            direct = argIsTrue(args, 2);
        }
        if (direct) {
            ctx.getBridge().setInfoCallback(player, callback);
        } else {
            ctx.getBridge().setInfoCallback(player, new MediaErrorListener(ctx, callback));
        }
        next = flowState + 95;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            Object[] missing = null;
            int length = missing.length;
        }
        return null;
    }

    /**
     * Binds a completion callback to the player, directly or wrapped so it is posted through the
     * context
     *
     * @param ctx  the context
     * @param args (player, callback[, direct])
     * @return null
     */
    public final Object bindCompletion(BridgeContext ctx, List<Object> args) {
        int next = flowState + 101;
        flowSeed = next % 128;
        MediaPlayer player;
        CompletionListenerProxy.CompletionCallback callback;
        boolean direct;
        if (next % 2 == 0) {
            player = getArg(args, 1, MediaPlayer.class);
            callback = getArg(args, 0, CompletionListenerProxy.CompletionCallback.class);
            direct = argIsTrue(args, 5);
        } else {
            player = getArg(args, 0, MediaPlayer.class);
            callback = getArg(args, 1, CompletionListenerProxy.CompletionCallback.class);
            direct = argIsTrue(args, 2);
        }
        if (!direct) {
            ctx.getBridge().setCompletionCallback(player, new PlayerStateListener(ctx, callback));
            return null;
        }

        next = flowState + 13;
        flowSeed = next % 128;
        ctx.getBridge().setCompletionCallback(player, callback);
        if (next % 2 == 0) {
            ((WebViewBridge) null).superHashCode();
        }
        return null;
    }

    /**
     * Reads the value of a supplier
     *
     * @param args (supplier)
     * @return the supplied value, or null when there is no supplier
     */
    public static Object readValue(List<Object> args) {
        flowSeed = (flowState + 123) % 128;
        ValueSupplier supplier = getArg(args, 0, ValueSupplier.class);
        if (supplier == null) {
            return null;
        }
        flowSeed = (flowState + 67) % 128;
        return supplier.getValue();
    }

    /**
     * Creates a broadcast receiver
     *
     * @param args (call[, extra arguments[, direct]])
     * @return the receiver, or null on failure
     */
    public final Object makeBroadcast(BridgeContext ctx, List<Object> args, ScopeMap scope) {
        BroadcastHandler receiver;
        try {
            Call call = getCall(ctx, args, 0);
            List<Object> rest = argsFrom(args, 1);
            boolean direct = argIsTrue(args, 2);
            receiver = new BroadcastHandler(this,
                    direct, call, scope, ctx, rest);
        } catch (Exception e) {
            ErrorLogger.logError(ctx.getTag(), decodeKeyed((char)
                    (23340 - TextUtils.lastIndexOf("",
                            '0', 0)), "", "",
                    ExpandableListView.getPackedPositionGroup(0L),
                    "").intern(), e);
            return null;
        }
        int next = flowState + 31;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            Object[] missing = null;
            int length = missing.length;
        }
        return receiver;
    }

    /**
     * Creates a gesture listener for confirmed single taps
     *
     * @param args (call[, extra arguments[, direct]])
     * @return the listener, or null on failure
     */
    public final Object makeGesture(final BridgeContext ctx, List<Object> args, ScopeMap scope) {
        GestureHandler listener;
        try {
            Call call = getCall(ctx, args, 0);
            List<Object> rest = argsFrom(args, 1);
            boolean direct = argIsTrue(args, 2);
            listener = new GestureHandler(this, rest, direct, call, scope, ctx);
        } catch (Exception e) {
            String tag = ctx.getTag();
            char seed = (char) Color.red(0);
            long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
            ErrorLogger.logError(tag, decodeKeyed(
                    seed, "",
                    "", packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1, "").intern(), e);
            return null;
        }
        int next = flowSeed + 115;
        flowState = next % 128;
        if (next % 2 != 0) {
            Object[] missing = null;
            int length = missing.length;
        }
        return listener;
    }

    /**
     * Creates a proxy for an object
     *
     * @param args (type, object[, direct[, name]])
     * @return the proxy
     */
    public final Object createProxy(BridgeContext ctx, List<Object> args) {
        Class<?> type = getArg(args, 0, Class.class);
        Object object = getArg(args, 1, Object.class);
        boolean direct;
        if (args.size() > 2) {
            flowSeed = (flowState + 75) % 128;
            direct = getArg(args, 2, Boolean.class).booleanValue();
        } else {
            direct = false;
        }
        String name;
        if (args.size() <= 3) {
            name = type.getSimpleName();
        } else {
            name = getArg(args, 3, String.class);
            flowSeed = (flowState + 39) % 128;
        }
        PairedListenerTaskHolder reporter = new PairedListenerTaskHolder(this, name, direct, ctx);
        Object proxy = ProxyFactory.create(type, object, reporter);
        flowSeed = (flowState + 125) % 128;
        return proxy;
    }

    /**
     * Checks whether an object is a proxy
     *
     * @param args (object)
     * @return true if the object is proxied
     */
    public static boolean isProxy(List<Object> args) {
        int next = flowState + 17;
        flowSeed = next % 128;
        boolean proxied = ProxyFactory.isProxy(getArg(args, next % 2 == 0 ? 1 : 0, Object.class));
        flowState = (flowSeed + 25) % 128;
        return proxied;
    }

    /**
     * Gets a tracker for a web view
     *
     * @param args (web view)
     * @return the tracker
     */
    public static WebViewTracker getTracker(List<Object> args) {
        flowState = (flowSeed + 31) % 128;
        WebViewTracker tracker = WebViewTracker.getInstance(getArg(args, 0, WebView.class),
                decodeText("", (ViewConfiguration.getWindowTouchSlop() >> 8)
                        + 1).intern(), false);
        int next = flowState + 111;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            Object[] missing = null;
            int length = missing.length;
        }
        return tracker;
    }

    /**
     * Attaches the page listener of a tracker
     *
     * @param args (tracker)
     * @return null
     */
    public static Object attachPage(List<Object> args) {
        flowState = (flowSeed + 61) % 128;
        getArg(args, 0, WebViewTracker.class).attachPageListener();
        int next = flowSeed + 9;
        flowState = next % 128;
        if (next % 2 == 0) {
            return null;
        }
        int trap = 36 / 0;
        return null;
    }

    /**
     * Attaches the chrome listener of a tracker
     *
     * @param args (tracker)
     * @return null
     */
    public static Object attachChrome(List<Object> args) {
        int next = flowSeed + 97;
        flowState = next % 128;
        if (next % 2 == 0) {
            getArg(args, 0, WebViewTracker.class).attachChromeListener();
        } else {
            getArg(args, 1, WebViewTracker.class).attachChromeListener();
        }
        next = flowState + 9;
        flowSeed = next % 128;
        if (next % 2 == 0) {
            ((WebViewBridge) null).superHashCode();
        }
        return null;
    }

    /**
     * Returns the WebViewClient of a web view
     *
     * @param args (web view)
     * @return {@link WebViewClient}
     */
    public static WebViewClient getWebViewClient(List<Object> args) {
        flowState = (flowSeed + 103) % 128;
        WebViewClient client = UrlInterceptor.getWebViewClient(getArg(args, 0, WebView.class));
        flowSeed = (flowState + 11) % 128;
        return client;
    }

    /**
     * Returns the WebChromeClient of a web view
     *
     * @param args (web view)
     * @return {@link WebChromeClient}
     */
    public static WebChromeClient getWebChromeClient(List<Object> args) {
        flowState = (flowSeed + 93) % 128;
        WebChromeClient client = UrlInterceptor.getWebChromeClient(getArg(args, 0, WebView.class));
        flowSeed = (flowState + 39) % 128;
        return client;
    }

    /**
     * Merges a list of real arguments with a varargs list
     *
     * @param appendedArgs arguments to be placed after the main varargs list
     * @param args         varargs list
     * @return merged varargs list
     */
    private static List<Object> mergeArgs(List<Object> appendedArgs, Object... args) {
        List<Object> merged = new ArrayList<Object>(Arrays.asList(args));
        if (appendedArgs != null) {
            int next = flowSeed + 87;
            flowState = next % 128;
            merged.addAll(appendedArgs);
            if (next % 2 != 0) {
                ((WebViewBridge) null).superHashCode();
            }
            flowState = (flowSeed + 5) % 128;
        }

        return merged;
    }

    /**
     * Checks an argument for a boolean flag
     *
     * @param args  current arguments
     * @param index index to be checked
     * @return true if specified argument is true
     */
    private static boolean argIsTrue(List<Object> args, int index) {
        if (args.size() > index && getArg(args, index, Boolean.class).booleanValue()) {
            flowState = (flowSeed + 117) % 128;
            return true;
        }

        flowState = (flowSeed + 53) % 128;
        return false;
    }

    private static String decodeText(String text, int i) {
        if (text == null || text.length() == 0) return "";
        char[] data = text != null ? text.toCharArray() : null;
        synchronized (CharPermutation.lock) {
            char[] byteX = CharPermutation.shuffleChars(keyA, data, i);
            CharPermutation.cursorB = 4;
            while (CharPermutation.cursorB < byteX.length) {
                CharPermutation.cursorA = CharPermutation.cursorB - 4;
                byteX[CharPermutation.cursorB] =
                        (char) (((byteX[CharPermutation.cursorB]) ^
                                (byteX[CharPermutation.cursorB % 4])) ^
                                (CharPermutation.cursorA * keyA));
                CharPermutation.cursorB = CharPermutation.cursorB + 1;
            }
            return new String(byteX, 4, byteX.length - 4);
        }
    }

    private static String decodeKeyed(char seed, String pk, String pk2, int n, String cd) {
        if (cd == null || cd.length() == 0) return "";
        char[] data = cd != null ? cd.toCharArray() : null;
        char[] pkb = pk2 != null ? pk2.toCharArray() : null;
        char[] pka = pk != null ? pk.toCharArray() : null;
        synchronized (DecodeState.lock) {
            pkb = pkb.clone();
            pka = pka.clone();
            pkb[0] = (char) (seed ^ pkb[0]);
            pka[2] += (char) n;
            int length = data.length;
            char[] finalText = new char[length];
            DecodeState.index = 0;
            while (DecodeState.index < length) {
                int in = (DecodeState.index + 2) % 4;
                int out = (DecodeState.index + 3) % 4;
                DecodeState.current = (char) ((pkb[DecodeState.index % 4] * 32718 + pka[in]) % 65535);
                pka[out] = (char) ((pkb[out] * 32718 + pka[in]) / 65535);
                pkb[out] = DecodeState.current;
                finalText[DecodeState.index] = (char) (pkb[out]
                        ^ data[DecodeState.index] ^ keyB ^ keyIndex ^ keyChar);
                DecodeState.index = DecodeState.index + 1;
            }
            return new String(finalText);
        }
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
