package app.util2;

/**
 * Message with an int code and an optional payload. obj stays null when the one-argument
 * constructor is used.
 */
public final class PlayEvent {
    public final int what;
    public Object obj;
    /** The code and payload again, under the names the subscribers read. */
    public final int type;
    public Object data;

    public PlayEvent(int what) {
        this.what = what;
        this.type = what;
    }

    public PlayEvent(int what, Object obj) {
        this.what = what;
        this.obj = obj;
        this.type = what;
        this.data = obj;
    }
}
