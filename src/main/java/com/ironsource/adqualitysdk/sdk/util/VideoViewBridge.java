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
        Object methodArgs = null;

        if (args.size() > 1) {
            targetClass = getArg(args, 0, Class.class);
            if (args.get(1) instanceof ClassSpec) {
                classSpec = getArg(args, 1, ClassSpec.class);
                if (args.size() > 2) {
                    methodArgs = getArg(args, 2, Object.class);
                }
            } else if (args.size() > 2) {
                targetObject = getArg(args, 1, Object.class);
                classSpec = getArg(args, 2, ClassSpec.class);
                if (args.size() > 3) {
                    methodArgs = getArg(args, 3, Object.class);
                }
            }
        }
        return bridgeContext.getFieldValue(targetClass, targetObject, classSpec, methodArgs);
    }

    public final <T> Accessor<T> requestWithFilter(ScopeMap scopeMap,
                                                   BridgeContext bridgeContext, List<Object> args) {
        Object tag = getArg(args, 0, Object.class);
        RequestBuilder settings = getArg(args, 1, RequestBuilder.class);
        List<Object> localArgs = argsFrom(args, 2);
        if (settings == null) {
            return null;
        }
        RequestConfig request =
                settings.build(new ResultFilter(settings, scopeMap, bridgeContext, localArgs));
        return bridgeContext.getBridge().requestAccessor(tag, request);
    }

    public final Object requestValue(ScopeMap scopeMap, BridgeContext bridgeContext, List<Object> args) {
        Accessor<?> req = requestWithFilter(scopeMap, bridgeContext, args);
        if (req != null) {
            return req.get();
        }
        return null;
    }

    public static Object processVideoView(BridgeContext bridgeContext, List<Object> args) {
        return bridgeContext.createMediaPlayer(getArg(args, 0, VideoView.class));
    }

}
