/*
 * Handles a game amount reply: onSuccess reads the body string as a BaseBean envelope, decrypts
 * its data field, parses that plain text as a GameUserAmountBean and passes the nested task id to
 * the view model's claimTask. A throwable on that path, and onFailure too, post null to
 * gameTaskLiveData instead, so observers hear of every outcome.
 */
package app.callback;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.GameUserAmountBean;

import java.io.IOException;

import helper.CryptoUtils;
import callback.LoadCallback;
import result.CallbackResult;
import okhttp3.Response;

public final class GameAmountCallback extends LoadCallback {
    public final MainViewModel viewModel;

    public GameAmountCallback(MainViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 当请求返回成功结果时被调用。
     *
     * @param result 包含成功的请求结果。
     */
    @Override
    public final void onSuccess(CallbackResult result) {
        MainViewModel mainViewModel = this.viewModel;
        try {
            String response = (String) result.data;
            Gson gson = new Gson();
            BaseBean baseBean = gson.fromJson(response, BaseBean.class);
            response = CryptoUtils.decrypt(baseBean.getData());
            GameUserAmountBean gameUserAmountBean = new Gson().fromJson(response, GameUserAmountBean.class);
            // A null anywhere in this getter chain throws inside the try and ends in the null
            // post.
            mainViewModel.claimTask(gameUserAmountBean.getAmount().getData().getTaskId());
        } catch (Throwable e) {
            e.printStackTrace();
            mainViewModel.gameTaskLiveData.postValue(null);
        }
    }

    /**
     * 当请求失败时被调用。
     *
     * @param result 包含错误信息。
     */
    @Override
    public final void onFailure(CallbackResult result) {
        kotlin.collections.h_2.g(result.error);
        viewModel.gameTaskLiveData.postValue(null);
    }

    /**
     * 从 okhttp3.Response 对象中读取响应体内容。
     *
     * @param response okhttp3.Response 对象。
     * @return 响应体内容的字符串表示。
     * @throws IOException 读取响应体内容时发生 I/O 错误。
     */
    @Override
    public final String readBody(Response response) throws IOException {
        // OkHttp's string() reads the whole body into memory and closes it, so the body can be
        // read only once.
        return response.body().string();
    }
}
