/*
 * Reports the answer to one profile change on the live data that kind selects. The server's
 * BaseBean keeps its code and msg, but its data is replaced by the value the user sent. Observers
 * therefore get the new value without another request.
 */
package app.callback;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;

import callback.LoadCallback;
import result.CallbackResult;

/**
 * Callback of /api/user/change for one profile field: kind 0 nickname (rechargeLiveData), 1 sex
 * (sexLiveData), 2 avatar (giftLiveData). The answer's code and msg are posted with the value that
 * was sent as its data, which the observers then show and store; null on failure.
 */
public final class ValueResultCallback extends LoadCallback {

    public final MainViewModel viewModel;
    public final String value;
    public final int kind;

    public ValueResultCallback(MainViewModel viewModel, String value, int kind) {
        this.viewModel = viewModel;
        this.value = value;
        this.kind = kind;
    }

    /**
     * Any kind other than 0 or 1 goes to giftLiveData, so kind 2 and unknown values share it.
     */
    private MutableLiveData target() {
        switch (kind) {
            case 0:
                return viewModel.rechargeLiveData;
            case 1:
                return viewModel.sexLiveData;
            default:
                return viewModel.giftLiveData;
        }
    }

    @Override
    public void onSuccess(CallbackResult result) {
        try {
            BaseBean base = new Gson().fromJson((String) result.data, BaseBean.class);
            // Because data is overwritten, the server's own data is never forwarded; a null
            // BaseBean throws here and becomes a null post.
            base.setData(value);
            target().postValue(base);
        } catch (Throwable e) {
            e.printStackTrace();
            target().postValue(null);
        }
    }

    @Override
    public void onError(CallbackResult result) {
        kotlin.collections.h_2.g(result.error);
        target().postValue(null);
    }
}
