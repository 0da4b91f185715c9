/*
 * Supplies fixed package and path lists for a root check, plus one list built at call time.
 * suPaths merges the fixed su directories with the directories of the process's PATH. Every list
 * ends each directory with "/", so a binary name can be appended to it directly.
 */
package root;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The lists the root check reads (RootBeer's lists, whose own class is not public): root-manager
 * and dangerous apps, the directories searched for su and other binaries, and the system paths
 * that must not be mounted read-write.
 */
public final class RootPaths {

    /** Root managers and su front-ends. */
    public static final String[] rootAppPackages = {"com.noshufou.android.su", "com.noshufou.android.su.elite",
            "eu.chainfire.supersu", "com.koushikdutta.superuser", "com.thirdparty.superuser", "com.yellowes.su",
            "com.topjohnwu.magisk", "com.kingroot.kinguser", "com.kingo.root", "com.smedialink.oneclickroot",
            "com.zhiqupk.root.global", "com.alephzain.framaroot"};

    /** Patchers, hooking frameworks and pirate markets. */
    public static final String[] dangerousAppPackages = {"com.koushikdutta.rommanager",
            "com.koushikdutta.rommanager.license", "com.dimonvideo.luckypatcher", "com.chelpus.lackypatch",
            "com.ramdroid.appquarantine", "com.ramdroid.appquarantinepro",
            "com.android.vending.billing.InAppBillingService.COIN", "com.android.vending.billing.InAppBillingService.LUCK",
            "com.chelpus.luckypatcher", "com.blackmartalpha", "org.blackmart.market", "com.allinone.free",
            "com.repodroid.app", "org.creeplays.hack", "com.baseappfull.fwd", "com.zmapp", "com.dv.marketmod.installer",
            "org.mobilism.android", "com.android.wp.net.log", "com.android.camera.update", "cc.madkite.freedom",
            "com.solohsu.android.edxp.manager", "org.meowcat.edxposed.manager", "com.xmodgame", "com.cih.game_cih",
            "com.charles.lpoqasert", "catch_.me_.if_.you_.can_", "com.devadvance.rootcloak",
            "com.devadvance.rootcloakplus", "de.robv.android.xposed.installer", "com.saurik.substrate",
            "com.zachspong.temprootremovejb", "com.amphoras.hidemyroot", "com.amphoras.hidemyrootadfree",
            "com.formyhm.hiderootPremium", "com.formyhm.hideroot"};

    /** Mount points that a normal device keeps read-only. */
    public static final String[] readOnlyPaths = {"/system", "/system/bin", "/system/sbin", "/system/xbin",
            "/vendor/bin", "/sbin", "/etc"};

    /**
     * Kept private so callers see these directories only through suPaths, which returns a new
     * array on each call.
     */
    private static final String[] knownSuDirs = {"/data/local/", "/data/local/bin/", "/data/local/xbin/", "/sbin/",
            "/su/bin/", "/system/bin/", "/system/bin/.ext/", "/system/bin/failsafe/", "/system/sd/xbin/",
            "/system/usr/we-need-root/", "/system/xbin/", "/cache/", "/data/", "/dev/"};

    /**
     * The class holds only static data and is never instantiated.
     */
    private RootPaths() {
    }

    /** The known su directories followed by every directory of the process's PATH, each ending in "/". */
    public static String[] suPaths() {
        // Copied into an ArrayList because Arrays.asList is fixed-size and the PATH entries are
        // appended to it.
        ArrayList<String> paths = new ArrayList<>(Arrays.asList(knownSuDirs));
        String path = System.getenv("PATH");
        // When PATH is unset or empty, only the fixed directories are returned.
        if (path != null && !path.isEmpty()) {
            // An empty segment, as in "a::b", splits to "" and becomes "/" in the next step.
            for (String dir : path.split(":")) {
                // Example: PATH "/sbin:/vendor/bin" yields "/sbin/", already in the list, and
                // "/vendor/bin/", which is appended.
                if (!dir.endsWith("/")) {
                    dir = dir + "/";
                }
                // contains is a linear scan, so duplicates within PATH and against the fixed list
                // are dropped, and the first occurrence keeps its place.
                if (!paths.contains(dir)) {
                    paths.add(dir);
                }
            }
        }
        return paths.toArray(new String[0]);
    }
}
