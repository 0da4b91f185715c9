package z2;

import m2.ActionCallback;

/**
 * A dispatcher that a confirm dialog runs when its positive button is tapped
 * ({@link ActionCallback#onLogoutClick()}: log out, finish the screen ...).
 */
public interface ConfirmListener extends ActionCallback {
}
