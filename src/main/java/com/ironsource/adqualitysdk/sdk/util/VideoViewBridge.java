/*
 * Entry points for field lookups, filtered accessor requests and media players. invokeMethod sorts
 * its arguments into class, instance, spec and default before a single call to getFieldValue.
 * requestWithFilter builds a RequestConfig whose matcher is a ResultFilter tied to the builder's
 * own rule, and requestValue reads the accessor that comes back.
 */
package com.ironsource.adqualitysdk.sdk.util;

import android.widget.VideoView;

import java.util.List;

/**
 * Bridge operations for reflective calls, filtered requests and video views.
 */
public final class VideoViewBridge extends BaseHandler {

    public static RequestBuilder.Dispatcher createResultPair(List<Object> args) {
        final List<String> results = getArg(args, 0, List.class);
        final int nextOffset = getArg(args, 1, Integer.class);
        return new RequestBuilder.Dispatcher(results, nextOffset);
    }

    public static Object invokeMethod(BridgeContext bridgeContext, List<Object> args) {
        Class<?> targetClass = null;
        Object targetObject = null;
        ClassSpec classSpec = null;
        Object defaultValue = null;

        // [Class, ClassSpec, default?] has no instance, and [Class, Object, ClassSpec, default?]
        // has one. For example, [Foo.class, obj, spec, 7] gives obj, spec and default 7. With
        // fewer than two arguments, all four values are passed as null.
        if (args.size() > 1) {
            targetClass = getArg(args, 0, Class.class);
            if (args.get(1) instanceof ClassSpec) {
                classSpec = getArg(args, 1, ClassSpec.class);
                if (args.size() > 2) {
                    defaultValue = getArg(args, 2, Object.class);
                }
            } else if (args.size() > 2) {
                targetObject = getArg(args, 1, Object.class);
                classSpec = getArg(args, 2, ClassSpec.class);
                if (args.size() > 3) {
                    defaultValue = getArg(args, 3, Object.class);
                }
            }
        }
        return bridgeContext.getFieldValue(targetClass, targetObject, classSpec, defaultValue);
    }

    public final <T> Accessor<T> requestWithFilter(ScopeMap scopeMap,
                                                   BridgeContext bridgeContext, List<Object> args) {
        Object target = getArg(args, 0, Object.class);
        RequestBuilder requestBuilder = getArg(args, 1, RequestBuilder.class);
        // Arguments from index 2 on are handed to the builder's rule for every accessor the filter
        // checks.
        List<Object> filterArgs = argsFrom(args, 2);
        if (requestBuilder == null) {
            return null;
        }
        RequestConfig query =
                requestBuilder.build(new ResultFilter(requestBuilder, scopeMap, bridgeContext, filterArgs));
        return bridgeContext.getBridge().requestAccessor(target, query);
    }

    public final Object requestValue(ScopeMap scopeMap, BridgeContext bridgeContext, List<Object> args) {
        Accessor<?> accessor = requestWithFilter(scopeMap, bridgeContext, args);
        // A missing builder, a null accessor and a null value all come back as null, so callers
        // can't tell these cases apart.
        if (accessor != null) {
            return accessor.get();
        }
        return null;
    }

    public static Object processVideoView(BridgeContext bridgeContext, List<Object> args) {
        return bridgeContext.createMediaPlayer(getArg(args, 0, VideoView.class));
    }

}
