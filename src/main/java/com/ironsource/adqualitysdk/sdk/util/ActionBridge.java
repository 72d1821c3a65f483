/*
 * Turns script argument lists into runnable work and schedules it. createTask and createInvoker
 * look up a Call by the name in argument 0. They wrap it, with the caller's ScopeMap and
 * BridgeContext, as a DeferredCall task or a ListInvoker. The scheduling methods take a Task from
 * argument 0 and post, delay or remove it, either through the given BridgeContext or through
 * BridgeContext's static methods.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

/**
 * Bridge specific operations used for scheduling.
 */
public final class ActionBridge extends BaseHandler {

    /**
     * Key that decryptString mixes into every character after the first four.
     */
    private static long seedKey = 4239586583110096175L;

    public final Task createTask(BridgeContext bridgeContext, List<Object> args, ScopeMap scopeMap) {
        try {
            Call action = findCall(bridgeContext, getArg(args, 0, String.class));
            // The remaining arguments are stored in the task and passed to the call on each run,
            // after the task itself.
            final List<Object> callArgs = argsFrom(args, 1);
            return new DeferredCall(callArgs, action, scopeMap, bridgeContext);
        } catch (Exception e) {
            // Any failure while resolving the name or arguments is logged under the context's tag
            // and yields null, so callers must check the result.
            ErrorLogger.logError(bridgeContext.getTag(), decryptString("", 1 - (ViewConfiguration.getTapTimeout() >> 16)).intern(), e);
            return null;
        }
    }

    public final Object createInvoker(BridgeContext bridgeContext, List<Object> args, ScopeMap scopeMap) {
        try {
            Call action = findCall(bridgeContext, getArg(args, 0, String.class));
            return new ListInvoker(action, scopeMap, bridgeContext);
        } catch (Exception e) {
            ErrorLogger.logError(bridgeContext.getTag(), decryptString("", 1 - View.resolveSizeAndState(0, 0, 0)).intern(), e);
            return null;
        }
    }

    /**
     * Reads the delay from argument 1 when it is an Integer, otherwise from argument 2. For
     * example, [task, 500] gives 500, [task, "x", 250] gives 250 and [task] gives 0.
     */
    private static long extractDelay(List<Object> args) {
        int delay = 0;
        if (args.size() > 1 && isArgType(args, 1, Integer.class)) {
            delay = getArg(args, 1, Integer.class);
        } else if (args.size() > 2) {
            delay = getArg(args, 2, Integer.class);
        }
        return delay;
    }

    public final Object invokeAction(List<Object> args) {
        Invoker invoker = getArg(args, 0, Invoker.class);
        return invoker.invoke(argsFrom(args, 1));
    }

    public final Object scheduleTask(BridgeContext bridgeContext, List<Object> args) {
        Task task = extractTask(args);
        bridgeContext.postTask(task);
        return null;
    }

    public final Object scheduleDelayed(BridgeContext bridgeContext, List<Object> args) {
        Task task = extractTask(args);
        long delay = extractDelay(args);
        bridgeContext.postTaskDelayed(task, delay);
        return null;
    }

    public final Object cancelTask(BridgeContext bridgeContext, List<Object> args) {
        Task task = extractTask(args);
        bridgeContext.removeTask(task);
        return null;
    }

    private static Task extractTask(List<Object> args) {
        return getArg(args, 0, Task.class);
    }

    public final Object handleDelayed(List<Object> args) {
        Task task = extractTask(args);
        long delay = extractDelay(args);
        // Goes through BridgeContext's static methods instead of a context instance, as
        // handleDismiss and handleCancel also do.
        BridgeContext.scheduleGlobalTask(task, delay);
        return null;
    }

    public final Object handleDismiss(List<Object> args) {
        Task task = extractTask(args);
        BridgeContext.dismissGlobalTask(task);
        return null;
    }

    public final Object handleCancel(List<Object> args) {
        Task task = extractTask(args);
        BridgeContext.cancelGlobalTask(task);
        return null;
    }

    // Decodes an obfuscated string literal.
    private static String decryptString(String encryptedText, int shuffleOffset) {
        if (encryptedText == null || encryptedText.length() == 0) return "";
        char[] chars = null;
        if (encryptedText != null) {
            chars = encryptedText.toCharArray();
        }

        // The cursors are static fields of CharPermutation that SettingsData's decoder also uses,
        // so the whole decode holds the shared lock.
        synchronized (CharPermutation.lock) {
            chars = CharPermutation.shuffleChars(seedKey, chars, shuffleOffset);
            CharPermutation.cursorB = 4;
            while (CharPermutation.cursorB < chars.length) {
                CharPermutation.cursorA = CharPermutation.cursorB - 4;
                // Each character from index 4 on is XORed with one of the first four characters,
                // picked by position modulo 4, and with its offset times the key, cut to 16 bits.
                chars[CharPermutation.cursorB] = (char) (chars[CharPermutation.cursorB] ^ chars[CharPermutation.cursorB % 4] ^ CharPermutation.cursorA * seedKey);
                CharPermutation.cursorB++;
            }
            // The first four characters only serve as key material and are left out of the result.
            return new String(chars, 4, chars.length - 4);
        }
    }
}
