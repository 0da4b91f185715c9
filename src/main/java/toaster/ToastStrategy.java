package toaster;

/**
 * Marks the object that decides how a toast is shown (app.util.ToastController); the toast
 * utilities hand each message to it.
 */
public interface ToastStrategy {
}
