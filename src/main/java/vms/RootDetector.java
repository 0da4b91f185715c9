/*
 * Two checks stop at the first positive: one asks the context's package manager about each listed
 * package, the other probes the file system for a named file under each directory RootPaths lists.
 */
package vms;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.ArrayList;

import root.RootPaths;

/**
 * Device checks over a context: the root check asks it for installed packages and binaries, and
 * the identifier statistics use its context to reach the vendor's content provider.
 */
public final class RootDetector {
    public final Context context;
    public final int kind;

    public RootDetector(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    /** True when any of the packages is installed. */
    public boolean isAnyPackageInstalled(ArrayList packages) {
        PackageManager pm = context.getPackageManager();
        // Entries are cast to String, so a list holding anything else throws ClassCastException;
        // an empty list gives false.
        for (Object name : packages) {
            try {
                // Flags 0 request basic info; presence is all that matters, as an absent package
                // throws NameNotFoundException.
                pm.getPackageInfo((String) name, 0);
                kotlin.text.d_2.i(name + " ROOT management app detected!");
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // not installed
            }
        }
        return false;
    }

    /** True when a file of this name exists in any su directory or PATH directory. */
    public static boolean hasBinary(String name) {
        for (String dir : RootPaths.suPaths()) {
            if (new File(dir + name).exists()) {
                kotlin.text.d_2.i(dir + name + " binary detected!");
                return true;
            }
        }
        return false;
    }
}
