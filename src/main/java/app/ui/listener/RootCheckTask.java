package app.ui.listener;

import android.content.Context;
import android.os.Build;

import com.priletec.shiguang.ui.activity.CupSplashActivity;
import com.scottyab.rootbeer.RootBeerNative;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.Set;

import vms.RootDetector;
import root.RootPaths;
import strings.Concat;

public final class RootCheckTask implements Runnable {
    public final int type;
    public final CupSplashActivity activity;

    @Override
    public final void run() {
        CupSplashActivity activity = this.activity;
        switch (this.type) {
            case 0:
                CupSplashActivity.proceed(activity);
                return;
            case 1:
                CupSplashActivity.proceed(activity);
                return;
            case 2:
                activity.startTasks();
                return;
            case 3:
                {
                    Context applicationContext = activity.getApplicationContext();
                    RootDetector detector = new RootDetector(applicationContext, 0);
                    List rootApps = Arrays.asList(RootPaths.rootAppPackages);
                    boolean rooted;
                    // Every test that fires falls through to rooted = true at the end of this
                    // block. Only when all tests pass does the innermost branch set false and
                    // break out early.
                    check: {
                        // Packages from RootPaths.rootAppPackages are checked first, and a match
                        // skips every later test.
                        if (!detector.isAnyPackageInstalled(new ArrayList<>(rootApps))) {
                            ArrayList dangerousApps = new ArrayList<>();
                            dangerousApps.addAll(Arrays.asList(RootPaths.dangerousAppPackages));
                            // The risky-package list and an su binary lookup come next, and either
                            // one marks the device rooted.
                            if (!detector.isAnyPackageInstalled(dangerousApps) && !RootDetector.hasBinary("su")) {
                                // Each property key maps to the value that counts as risky: a
                                // debuggable build, or a build with ro.secure set to 0.
                                HashMap props = new HashMap<>();
                                props.put("ro.debuggable", "1");
                                props.put("ro.secure", "0");
                                String[] propLines;
                                try {
                                    InputStream inputStream = Runtime.getRuntime().exec("getprop").getInputStream();
                                    if (inputStream != null) {
                                        // The \A delimiter matches only at the start of input, so
                                        // next() returns the whole getprop output at once. Empty
                                        // output throws NoSuchElementException, which is caught
                                        // and handled the same as no output.
                                        propLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                                    } else {
                                        propLines = null;
                                    }
                                } catch (IOException | NoSuchElementException e) {
                                    e.printStackTrace();
                                    propLines = null;
                                }
                                int dangerousProps;
                                // No output means no property evidence, not a failed check.
                                if (propLines == null) {
                                    dangerousProps = 0;
                                } else {
                                    int length = propLines.length;
                                    dangerousProps = 0;
                                    for (int index = 0; index < length; index++) {
                                        String line = propLines[index];
                                        for (String key : (Set<String>) props.keySet()) {
                                            // getprop prints lines like [ro.secure]: [0]. A line
                                            // must contain both the key and the bracketed value,
                                            // so [ro.secure]: [1] does not match.
                                            if (line.contains(key)) {
                                                String value = Concat.of("[", (String) props.get(key), "]");
                                                if (line.contains(value)) {
                                                    kotlin.text.d_2.i(key + " = " + value + " detected!");
                                                    dangerousProps = 1;
                                                }
                                            }
                                        }
                                    }
                                }
                                // The mount table is read only when no risky property was seen.
                                if (dangerousProps == 0) {
                                    String[] mountLines;
                                    try {
                                        InputStream inputStream = Runtime.getRuntime().exec("mount").getInputStream();
                                        if (inputStream != null) {
                                            mountLines = new Scanner(inputStream).useDelimiter("\\A").next().split("\n");
                                        } else {
                                            mountLines = null;
                                        }
                                    } catch (IOException | NoSuchElementException e) {
                                        e.printStackTrace();
                                        mountLines = null;
                                    }
                                    int writableMount;
                                    if (mountLines == null) {
                                        writableMount = 0;
                                    } else {
                                        int sdkInt = Build.VERSION.SDK_INT;
                                        int length = mountLines.length;
                                        writableMount = 0;
                                        for (int index = 0; index < length; index++) {
                                            String line = mountLines[index];
                                            String[] parts = line.split(" ");
                                            // The mount line layout depends on the SDK level.
                                            // Above 23, a line needs at least six space-separated
                                            // fields; at 23 or below, it needs four. Shorter lines
                                            // are logged and skipped.
                                            if (sdkInt <= 23 && parts.length < 4 || sdkInt > 23 && parts.length < 6) {
                                                kotlin.text.d_2.b("Error formatting mount line: ".concat(line));
                                            } else {
                                                String mountPoint;
                                                String options;
                                                // For example, /dev/block/dm-0 on /system type ext4
                                                // (ro,seclabel) gives parts[2] = /system as the
                                                // mount point and parts[5] = (ro,seclabel) as the
                                                // options.
                                                if (sdkInt > 23) {
                                                    mountPoint = parts[2];
                                                    options = parts[5];
                                                } else {
                                                    mountPoint = parts[1];
                                                    options = parts[3];
                                                }
                                                String[] readOnlyPaths = RootPaths.readOnlyPaths;
                                                // Only the first seven entries of
                                                // RootPaths.readOnlyPaths are compared with the
                                                // mount point, ignoring case.
                                                for (int pathIndex = 0; pathIndex < 7; pathIndex++) {
                                                    String path = readOnlyPaths[pathIndex];
                                                    if (mountPoint.equalsIgnoreCase(path)) {
                                                        // On newer SDKs the parentheses are stripped, so
                                                        // (rw,seclabel) becomes rw,seclabel, and its rw
                                                        // entry flags the mount.
                                                        if (Build.VERSION.SDK_INT > 23) {
                                                            options = options.replace("(", "").replace(")", "");
                                                        }
                                                        String[] optionList = options.split(",");
                                                        for (String option : optionList) {
                                                            if (option.equalsIgnoreCase("rw")) {
                                                                kotlin.text.d_2.i(path
                                                                        + " path is mounted with rw permissions! " + line);
                                                                writableMount = 1;
                                                                // The break leaves only the option loop, so the
                                                                // remaining paths are still compared and more than
                                                                // one hit can be logged.
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    if (writableMount == 0) {
                                        String tags = Build.TAGS;
                                        // A Build.TAGS value containing test-keys marks the device
                                        // rooted, and a null TAGS counts as not containing it.
                                        if ((tags != null && tags.contains("test-keys") ? 1 : 0) == 0) {
                                            Process process = null;
                                            int suFound;
                                            // A non-null first line from which su means the shell
                                            // found an su executable. Any failure while starting
                                            // or reading the process counts as not found.
                                            whichSu: {
                                                try {
                                                    process = Runtime.getRuntime().exec(new String[]{"which", "su"});
                                                    InputStream inputStream = process.getInputStream();
                                                    InputStreamReader reader = new InputStreamReader(inputStream);
                                                    suFound = new BufferedReader(reader).readLine() != null ? 1 : 0;
                                                } catch (Throwable e) {
                                                    // On failure the process, if it was started, is
                                                    // destroyed here; on success it is destroyed after
                                                    // the try block.
                                                    if (process != null) {
                                                        process.destroy();
                                                    }
                                                    suFound = 0;
                                                    break whichSu;
                                                }
                                                process.destroy();
                                            }
                                            if (suFound == 0) {
                                                int nativeRoot;
                                                // If the native library did not load, the native
                                                // scan counts as negative and only the magisk lookup
                                                // remains.
                                                if (!new RootBeerNative().wasNativeLibraryLoaded()) {
                                                    kotlin.text.d_2.b("We could not load the native library to test for root");
                                                    nativeRoot = 0;
                                                } else {
                                                    String[] paths = RootPaths.suPaths();
                                                    int length = paths.length;
                                                    String[] suBinaries = new String[length];
                                                    // Each candidate directory gets su appended with no
                                                    // separator, so /sbin/ becomes /sbin/su.
                                                    for (int index = 0; index < length; index++) {
                                                        suBinaries[index] = Concat.append(new StringBuilder(), paths[index], "su");
                                                    }
                                                    RootBeerNative rootBeerNative = new RootBeerNative();
                                                    try {
                                                        rootBeerNative.setLogDebugMessages(true);
                                                        // Any count above zero marks root, and an
                                                        // UnsatisfiedLinkError from the native call counts
                                                        // as no root.
                                                        if (rootBeerNative.checkForRoot(suBinaries) > 0) {
                                                            nativeRoot = 1;
                                                        } else {
                                                            nativeRoot = 0;
                                                        }
                                                    } catch (UnsatisfiedLinkError e) {
                                                        nativeRoot = 0;
                                                    }
                                                }
                                                // The magisk binary lookup is the last test, and
                                                // passing it is the only way rooted becomes false.
                                                if (nativeRoot == 0 && !RootDetector.hasBinary("magisk")) {
                                                    rooted = false;
                                                    break check;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Reached by falling out of the check block, which happens whenever any
                        // earlier test fired.
                        rooted = true;
                    }
                    // RootCheckTask2 receives this task and the verdict, and runs on the UI
                    // thread.
                    activity.runOnUiThread(new RootCheckTask2(this, rooted));
                    return;
                }
            default:
                CupSplashActivity.proceed(activity);
                return;
        }
    }

    public RootCheckTask(CupSplashActivity cupSplashActivity, int i) {
        this.type = i;
        this.activity = cupSplashActivity;
    }
}
