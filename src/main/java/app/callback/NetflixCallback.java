/*
 * Turns a reply into a flat list for display: the body is parsed as a BaseBean envelope, its data
 * field is decrypted, and the plain JSON is walked as nested objects keyed by year, then month,
 * then day. Each day becomes one NetflixBean carrying its count, its list parsed through Gson, and
 * flags that mark the first day of each year and month. The list goes to messageLiveData; any
 * throwable, and onFailure, post null there instead.
 */
package app.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.NetflixBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import helper.CryptoUtils;
import callback.LoadCallback;
import result.CallbackResult;
import app.util.ToastUtils;
import okhttp3.Response;
import org.json.JSONObject;

public final class NetflixCallback extends LoadCallback {
    public final MainViewModel viewModel;

    public NetflixCallback(MainViewModel viewModel) {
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
            // An empty result only shows the envelope's message; execution carries on, and since
            // empty text is not a JSON object the constructor below throws and the catch posts
            // null.
            if (TextUtils.isEmpty(response)) {
                //当数据为空时
                ToastUtils.show(baseBean.getMsg());
            }

            JSONObject rootObject = new JSONObject(response);
            Iterator<String> iterator1 = rootObject.keys();
            List<NetflixBean> netflixBeanList = new ArrayList<>();
            while (iterator1.hasNext()) {
                String year = iterator1.next();
                // optJSONObject yields null for a missing or non-object value, making keys()
                // throw, so the whole reply falls to the catch.
                JSONObject yearObject = rootObject.optJSONObject(year);
                Iterator<String> iterator2 = yearObject.keys();
                // The flags start true for each year and each month and drop after the first day
                // is built, so each header shows once. Example: year Y with month M1 holding days
                // D1, D2 and month M2 holding D3 gives D1 (year and month), D2 (neither), D3
                // (month only).
                boolean showYear = true;
                while (iterator2.hasNext()) {
                    String month = iterator2.next();
                    JSONObject monthObject = yearObject.optJSONObject(month);
                    Iterator<String> iterator3 = monthObject.keys();
                    boolean showMonth = true;
                    while (iterator3.hasNext()) {
                        String day = iterator3.next();
                        JSONObject dayObject = monthObject.optJSONObject(day);
                        String count = dayObject.optString("count");
                        String listJson = dayObject.optString("list");
                        Type type = new VodListTypeToken().getType();
                        List list = (List) new Gson().fromJson(listJson, type);

                        NetflixBean netflixBean = new NetflixBean();
                        netflixBean.setYear(year);
                        netflixBean.setMonth(month);
                        netflixBean.setDay(day);
                        netflixBean.setShowYearFlag(showYear);
                        netflixBean.setShowMonthFlag(showMonth);
                        netflixBean.setCount(count);
                        netflixBean.setList(list);
                        netflixBeanList.add(netflixBean);
                        showYear = false;
                        showMonth = false;
                    }
                }
            }
            // An empty root object yields an empty list rather than null, so observers can tell no
            // entries apart from a failure.
            mainViewModel.messageLiveData.postValue(netflixBeanList);
        } catch (Throwable e) {
            e.printStackTrace();
            mainViewModel.messageLiveData.postValue(null);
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
        viewModel.messageLiveData.postValue(null);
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
        return response.body().string();
    }
}
