/*
 * Every request callback extends this class, so the static fields below form one process-wide set
 * of app state: responses write them, and other code reads them directly. A response passes once
 * through the conversion chain as text and then enters one handler chain. In each chain, the
 * most-derived override stops the defaults that follow it unless it calls super. md5 is a static
 * helper with no tie to any request.
 */
package callback;

import com.priletec.shiguang.bean.InitBean;
import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.bean.TaskMakeMoneyBean;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import app.model.NetResult;
import convert.ResponseConverter;
import cookie.CookieRecord;
import okhttp3.Response;
import result.CallbackResult;

/**
 * Base of every request callback. The request engine converts the response off the main thread
 * through {@link #convert(Response)} and then calls {@link #onSuccess(CallbackResult)} or
 * {@link #onError(CallbackResult)} on the main thread.
 * <p>
 * Subclasses name the conversion hook and the handlers differently; each default here hands on to
 * the next name, so whichever one a subclass overrides is the one that runs:
 * convertResponse → parseBody → parseNetworkResponse → parseResponse → readBody (the body as
 * text), onSuccess(CallbackResult) → onSuccess(NetResult), onError(CallbackResult) →
 * onFailure(CallbackResult) → onError(NetResult).
 * <p>
 * It also holds the app-wide state the init and task responses leave behind.
 */
public abstract class LoadCallback<T> implements ResponseConverter {

    /** The init response (advconf, advlist, app); null until init has answered. */
    public static InitBean initBean;
    /** The game tab's page; the tab is shown only when it is non-empty. */
    public static String gameUrl = "";
    /** Where play records are reported (from init). */
    public static String reportUrl = "";
    /** Home pop-up ad: foreground events between two showings (advconf.first_screen_interval). */
    public static int firstScreenInterval;
    /** The make-money task list, cached by the task-list response. */
    public static TaskMakeMoneyBean taskMakeMoneyBean;
    /** Plays/pauses between two full-screen ads (advconf.play_pause_num), and the running count. */
    public static int playPauseCount;
    public static int fullAdCounter;
    /** Whether the episode loaded last is an ad. */
    public static boolean isAd;
    /** The live studio list, kept for the studio search. */
    public static StudioVodListBean studioVodList;
    /** True while a downloaded video plays. */
    public static boolean isDownloadPlaying;
    /** A device id given from outside (taken as is by DeviceIdUtils); empty when none. */
    public static String uniqueId = "";
    /** The cookie being watched by the cookie monitor; null when none. */
    public static CookieRecord record;

    public LoadCallback() {
    }

    /** Lower-case hex MD5 of the UTF-8 text; "" for null. */
    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            // Hashes the UTF-8 bytes and prints the digest as a positive BigInteger in hex. The
            // %032x width restores leading zeros that BigInteger drops, so a digest starting with
            // byte 0x0a still gives 32 characters beginning "0a". Any failure returns "", the same
            // as null input.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public String convert(Response response) throws Throwable {
        // The request engine calls this entry point; everything after it is a chain of overridable
        // defaults.
        return convertResponse(response);
    }

    /**
     * Overriding any link without calling super ends the chain there; for example, a subclass that
     * overrides parseResponse to parse JSON never reaches readBody.
     */
    public String convertResponse(Response response) throws IOException {
        return parseBody(response);
    }

    public String parseBody(Response response) throws IOException {
        return parseNetworkResponse(response);
    }

    public String parseNetworkResponse(Response response) throws IOException {
        return parseResponse(response);
    }

    public String parseResponse(Response response) throws IOException {
        return readBody(response);
    }

    public String readBody(Response response) throws IOException {
        // Reads the whole body into one string. An OkHttp body can be read only once, so nothing
        // after this can read it again.
        return response.body().string();
    }

    public void onSuccess(CallbackResult<T> result) {
        // The result is converted through NetResult.of, so subclasses written against NetResult
        // still receive successes.
        onSuccess(NetResult.of(result));
    }

    public void onSuccess(NetResult result) {
    }

    public void onError(CallbackResult<T> result) {
        // Overriding this method skips both onFailure and onError(NetResult); overriding onFailure
        // skips only onError(NetResult).
        onFailure(result);
    }

    public void onFailure(CallbackResult<T> result) {
        onError(NetResult.of(result));
    }

    public void onError(NetResult result) {
    }
}
