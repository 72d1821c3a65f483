package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * Holds a matcher, an optional listener and threshold options; built with {@link Builder}.
 */
public final class RequestConfig {

    private RequestOptions options = new RequestOptions();

    private AccessorMatcher callback;
    private Listener listener;

    private RequestConfig() {
    }

    public final AccessorMatcher getCallback() {
        return callback;
    }

    public final Listener getListener() {
        return listener;
    }

    public final List<String> getStrings() {
        return options.strings;
    }

    public final int getCount() {
        return options.type;
    }

    public final boolean isAboveMinSuccess(int val) {
        return isAtLeast(val, options.minSuccess);
    }

    public final int getMinFailure(int code) {
        return isAtLeast(code, options.minFailure) ? options.maxCount : 0;
    }

    public final boolean isAboveMinCode(int code) {
        return isAtLeast(code, options.minCode);
    }

    public final boolean isAboveMaxCount(int code) {
        return isAtLeast(code, options.maxTimeout);
    }

    public final boolean isAboveMaxDelay(int code) {
        return isAtLeast(code, options.maxDelay);
    }

    public final boolean isAllowed() {
        return options.allowed;
    }

    public final RequestOptions options(Class clazz) {
        options.targetClass = clazz;
        return options;
    }

    private static boolean isAtLeast(int val, int source) {
        return val >= source;
    }

    public static final class Builder {

        private RequestConfig config = new RequestConfig();

        public final Builder minSuccess(int val) {
            this.config.options.minSuccess = val;
            return this;
        }

        public final Builder minFailure(int val) {
            this.config.options.minFailure = val;
            return this;
        }

        public final Builder maxCount(int val) {
            this.config.options.maxCount = val;
            return this;
        }

        public final Builder minCode(int val) {
            this.config.options.minCode = val;
            return this;
        }

        public final Builder maxDelay(int val) {
            this.config.options.maxTimeout = val;
            return this;
        }

        public final Builder maxTimeout(int val) {
            this.config.options.maxDelay = val;
            return this;
        }

        public final Builder allowed(boolean val) {
            this.config.options.allowed = val;
            return this;
        }

        public final Builder extra(Object extra) {
            this.config.options.extra = extra;
            return this;
        }

        public final RequestConfig build(AccessorMatcher callback, List<String> strings, int type) {
            return build(callback, null, strings, type);
        }

        public final RequestConfig build(AccessorMatcher callback, Listener listener, List<String> strings, int type) {
            this.config.callback = callback;
            this.config.listener = listener;

            this.config.options.strings = strings;
            this.config.options.type = type;
            this.config.options.callbackClass = callback.getClass();
            this.config.options.listenerClass = listener != null ? listener.getClass() : null;
            return this.config;
        }

        public final Builder minSuccessFlag(boolean b) {
            final int val = b ? -1 : Integer.MAX_VALUE;
            this.config.options.minSuccess = val;
            return this;

        }

        public final Builder minCodeFlag(boolean b) {
            final int val = b ? -1 : Integer.MAX_VALUE;
            this.config.options.minCode = val;
            return this;
        }

        public final Builder maxCountFlag(boolean b) {
            final int val = b ? -1 : Integer.MAX_VALUE;
            this.config.options.maxTimeout = val;
            return this;
        }

        public final Builder maxDelayFlag(boolean b) {
            final int val = b ? -1 : Integer.MAX_VALUE;
            this.config.options.maxDelay = val;
            return this;
        }
    }

    static final class RequestOptions {

        private List<String> strings;
        private int type;

        private Object extra;
        private Class callbackClass;
        private Class listenerClass;

        private Class targetClass;

        private int minSuccess = -1;
        private int minFailure = -1;
        private int maxCount = -1;
        private int minCode = -1;
        private int maxDelay = Integer.MAX_VALUE;
        private int maxTimeout = Integer.MAX_VALUE;

        private boolean allowed = false;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RequestOptions that = (RequestOptions) o;

            if (type != that.type) return false;
            if (minSuccess != that.minSuccess) return false;
            if (minFailure != that.minFailure) return false;
            if (maxCount != that.maxCount) return false;
            if (minCode != that.minCode) return false;
            if (maxDelay != that.maxDelay) return false;
            if (maxTimeout != that.maxTimeout) return false;
            if (allowed != that.allowed) return false;
            if (targetClass != null ? !targetClass.equals(that.targetClass) : that.targetClass != null) return false;
            if (callbackClass != null ? !callbackClass.equals(that.callbackClass) : that.callbackClass != null)
                return false;
            if (listenerClass != null ? !listenerClass.equals(that.listenerClass) : that.listenerClass != null)
                return false;
            if (strings != null ? !strings.equals(that.strings) : that.strings != null) return false;
            return extra != null ? extra.equals(that.extra) : that.extra == null;
        }

        @Override
        public final int hashCode() {
            int result = targetClass != null ? targetClass.hashCode() : 0;
            result = 31 * result + (callbackClass != null ? callbackClass.hashCode() : 0);
            result = 31 * result + (listenerClass != null ? listenerClass.hashCode() : 0);
            result = 31 * result + (strings != null ? strings.hashCode() : 0);
            result = 31 * result + type;
            result = 31 * result + minSuccess;
            result = 31 * result + minFailure;
            result = 31 * result + maxCount;
            result = 31 * result + minCode;
            result = 31 * result + maxDelay;
            result = 31 * result + maxTimeout;
            result = 31 * result + (allowed ? 1 : 0);
            result = 31 * result + (extra != null ? extra.hashCode() : 0);
            return result;
        }
    }

    /**
     * Told of a request's results; stored with the request (no request sets one yet).
     */
    public interface Listener {
    }
}
