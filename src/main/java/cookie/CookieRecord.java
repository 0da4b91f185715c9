/*
 * Holds the last seen state of one watched cookie and writes it to the cookie_record preferences.
 * The keys are built from the name, e.g. name + ".cookie".
 */
package cookie;

import android.content.Context;

import com.priletec.shiguang.base.App;

/**
 * A cookie the cookie monitor watches: its name, and what was last seen of it (the cookie text,
 * its domain and the raw Set-Cookie header), which {@link #save()} keeps in SharedPreferences.
 */
public class CookieRecord {

    public Object name;
    public String cookieText;
    public String domain;
    public String rawHeader;

    public void save() {
        // Nothing is written before the app context exists or without a name. apply writes in the
        // background. A null field removes its key, because putString with null acts as remove.
        if (App.context == null || name == null) {
            return;
        }
        App.context.getSharedPreferences("cookie_record", Context.MODE_PRIVATE).edit()
                .putString(name + ".cookie", cookieText)
                .putString(name + ".domain", domain)
                .putString(name + ".header", rawHeader)
                .apply();
    }
}
