/*
 * Runtime-retained annotation giving a subscriber's thread mode, stickiness and priority; by
 * default these are the posting thread, non-sticky and 0.
 */
package app.dispatch;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.greenrobot.eventbus.ThreadMode;

@Retention(RetentionPolicy.RUNTIME)
public @interface Subscribe {
    ThreadMode threadMode() default ThreadMode.POSTING;

    boolean sticky() default false;

    int priority() default 0;
}
