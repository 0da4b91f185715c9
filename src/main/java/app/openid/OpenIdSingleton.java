/*
 * Process-wide BannerTracker built with the no-argument constructor, the form set up for OpenID
 * lookups.
 */
package app.openid;

public abstract class OpenIdSingleton {
    public static final BannerTracker INSTANCE = new BannerTracker();
}
