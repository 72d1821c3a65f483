/*
 * Creates dynamic proxies whose Handler first reports each interface call to a
 * PairedListenerTaskHolder and then forwards it to the wrapped target. isProxy tells a proxy made
 * here apart from every other object, including proxies made with other handlers.
 */
package com.ironsource.adqualitysdk.sdk.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Makes proxies of an interface that tell the scripts of each call, then hand it to the object
 * they stand for.
 */
final class ProxyFactory {

    private ProxyFactory() {
    }

    static Object create(Class type, Object target, PairedListenerTaskHolder holder) {
        // The proxy implements only the given interface and uses that interface's class loader, so
        // type must be an interface visible from that loader.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class[]{type}, new Handler(target, holder));
    }

    static boolean isProxy(Object object) {
        return object != null && Proxy.isProxyClass(object.getClass())
                && Proxy.getInvocationHandler(object) instanceof Handler;
    }

    private static final class Handler implements InvocationHandler {
        private final Object target;
        private final PairedListenerTaskHolder holder;

        Handler(Object target, PairedListenerTaskHolder holder) {
            this.target = target;
            this.holder = holder;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // equals, hashCode, toString and other Object methods are not reported. They go to the
            // target, or to this handler when there is no target.
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(target != null ? target : this, args);
            }
            holder.onCall(method, args);
            // With no target, the call is only reported and null is returned.
            if (target == null) {
                return null;
            }
            try {
                return method.invoke(target, args);
            } catch (InvocationTargetException e) {
                // Unwrapping lets the target's own exception reach the proxy's caller, as if the
                // target had been called directly.
                throw e.getCause();
            }
        }
    }
}
