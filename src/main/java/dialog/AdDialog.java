/*
 * Wraps an Android Dialog built from one layout id. create and build only store the context,
 * layout and binder. Each show call inflates the layout, hands it to the binder and shows a new
 * window. showing is set after the window appears and is cleared by the dismiss listener.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.dialog.AdController;

/**
 * A dialog showing one layout, filled by its binder when it is shown: ads, notices and the small
 * confirmation dialogs. {@link #create}/{@link #build} only prepare it; {@link #show(boolean)} shows it.
 */
public class AdDialog extends AdController {
    public final Context context;
    public final int layoutId;
    public final AdViewBinder binder;
    /** The inflated layout; null until shown. */
    public View view;

    protected AdDialog(Context context, int layoutId, AdViewBinder binder) {
        this.context = context;
        this.layoutId = layoutId;
        this.binder = binder;
    }

    public static AdDialog create(Context context, int layoutId, AdViewBinder binder) {
        return new AdDialog(context, layoutId, binder);
    }

    public static AdDialog build(Context context, int layoutId, AdViewBinder binder) {
        return new AdDialog(context, layoutId, binder);
    }

    /** Prepares and shows it at once, cancelable until told otherwise. */
    public static AdDialog show(Context context, int layoutId, AdViewBinder binder) {
        AdDialog adDialog = new AdDialog(context, layoutId, binder);
        adDialog.show(true);
        return adDialog;
    }

    /** Inflates the layout, lets the binder fill it and shows it; nothing while its activity is finishing. */
    public void show(boolean cancelable) {
        // A finishing activity gets nothing: no dialog is built, and view keeps its old value,
        // which is null on first use.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        Dialog d = new Dialog(context);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so the root's layout size attributes are dropped. The window
        // layout below sets the size instead: full width, and height from the content.
        view = LayoutInflater.from(context).inflate(layoutId, null);
        d.setContentView(view);
        Window window = d.getWindow();
        if (window != null) {
            // The transparent window lets the layout draw its own background and corners.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        d.setOnDismissListener(di -> showing = false);
        dialog = d;
        setCancelable(cancelable);
        // The binder runs before d.show, so its views are filled before the first draw.
        binder.bindView(this, view);
        d.show();
        // Turns true only after the window is shown, so it is still false while the binder runs.
        showing = true;
    }
}
