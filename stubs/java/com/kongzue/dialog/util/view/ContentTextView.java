// Stand-in for Kongzue DialogV3's ContentTextView (com.kongzue.dialog.util.view, not served here): the
// dialog's message TextView. Only what app/util/DispatchTask uses, under the minified names:
// the static list `f` (read, never used by the app) and `b(boolean)`, which lets a long text scroll.
package com.kongzue.dialog.util.view;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

public class ContentTextView extends TextView {
    /** The library's shared list; the app only reads the reference. */
    public static final ArrayList<Object> f = new ArrayList<>();

    public ContentTextView(Context context) {
        this(context, null);
    }

    public ContentTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Lets a long text scroll inside the view (true) or shows it as is (false). */
    public void b(boolean scroll) {
        setMovementMethod(scroll ? ScrollingMovementMethod.getInstance() : null);
        setVerticalScrollBarEnabled(scroll);
    }
}
