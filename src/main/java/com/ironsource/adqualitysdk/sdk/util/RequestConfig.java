/*
 * Holds a search request: the matcher, the listener and every option, with the options kept in one
 * RequestOptions object that the Builder fills through setters and build completes. Threshold
 * queries all compare a given value with a stored threshold by value >= threshold, so a threshold
 * of -1 admits any value of -1 or more and Integer.MAX_VALUE admits only MAX_VALUE itself.
 * RequestOptions compares and hashes the classes of the matcher and listener rather than the
 * instances, so requests built from different matcher objects of one class with the same options
 * compare equal.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.util.List;

/**
 * The query of a field search: the matcher, the class names to look into and the depth, with an optional listener
 * and threshold options; built with {@link Builder}.
 */
public final class RequestConfig {

    /**
     * Every getter reads from this one object, and options(Class) hands it out, so changes made
     * through it are seen by this request.
     */
    private RequestOptions options = new RequestOptions();

    private AccessorMatcher matcher;
    private Listener listener;

    private RequestConfig() {
    }

    public final AccessorMatcher getMatcher() {
        return matcher;
    }

    public final Listener getListener() {
        return listener;
    }

    public final List<String> getClassNames() {
        return options.classNames;
    }

    public final int getDepth() {
        return options.depth;
    }

    public final boolean isAboveMinSuccess(int val) {
        return isAtLeast(val, options.minSuccess);
    }

    /**
     * Gives maxCount when code reaches minFailure and 0 otherwise; with the defaults of -1 for
     * both, a code of 0 returns -1.
     */
    public final int getMinFailure(int code) {
        return isAtLeast(code, options.minFailure) ? options.maxCount : 0;
    }

    public final boolean isAboveMinCode(int code) {
        return isAtLeast(code, options.minCode);
    }

    /**
     * With the default maxTimeout of Integer.MAX_VALUE this is false for every code below
     * MAX_VALUE; isAboveMaxDelay behaves the same with maxDelay.
     */
    public final boolean isAboveMaxTimeout(int code) {
        return isAtLeast(code, options.maxTimeout);
    }

    public final boolean isAboveMaxDelay(int code) {
        return isAtLeast(code, options.maxDelay);
    }

    public final boolean isAllowed() {
        return options.allowed;
    }

    /**
     * Records the target class in the shared options and returns them; targetClass takes part in
     * equals and hashCode, so this changes how the options compare.
     */
    public final RequestOptions options(Class clazz) {
        options.targetClass = clazz;
        return options;
    }

    private static boolean isAtLeast(int value, int threshold) {
        return value >= threshold;
    }

    public static final class Builder {

        /**
         * One config is made per Builder and build returns that same instance, so a second build
         * on the same Builder overwrites and returns the first result.
         */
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

        public final Builder maxTimeout(int val) {
            this.config.options.maxTimeout = val;
            return this;
        }

        public final Builder maxDelay(int val) {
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

        public final RequestConfig build(AccessorMatcher matcher, List<String> classNames, int depth) {
            return build(matcher, null, classNames, depth);
        }

        public final RequestConfig build(AccessorMatcher matcher, Listener listener, List<String> classNames, int depth) {
            this.config.matcher = matcher;
            this.config.listener = listener;

            this.config.options.classNames = classNames;
            this.config.options.depth = depth;
            // matcher must not be null, since getClass() is called on it here; a null listener is
            // allowed and leaves listenerClass null.
            this.config.options.matcherClass = matcher.getClass();
            this.config.options.listenerClass = listener != null ? listener.getClass() : null;
            return this.config;
        }

        public final Builder minSuccessFlag(boolean on) {
            // Turning a flag on sets the threshold to -1 so isAboveMinSuccess holds for any value
            // of -1 or more; off sets Integer.MAX_VALUE so it holds only for MAX_VALUE. The other
            // flag setters follow the same rule.
            this.config.options.minSuccess = on ? -1 : Integer.MAX_VALUE;
            return this;

        }

        public final Builder minCodeFlag(boolean on) {
            this.config.options.minCode = on ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final Builder maxTimeoutFlag(boolean on) {
            this.config.options.maxTimeout = on ? -1 : Integer.MAX_VALUE;
            return this;
        }

        public final Builder maxDelayFlag(boolean on) {
            this.config.options.maxDelay = on ? -1 : Integer.MAX_VALUE;
            return this;
        }
    }

    static final class RequestOptions {

        private List<String> classNames;
        private int depth;

        private Object extra;
        private Class matcherClass;
        private Class listenerClass;

        private Class targetClass;

        /**
         * Defaults: thresholds of -1 pass any value of -1 or above, while maxDelay and maxTimeout
         * at Integer.MAX_VALUE pass only MAX_VALUE.
         */
        private int minSuccess = -1;
        private int minFailure = -1;
        private int maxCount = -1;
        private int minCode = -1;
        private int maxDelay = Integer.MAX_VALUE;
        private int maxTimeout = Integer.MAX_VALUE;

        /**
         * Until allowed(true) is called on the builder, isAllowed returns false.
         */
        private boolean allowed = false;

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            RequestOptions that = (RequestOptions) o;

            if (depth != that.depth) return false;
            if (minSuccess != that.minSuccess) return false;
            if (minFailure != that.minFailure) return false;
            if (maxCount != that.maxCount) return false;
            if (minCode != that.minCode) return false;
            if (maxDelay != that.maxDelay) return false;
            if (maxTimeout != that.maxTimeout) return false;
            if (allowed != that.allowed) return false;
            // Null-aware comparison: two nulls count as equal, a single null as different.
            if (targetClass != null ? !targetClass.equals(that.targetClass) : that.targetClass != null) return false;
            if (matcherClass != null ? !matcherClass.equals(that.matcherClass) : that.matcherClass != null)
                return false;
            if (listenerClass != null ? !listenerClass.equals(that.listenerClass) : that.listenerClass != null)
                return false;
            if (classNames != null ? !classNames.equals(that.classNames) : that.classNames != null) return false;
            // extra is the only field compared with its own equals on an arbitrary object; matcher
            // and listener enter only through their classes.
            return extra != null ? extra.equals(that.extra) : that.extra == null;
        }

        @Override
        public final int hashCode() {
            // Folds in the same fields that equals compares, each with the multiplier 31, so equal
            // options give equal hashes.
            int result = targetClass != null ? targetClass.hashCode() : 0;
            result = 31 * result + (matcherClass != null ? matcherClass.hashCode() : 0);
            result = 31 * result + (listenerClass != null ? listenerClass.hashCode() : 0);
            result = 31 * result + (classNames != null ? classNames.hashCode() : 0);
            result = 31 * result + depth;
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
