/*
 * An invocation handler for the toast service proxy. Before forwarding a call to the wrapped
 * service, it overwrites the first argument of cancelToast, enqueueToast and enqueueToastEx with
 * "android". Every other method passes through unchanged, and exceptions thrown by the service
 * reach the caller wrapped in InvocationTargetException.
 */
package app.util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ToastServiceProxyHandler implements InvocationHandler {
    public final Object service;

    public ToastServiceProxyHandler(Object service) {
        this.service = service;
    }

    @Override
    public final Object invoke(Object proxy, Method method, Object[] args) throws IllegalAccessException, InvocationTargetException {
        String name = method.getName();
        switch (name) {
            case "cancelToast":
            case "enqueueToast":
            case "enqueueToastEx":
                // Overwrites the caller's argument array in place before the reflective call.
                args[0] = "android";
                break;
        }
        return method.invoke(this.service, args);
    }
}
