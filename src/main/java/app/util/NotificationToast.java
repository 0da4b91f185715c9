/*
 * A Toast that, on the first show in the process, wraps the static toast service held by Toast in
 * a dynamic proxy driven by ToastServiceProxyHandler, then shows normally. The static flag shown
 * limits this reflective swap to one attempt across all instances. Any reflection failure is only
 * printed, so show still goes ahead.
 */
package app.util;

import android.content.Context;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class NotificationToast extends CompatToast {
    public static boolean shown;

    public NotificationToast(Context context) {
        super(context);
    }

    @Override
    public void show() {
        if (!shown) {
            shown = true;
            try {
                Method declaredMethod = Toast.class.getDeclaredMethod("getService", new Class[0]);
                declaredMethod.setAccessible(true);
                Object service = declaredMethod.invoke(null, new Object[0]);
                // Wrapping is skipped when the service is null or already proxied through
                // ToastServiceProxyHandler, so the handler is never stacked on itself.
                if (service != null && (!Proxy.isProxyClass(service.getClass()) || !(Proxy.getInvocationHandler(service) instanceof ToastServiceProxyHandler))) {
                    // The proxy implements android.app.INotificationManager, loaded by name, and
                    // routes every call through a handler holding the original service.
                    Object newProxyInstance = Proxy.newProxyInstance(Thread.currentThread().getContextClassLoader(), new Class[]{Class.forName("android.app.INotificationManager")}, new ToastServiceProxyHandler(service));
                    Field declaredField = Toast.class.getDeclaredField("sService");
                    declaredField.setAccessible(true);
                    // The proxy is written into the static sService field, so toasts shown
                    // afterwards reach the service through it.
                    declaredField.set(null, newProxyInstance);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.show();
    }
}
