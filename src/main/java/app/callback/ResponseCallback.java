/*
 * Turns each network response into a value posted to one LiveData field of a MainViewModel, with
 * the integer type fixed at construction choosing both the field and the bean class.
 * convertResponse reads the response body as a String; onSuccess casts result.body back to String,
 * parses it into a BaseBean envelope and, for most types, decrypts the envelope's data with
 * CryptoUtils before Gson parses the plaintext into a type-specific bean. onError and every caught
 * failure in onSuccess post null to the same field, so observers receive null as the failure
 * signal. Type 26 also calls AccountManager.finishLoading on every path, and type 12 additionally
 * stores its parsed bean in the static LoadCallback.taskMakeMoneyBean.
 */
package app.callback;

import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.ExchangePointsBean;
import com.priletec.shiguang.bean.GameLobbyBean;
import com.priletec.shiguang.bean.GamePlayUrlBean;
import com.priletec.shiguang.bean.GameRechargeBean;
import com.priletec.shiguang.bean.GameRechargeOrderListBean;
import com.priletec.shiguang.bean.GameUserAmountTaskIdBean;
import com.priletec.shiguang.bean.GameWithdrawOrderListBean;
import com.priletec.shiguang.bean.GoldExchangeBean;
import com.priletec.shiguang.bean.GoldExchangeInfoBean;
import com.priletec.shiguang.bean.GoldExchangeRecordBean;
import com.priletec.shiguang.bean.GoldReceiveRecordBean;
import com.priletec.shiguang.bean.GoldVodAdListBean;
import com.priletec.shiguang.bean.ShareInfoBean;
import com.priletec.shiguang.bean.TaskListBean;
import com.priletec.shiguang.bean.TaskMakeMoneyBean;
import com.priletec.shiguang.bean.TaskSubmitResultBean;
import com.priletec.shiguang.bean.TopicDetailBean;
import com.priletec.shiguang.bean.TopicIndexListBean;
import com.priletec.shiguang.bean.VodDetailsBean;
import com.priletec.shiguang.bean.VodFavHistoryBean;
import com.priletec.shiguang.bean.VodListBean;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import okhttp3.Response;

import helper.CryptoUtils;
import app.helper.JsonHelper;
import helper.AccountManager;
import app.model.NetResult;
import callback.LoadCallback;
import app.util.ToastUtils;

/**
 * One instance serves one kind of request, because type is final and decides every branch in
 * onError, convertResponse and onSuccess. Creating it with the wrong type sends the parsed bean,
 * or the null on failure, to an unrelated LiveData.
 */
public final class ResponseCallback extends LoadCallback {
    /**
     * Values 0 to 26 have explicit cases. Any other value, including negatives, falls to the
     * default branches, which parse a TopicDetailBean on success and post to topicDetailLiveData.
     */
    public final int type;
    /**
     * Receives every post this callback makes. It is held for the callback's whole life, so the
     * view model stays reachable until the request finishes.
     */
    public final MainViewModel viewModel;

    /**
     * Both arguments are stored as given; nothing is validated here, so a null viewModel only
     * fails later at the first postValue.
     */
    public ResponseCallback(MainViewModel viewModel, int type) {
        this.type = type;
        this.viewModel = viewModel;
    }

    /**
     * Handles a failed request by passing result.error to h_2.g and then posting null to the field
     * chosen by type. The field for each type matches the one onSuccess fills for that type, so an
     * observer sees either a bean or null from the same LiveData.
     */
    @Override
    public final void onError(NetResult result) {
        // Every case runs the same h_2.g call first. The cases differ only in which LiveData gets
        // the null, plus the extra loading step for type 26.
        switch (type) {
            case 0:
                kotlin.collections.h_2.g(result.error);
                viewModel.exchangeLiveData.postValue(null);
                break;
            case 1:
                kotlin.collections.h_2.g(result.error);
                viewModel.coinLogLiveData.postValue(null);
                break;
            case 2:
                kotlin.collections.h_2.g(result.error);
                viewModel.signLiveData.postValue(null);
                break;
            case 3:
                kotlin.collections.h_2.g(result.error);
                viewModel.medalLiveData.postValue(null);
                break;
            case 4:
                kotlin.collections.h_2.g(result.error);
                viewModel.historyLiveData.postValue(null);
                break;
            case 5:
                kotlin.collections.h_2.g(result.error);
                viewModel.luckyLiveData.postValue(null);
                break;
            case 6:
                kotlin.collections.h_2.g(result.error);
                viewModel.favDeleteLiveData.postValue(null);
                break;
            case 7:
                kotlin.collections.h_2.g(result.error);
                viewModel.lookVodLiveData.postValue(null);
                break;
            case 8:
                kotlin.collections.h_2.g(result.error);
                viewModel.withdrawLiveData.postValue(null);
                break;
            case 9:
                kotlin.collections.h_2.g(result.error);
                viewModel.shareInfoLiveData.postValue(null);
                break;
            case 10:
                kotlin.collections.h_2.g(result.error);
                viewModel.folderLiveData.postValue(null);
                break;
            case 11:
                kotlin.collections.h_2.g(result.error);
                viewModel.unlockLiveData.postValue(null);
                break;
            case 12:
                kotlin.collections.h_2.g(result.error);
                viewModel.taskListLiveData.postValue(null);
                break;
            case 13:
                kotlin.collections.h_2.g(result.error);
                viewModel.taskLogLiveData.postValue(null);
                break;
            case 14:
                kotlin.collections.h_2.g(result.error);
                viewModel.progressLiveData.postValue(null);
                break;
            case 15:
                kotlin.collections.h_2.g(result.error);
                viewModel.levelLiveData.postValue(null);
                break;
            case 16:
                kotlin.collections.h_2.g(result.error);
                viewModel.exchangeResultLiveData.postValue(null);
                break;
            case 17:
                kotlin.collections.h_2.g(result.error);
                viewModel.gameDetailLiveData.postValue(null);
                break;
            case 18:
                kotlin.collections.h_2.g(result.error);
                viewModel.inviteLiveData.postValue(null);
                break;
            case 19:
                kotlin.collections.h_2.g(result.error);
                viewModel.feedbackLiveData.postValue(null);
                break;
            case 20:
                kotlin.collections.h_2.g(result.error);
                viewModel.gameLobbyLiveData.postValue(null);
                break;
            case 21:
                kotlin.collections.h_2.g(result.error);
                viewModel.bindLiveData.postValue(null);
                break;
            case 22:
                kotlin.collections.h_2.g(result.error);
                viewModel.rechargeOrderLiveData.postValue(null);
                break;
            case 23:
                kotlin.collections.h_2.g(result.error);
                viewModel.phoneLiveData.postValue(null);
                break;
            case 24:
                kotlin.collections.h_2.g(result.error);
                viewModel.gameTaskLiveData.postValue(null);
                break;
            case 25:
                kotlin.collections.h_2.g(result.error);
                viewModel.pwdLiveData.postValue(null);
                break;
            case 26:
                kotlin.collections.h_2.g(result.error);
                // For type 26 getInstance is called before the static finishLoading, as in
                // handleTopicIndex. This ends the loading state on failure just as the success
                // path does.
                AccountManager.getInstance().getClass();
                AccountManager.finishLoading();
                viewModel.topicListLiveData.postValue(null);
                break;
            // Any type outside 0 to 26 lands here, matching the default branch of onSuccess.
            default:
                kotlin.collections.h_2.g(result.error);
                viewModel.topicDetailLiveData.postValue(null);
                break;
        }
    }

    /**
     * Returns the full body as a String for every type; the switch does not change the result.
     * OkHttp's ResponseBody.string() consumes the stream, so the body cannot be read again
     * afterwards. A read failure surfaces as the declared IOException.
     */
    @Override
    public final String convertResponse(Response response) throws IOException {
        switch (type) {
            case 0:
                return response.body().string();
            case 1:
                return response.body().string();
            case 2:
                return response.body().string();
            case 3:
                return response.body().string();
            case 4:
                return response.body().string();
            case 5:
                return response.body().string();
            case 6:
                return response.body().string();
            case 7:
                return response.body().string();
            case 8:
                return response.body().string();
            case 9:
                return response.body().string();
            case 10:
                return response.body().string();
            case 11:
                return response.body().string();
            case 12:
                return response.body().string();
            case 13:
                return response.body().string();
            case 14:
                return response.body().string();
            case 15:
                return response.body().string();
            case 16:
                return response.body().string();
            case 17:
                return response.body().string();
            case 18:
                return response.body().string();
            case 19:
                return response.body().string();
            case 20:
                return response.body().string();
            case 21:
                return response.body().string();
            case 22:
                return response.body().string();
            case 23:
                return response.body().string();
            case 24:
                return response.body().string();
            case 25:
                return response.body().string();
            case 26:
                return response.body().string();
            default:
                return response.body().string();
        }
    }

    /**
     * Most branches follow one pattern: parse the String into BaseBean, decrypt getData() with
     * CryptoUtils, parse the plaintext with Gson into the branch's bean, and post it. Types 3, 5,
     * 6, 7, 11 and 16 post the BaseBean envelope itself without decrypting. Types 24 to 26 move
     * the same steps into private helpers. Every branch catches Throwable, prints it and posts
     * null to its own field.
     */
    @Override
    public final void onSuccess(NetResult result) {
        switch (type) {
            case 0:
                try {
                    // The cast relies on convertResponse having produced a String. Any other body
                    // type throws ClassCastException, which the catch below turns into a null
                    // post.
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    // The envelope's data field carries the payload encrypted. The decrypted text
                    // is the JSON that the next parse maps onto GoldExchangeBean.
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // When decryption yields null or an empty string, the envelope's msg is shown
                    // as a toast. Execution still continues, and Gson returns null for null or
                    // empty input, so the post below then carries null.
                    if (TextUtils.isEmpty(decrypted)) {
                        ToastUtils.show(bean.getMsg());
                    }
                    GoldExchangeBean data = new Gson().fromJson(decrypted, GoldExchangeBean.class);
                    viewModel.exchangeLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.exchangeLiveData.postValue(null);
                }

                break;
            case 1:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    if (TextUtils.isEmpty(decrypted)) {
                        ToastUtils.show(bean.getMsg());
                    }
                    // Same steps as type 0, yielding an ExchangePointsBean for coinLogLiveData.
                    ExchangePointsBean data = new Gson().fromJson(decrypted, ExchangePointsBean.class);
                    viewModel.coinLogLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.coinLogLiveData.postValue(null);
                }

                break;
            case 2:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    if (TextUtils.isEmpty(decrypted)) {
                        ToastUtils.show(bean.getMsg());
                    }
                    // The data is an object keyed by id; each value becomes one task
                    Map<String, Object> dataJson;
                    try {
                        // fastjson parses the decrypted text into a generic Map. If that parse
                        // fails, the raw text is logged under the tag y3.g and dataJson is left
                        // null.
                        dataJson = JSON.parseObject(decrypted, Map.class);
                    } catch (Exception e) {
                        Log.e("y3.g", "json\u5b57\u7b26\u4e32\u8f6c\u6362\u5931\u8d25\uff01" + decrypted);
                        e.printStackTrace();
                        dataJson = null;
                    }
                    // If the parse above failed, dataJson is null here, and the resulting
                    // exception reaches the outer catch, which posts null.
                    Set<String> keys = dataJson.keySet();
                    ArrayList<TaskListBean> list = new ArrayList<>();
                    for (String key : keys) {
                        Object value = dataJson.get(key);
                        Gson gson = new Gson();
                        // Each value, already a fastjson structure, is serialized back to JSON
                        // with JsonHelper.serializeConfig and reparsed by Gson. This way
                        // TaskListBean is mapped by Gson's field rules rather than fastjson's. For
                        // data {"a":{...},"b":{...}} the list gets two TaskListBean entries, in
                        // the key set's iteration order.
                        list.add(gson.fromJson(JSON.toJSONString(value, JsonHelper.serializeConfig), TaskListBean.class));
                    }
                    // An empty JSON object yields an empty list rather than null, so observers can
                    // tell "no tasks" apart from a failure.
                    viewModel.signLiveData.postValue(list);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.signLiveData.postValue(null);
                }

                break;
            case 3:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    // Type 3 posts the raw envelope, leaving observers to read fields such as msg
                    // themselves.
                    viewModel.medalLiveData.postValue(bean);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.medalLiveData.postValue(null);
                }

                break;
            case 4:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    if (TextUtils.isEmpty(decrypted)) {
                        ToastUtils.show(bean.getMsg());
                    }
                    VodDetailsBean data = new Gson().fromJson(decrypted, VodDetailsBean.class);
                    viewModel.historyLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.historyLiveData.postValue(null);
                }

                break;
            case 5:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    // Like type 3, only the envelope is parsed and posted; no decryption happens
                    // for type 5.
                    viewModel.luckyLiveData.postValue(bean);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.luckyLiveData.postValue(null);
                }

                break;
            case 6:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    // Envelope only for type 6 as well; data stays encrypted inside the posted
                    // BaseBean.
                    viewModel.favDeleteLiveData.postValue(bean);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.favDeleteLiveData.postValue(null);
                }

                break;
            case 7:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    // Type 7 also posts the undecrypted envelope.
                    viewModel.lookVodLiveData.postValue(bean);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.lookVodLiveData.postValue(null);
                }

                break;
            case 8:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    if (TextUtils.isEmpty(decrypted)) {
                        ToastUtils.show(bean.getMsg());
                    }
                    // Type 8 parses a VodFavHistoryBean and posts it to withdrawLiveData, so
                    // observers of that field must expect this bean class.
                    VodFavHistoryBean data = new Gson().fromJson(decrypted, VodFavHistoryBean.class);
                    viewModel.withdrawLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.withdrawLiveData.postValue(null);
                }

                break;
            case 9:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    if (TextUtils.isEmpty(decrypted)) {
                        ToastUtils.show(bean.getMsg());
                    }
                    // Decrypted payload becomes a ShareInfoBean; an empty result has already been
                    // reported through the toast above.
                    ShareInfoBean data = new Gson().fromJson(decrypted, ShareInfoBean.class);
                    viewModel.shareInfoLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.shareInfoLiveData.postValue(null);
                }

                break;
            case 10:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    if (TextUtils.isEmpty(decrypted)) {
                        ToastUtils.show(bean.getMsg());
                    }
                    // Type 10 parses a VodListBean for folderLiveData using the same
                    // toast-then-parse order as type 0.
                    VodListBean data = new Gson().fromJson(decrypted, VodListBean.class);
                    viewModel.folderLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.folderLiveData.postValue(null);
                }

                break;
            case 11:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    viewModel.unlockLiveData.postValue(bean);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.unlockLiveData.postValue(null);
                }

                break;
            case 12:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    // From here on, the decrypting branches other than the default one skip the
                    // empty-plaintext toast and go straight to parsing.
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // Cached statically for later use by other callbacks
                    TaskMakeMoneyBean data = LoadCallback.taskMakeMoneyBean = new Gson().fromJson(decrypted, TaskMakeMoneyBean.class);
                    // The static field is assigned before the post, so it already holds the new
                    // value when observers run. If parsing throws, the assignment never happens
                    // and the static keeps its previous value. A null parse result, from empty
                    // plaintext, does overwrite it with null.
                    viewModel.taskListLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.taskListLiveData.postValue(null);
                }
                break;

            case 13:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // Type 13 decrypts into a TaskSubmitResultBean posted to taskLogLiveData, with
                    // no toast on empty plaintext.
                    TaskSubmitResultBean data = new Gson().fromJson(decrypted, TaskSubmitResultBean.class);
                    viewModel.taskLogLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.taskLogLiveData.postValue(null);
                }
                break;

            case 14:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // Types 14 and 15 parse the same GoldExchangeInfoBean class but post to
                    // different fields. Only the type passed at construction decides which
                    // observer receives it.
                    GoldExchangeInfoBean data = new Gson().fromJson(decrypted, GoldExchangeInfoBean.class);
                    viewModel.progressLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.progressLiveData.postValue(null);
                }
                break;

            case 15:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    GoldExchangeInfoBean data = new Gson().fromJson(decrypted, GoldExchangeInfoBean.class);
                    viewModel.levelLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.levelLiveData.postValue(null);
                }
                break;

            case 16:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    // Type 16 posts the envelope undecrypted, like types 3, 5, 6, 7 and 11.
                    viewModel.exchangeResultLiveData.postValue(bean);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.exchangeResultLiveData.postValue(null);
                }
                break;
            case 17:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // Decrypted payload becomes a GoldReceiveRecordBean for gameDetailLiveData.
                    GoldReceiveRecordBean data = new Gson().fromJson(decrypted, GoldReceiveRecordBean.class);
                    viewModel.gameDetailLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.gameDetailLiveData.postValue(null);
                }
                break;

            case 18:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // Decrypted payload becomes a GoldExchangeRecordBean for inviteLiveData.
                    GoldExchangeRecordBean data = new Gson().fromJson(decrypted, GoldExchangeRecordBean.class);
                    viewModel.inviteLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.inviteLiveData.postValue(null);
                }
                break;

            case 19:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // Decrypted payload becomes a GoldVodAdListBean for feedbackLiveData.
                    GoldVodAdListBean data = new Gson().fromJson(decrypted, GoldVodAdListBean.class);
                    viewModel.feedbackLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.feedbackLiveData.postValue(null);
                }
                break;

            case 20:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // The payload is parsed as a single GameLobbyBean object and posted to
                    // gameLobbyLiveData.
                    GameLobbyBean array = new Gson().fromJson(decrypted, GameLobbyBean.class);
                    viewModel.gameLobbyLiveData.postValue(array);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.gameLobbyLiveData.postValue(null);
                }
                break;

            case 21:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // Type 21 yields a GameRechargeBean for bindLiveData.
                    GameRechargeBean data = new Gson().fromJson(decrypted, GameRechargeBean.class);
                    viewModel.bindLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.bindLiveData.postValue(null);
                }
                break;
            case 22:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // Type 22 yields a GameRechargeOrderListBean for rechargeOrderLiveData.
                    GameRechargeOrderListBean data = new Gson().fromJson(decrypted, GameRechargeOrderListBean.class);
                    viewModel.rechargeOrderLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.rechargeOrderLiveData.postValue(null);
                }
                break;
            case 23:
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    // Type 23 yields a GameWithdrawOrderListBean for phoneLiveData.
                    GameWithdrawOrderListBean data = new Gson().fromJson(decrypted, GameWithdrawOrderListBean.class);
                    viewModel.phoneLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.phoneLiveData.postValue(null);
                }
                break;
            case 24:
                // Types 24 to 26 delegate to private helpers. Each helper keeps its own try and
                // catch, so failures still post null to the matching field.
                handleUserAmountTask(result);
                break;
            case 25:
                handleGamePlayUrl(result);
                break;
            case 26:
                handleTopicIndex(result);
                break;
            default:
                // Reached for any type not listed above. Unlike the later numbered branches, it
                // keeps the toast on empty plaintext before parsing a TopicDetailBean.
                try {
                    String json = (String) result.body;
                    BaseBean bean = new Gson().fromJson(json, BaseBean.class);
                    String decrypted = CryptoUtils.decrypt(bean.getData());
                    if (TextUtils.isEmpty(decrypted)) {
                        ToastUtils.show(bean.getMsg());
                    }
                    TopicDetailBean data = new Gson().fromJson(decrypted, TopicDetailBean.class);
                    viewModel.topicDetailLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.topicDetailLiveData.postValue(null);
                }
                break;
        }
    }

    /**
     * Decrypts the envelope and parses a GameUserAmountTaskIdBean for gameTaskLiveData, posting
     * null on any Throwable. This is the same field onError uses for type 24.
     */
    private final void handleUserAmountTask(NetResult result) {
        try {
            String json = (String) result.body;
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            String decrypted = CryptoUtils.decrypt(bean.getData());
            GameUserAmountTaskIdBean data = new Gson().fromJson(decrypted, GameUserAmountTaskIdBean.class);
            viewModel.gameTaskLiveData.postValue(data);
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.gameTaskLiveData.postValue(null);
        }
    }

    /**
     * Same envelope, decrypt and parse steps for GamePlayUrlBean, posted to pwdLiveData. This
     * field matches onError's type 25 branch.
     */
    private final void handleGamePlayUrl(NetResult result) {
        try {
            String json = (String) result.body;
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            String decrypted = CryptoUtils.decrypt(bean.getData());
            GamePlayUrlBean data = new Gson().fromJson(decrypted, GamePlayUrlBean.class);
            viewModel.pwdLiveData.postValue(data);
        } catch (Throwable e) {
            e.printStackTrace();
            viewModel.pwdLiveData.postValue(null);
        }
    }

    /**
     * Calls finishLoading on both the success and the failure path before posting. The loading
     * state therefore ends whichever way parsing goes, so any new exit path added here needs the
     * same call.
     */
    private final void handleTopicIndex(NetResult result) {
        try {
            String json = (String) result.body;
            BaseBean bean = new Gson().fromJson(json, BaseBean.class);
            String decrypted = CryptoUtils.decrypt(bean.getData());
            TopicIndexListBean data = new Gson().fromJson(decrypted, TopicIndexListBean.class);
            // Runs only after both parses and the decryption succeed, so a failure in any of them
            // skips this and goes to the catch, which repeats the call.
            AccountManager.getInstance().getClass();
            AccountManager.finishLoading();
            viewModel.topicListLiveData.postValue(data);
        } catch (Throwable e) {
            e.printStackTrace();
            AccountManager.getInstance().getClass();
            AccountManager.finishLoading();
            viewModel.topicListLiveData.postValue(null);
        }
    }
}
