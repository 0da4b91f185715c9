/*
 * A Toast that, once per instance, replaces the handler inside Toast's private mTN object with a
 * SafeHandler around it, then continues into NotificationToast.show. Reflection failures are
 * printed and the toast is still shown.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import java.lang.reflect.Field;

public final class TnHookToast extends NotificationToast {
    public boolean hooked;

    public TnHookToast(Context context) {
        super(context);
    }

    @Override
    public final void show() {
        if (!this.hooked) {
            this.hooked = true;
            try {
                Field declaredField = Toast.class.getDeclaredField("mTN");
                declaredField.setAccessible(true);
                Object tn = declaredField.get(this);
                // mHandler is looked up on the runtime type of the mTN field rather than on Toast
                // itself.
                Field handlerField = declaredField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
                Handler handler = (Handler) handlerField.get(tn);
                // The instanceof check stops an already wrapped handler from being wrapped again.
                if (!(handler instanceof SafeHandler)) {
                    handlerField.set(tn, new SafeHandler(handler));
                }
            } catch (IllegalAccessException | NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        super.show();
    }
}
