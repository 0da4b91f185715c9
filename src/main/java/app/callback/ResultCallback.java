/*
 * Logs the result of a background report whose answer no screen uses; kind only labels the log
 * lines.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;

import callback.LoadCallback;
import result.CallbackResult;

/**
 * Callback of the fire-and-forget reports, whose answer no screen reads: 3 the first-install
 * check, 5 the live online state, 6 the debug log, 7 the play record. A refused report or a
 * failure is only logged.
 */
public final class ResultCallback extends LoadCallback {

    private static final String TAG = "ResultCallback";

    public final int kind;

    public ResultCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onSuccess(CallbackResult result) {
        try {
            BaseBean bean = new Gson().fromJson((String) result.data, BaseBean.class);
            // A parsed answer whose code is not the string "1" is logged as refused; a null bean
            // from an empty body logs nothing.
            if (bean != null && !TextUtils.equals("1", bean.getCode())) {
                Log.w(TAG, "report " + kind + " refused: " + bean.getMsg());
            }
        } catch (Throwable e) {
            Log.w(TAG, "report " + kind + " unreadable answer", e);
        }
    }

    @Override
    public void onError(CallbackResult result) {
        Log.w(TAG, "report " + kind + " failed", result.error);
    }
}
