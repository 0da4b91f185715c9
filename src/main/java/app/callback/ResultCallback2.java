/*
 * Turns the HTTP response of one request into a typed value and publishes it on the matching
 * LiveData of a shared MainViewModel. readBody reads the body as a string, and onSuccess switches
 * on kind to choose the parse. Most kinds read a BaseBean wrapper, decrypt its data with
 * CryptoUtils and parse the result into a bean or list. Kinds 12, 18, 25, 26 and 27 publish the
 * wrapper itself, and kind 4 parses the body directly. onFailure switches on the same kind and
 * posts null to that same LiveData, so an observer sees null after a failed request and after any
 * parse error.
 */
package app.callback;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.bean.CaptchaBean;
import com.priletec.shiguang.bean.CupWithdrawBean;
import com.priletec.shiguang.bean.ExchangeVipBean;
import com.priletec.shiguang.bean.FindPwdBean;
import com.priletec.shiguang.bean.GoldHistoryBean;
import com.priletec.shiguang.bean.HomeBean;
import com.priletec.shiguang.bean.LoginBean;
import com.priletec.shiguang.bean.MemberExchangeBean;
import com.priletec.shiguang.bean.NoticeListBean;
import com.priletec.shiguang.bean.PromotionHistoryBean;
import com.priletec.shiguang.bean.ShortVodListBean;
import com.priletec.shiguang.bean.ShortVodSeriesListBean;
import com.priletec.shiguang.bean.StudioVodListBean;
import com.priletec.shiguang.bean.UserInfoBean;
import com.priletec.shiguang.bean.VodClassBean;
import com.priletec.shiguang.bean.VodCommentAddBean;
import com.priletec.shiguang.bean.VodCommentBean;
import com.priletec.shiguang.bean.VodListBean;
import com.priletec.shiguang.bean.WalletBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Response;

import callback.LoadCallback;
import app.util.ToastUtils;
import helper.CryptoUtils;
import result.CallbackResult;

/**
 * Each instance handles exactly one kind, fixed at construction, so callers whose results land in
 * different LiveData fields need separate instances.
 */
public final class ResultCallback2 extends LoadCallback {

    /**
     * Owner of every LiveData written below. postValue may be called from any thread and delivers
     * to observers on the main thread; if several posts arrive before delivery, observers see only
     * the last one.
     */
    public final MainViewModel viewModel;
    // Selects which request's result this callback parses and publishes.
    public final int kind;

    /**
     * kind values 0 through 28 pick a dedicated branch in onSuccess and onFailure. Any other
     * value, such as 29 or -1, falls to the default branches, which use ExchangeVipBean and
     * cashLiveData.
     */
    public ResultCallback2(MainViewModel viewModel, int kind) {
        this.viewModel = viewModel;
        this.kind = kind;
    }

    /**
     * Each branch catches Throwable, so a wrong cb.data type, malformed JSON, a null wrapper or a
     * decrypt error never escapes. The stack trace is printed and the branch's LiveData receives
     * null instead.
     */
    @Override
    public final void onSuccess(CallbackResult cb) {
        // Four parse shapes appear below. Kinds 0 to 3 decrypt and then parse a List through a
        // TypeToken. Most kinds decrypt and then parse one bean. Kind 4 parses the body straight
        // into a bean. Kinds 12, 18, 25, 26 and 27 post the BaseBean wrapper unchanged.
        switch (kind) {
            case 0:
                try {
                    // A body that is not a String fails this cast with ClassCastException, which
                    // the catch turns into a null post.
                    String str = (String) cb.data;
                    // For an empty body Gson returns null here, and base.getData() then throws
                    // NullPointerException, which is caught and results in a null post.
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    // The wrapper's data field holds the encrypted payload; the decrypted text is
                    // the JSON that the typed parse below reads.
                    String json = CryptoUtils.decrypt(base.getData());
                    // A TypeToken subclass keeps the List element type at runtime; parsing with
                    // List.class alone would yield Gson's default maps instead of the element
                    // beans.
                    Type type = new SlideshowTypeToken().getType();
                    List data = new Gson().fromJson(json, type);
                    // Kind 0 has no empty-payload toast, so an empty decrypted string goes
                    // straight to Gson, which returns null for it, and null is posted.
                    viewModel.slideshowLiveData.postValue(data);
                } catch (Throwable e) {
                    // printStackTrace only logs; the null post that follows is what tells
                    // observers the result is unusable.
                    e.printStackTrace();
                    viewModel.slideshowLiveData.postValue(null);
                }
                break;
            case 1:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    // An empty or null decrypted payload shows the server's msg as a toast, but
                    // parsing still continues. Gson returns null for empty or null input, so the
                    // LiveData gets null right after the toast.
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 1 reads the same wrapper as kind 0, but its List element type comes
                    // from HotSearchTypeToken and it publishes to genreLiveData.
                    Type type = new HotSearchTypeToken().getType();
                    List data = new Gson().fromJson(json, type);
                    viewModel.genreLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.genreLiveData.postValue(null);
                }
                break;
            case 2:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kinds 1 and 2 differ only in element type and target:
                    // HotSearchTopicTypeToken here, published to bannerLiveData.
                    Type type = new HotSearchTopicTypeToken().getType();
                    List data = new Gson().fromJson(json, type);
                    viewModel.bannerLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.bannerLiveData.postValue(null);
                }
                break;
            case 3:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    // Like kind 0, kind 3 skips the toast check, so a null list reaches
                    // rechargeAmountLiveData when the decrypted payload is empty.
                    Type type = new GameRechargeTypeToken().getType();
                    List data = new Gson().fromJson(json, type);
                    viewModel.rechargeAmountLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.rechargeAmountLiveData.postValue(null);
                }
                break;
            case 4:
                try {
                    String str = (String) cb.data;
                    // Kind 4 is the only branch that parses the raw body itself into the target
                    // bean, with no BaseBean wrapper and no decryption step.
                    CaptchaBean data = new Gson().fromJson(str, CaptchaBean.class);
                    viewModel.rankLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.rankLiveData.postValue(null);
                }
                break;
            case 5:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // From kind 5 onward, the decrypting branches parse into a single bean class
                    // rather than a List, so no TypeToken is needed.
                    NoticeListBean data = new Gson().fromJson(json, NoticeListBean.class);
                    viewModel.noticeLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.noticeLiveData.postValue(null);
                }
                break;
            case 6:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // VodClassBean is the type that observers of gameListLiveData receive for kind
                    // 6.
                    VodClassBean data = new Gson().fromJson(json, VodClassBean.class);
                    viewModel.gameListLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.gameListLiveData.postValue(null);
                }
                break;
            case 7:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 7 parses ShortVodListBean and publishes it to shortListLiveData.
                    ShortVodListBean data = new Gson().fromJson(json, ShortVodListBean.class);
                    viewModel.shortListLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.shortListLiveData.postValue(null);
                }
                break;
            case 8:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 8 parses ShortVodSeriesListBean, a different class from kind 7's
                    // ShortVodListBean, and publishes it to vodPlayLiveData.
                    ShortVodSeriesListBean data = new Gson().fromJson(json, ShortVodSeriesListBean.class);
                    viewModel.vodPlayLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.vodPlayLiveData.postValue(null);
                }
                break;
            case 9:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Also kept in the shared static field of the base callback.
                    StudioVodListBean data = LoadCallback.studioVodList = new Gson().fromJson(json, StudioVodListBean.class);
                    // The static field is assigned before posting. If fromJson throws, the
                    // assignment never happens and the field keeps its previous value. An empty
                    // payload sets it to null.
                    viewModel.liveListLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.liveListLiveData.postValue(null);
                }
                break;
            case 10:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 10 parses the same StudioVodListBean as kind 9 but does not update
                    // LoadCallback.studioVodList, so only kind 9 results reach that shared field.
                    StudioVodListBean data = new Gson().fromJson(json, StudioVodListBean.class);
                    viewModel.bannerListLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.bannerListLiveData.postValue(null);
                }
                break;
            case 11:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    VodListBean data = new Gson().fromJson(json, VodListBean.class);
                    // Kind 11 publishes one VodListBean. VodListTypeToken is not used here,
                    // because this branch parses a single bean rather than a List.
                    viewModel.vodListLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.vodListLiveData.postValue(null);
                }
                break;
            case 12:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    // Kinds 12, 18, 25, 26 and 27 skip decryption and publish the whole BaseBean,
                    // leaving observers to read its msg and data themselves.
                    viewModel.seriesLiveData.postValue(base);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.seriesLiveData.postValue(null);
                }
                break;
            case 13:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kinds 13 and 14 both parse LoginBean from the decrypted payload. They differ
                    // only in the LiveData written: topLiveData here and tagLiveData for kind 14.
                    LoginBean data = new Gson().fromJson(json, LoginBean.class);
                    viewModel.topLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.topLiveData.postValue(null);
                }
                break;
            case 14:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    LoginBean data = new Gson().fromJson(json, LoginBean.class);
                    viewModel.tagLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.tagLiveData.postValue(null);
                }
                break;
            case 15:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 15 publishes FindPwdBean on notifyLiveData.
                    FindPwdBean data = new Gson().fromJson(json, FindPwdBean.class);
                    viewModel.notifyLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.notifyLiveData.postValue(null);
                }
                break;
            case 16:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // For kind 16 a null UserInfoBean means the body, decryption or parse failed,
                    // or the payload was empty.
                    UserInfoBean data = new Gson().fromJson(json, UserInfoBean.class);
                    viewModel.userInfoLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.userInfoLiveData.postValue(null);
                }
                break;
            case 17:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 17 publishes WalletBean to walletLiveData under the same
                    // toast-then-parse rule.
                    WalletBean data = new Gson().fromJson(json, WalletBean.class);
                    viewModel.walletLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.walletLiveData.postValue(null);
                }
                break;
            case 18:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    // As with kind 12, the wrapper itself is the result for kind 18.
                    viewModel.adLiveData.postValue(base);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.adLiveData.postValue(null);
                }
                break;
            case 19:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 19 publishes CupWithdrawBean on bannerDetailLiveData.
                    CupWithdrawBean data = new Gson().fromJson(json, CupWithdrawBean.class);
                    viewModel.bannerDetailLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.bannerDetailLiveData.postValue(null);
                }
                break;
            case 20:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // GoldHistoryBean for kind 20 and PromotionHistoryBean for kind 21 each go to
                    // their own LiveData.
                    GoldHistoryBean data = new Gson().fromJson(json, GoldHistoryBean.class);
                    viewModel.chatLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.chatLiveData.postValue(null);
                }
                break;
            case 21:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    PromotionHistoryBean data = new Gson().fromJson(json, PromotionHistoryBean.class);
                    viewModel.dailyLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.dailyLiveData.postValue(null);
                }
                break;
            case 22:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 22 parses the comment list into VodCommentBean for commentListLiveData.
                    VodCommentBean data = new Gson().fromJson(json, VodCommentBean.class);
                    viewModel.commentListLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.commentListLiveData.postValue(null);
                }
                break;
            case 23:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    VodCommentAddBean data = new Gson().fromJson(json, VodCommentAddBean.class);
                    // VodCommentAddBean is the result of kind 23. It goes to commentLiveData,
                    // which is separate from the list in commentListLiveData.
                    viewModel.commentLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.commentLiveData.postValue(null);
                }
                break;
            case 24:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 24 publishes HomeBean on configLiveData.
                    HomeBean data = new Gson().fromJson(json, HomeBean.class);
                    viewModel.configLiveData.postValue(data);
                } catch (Throwable e) {
                    // This branch posts null before printing the trace; the order only affects log
                    // timing, not what observers receive.
                    viewModel.configLiveData.postValue(null);
                    e.printStackTrace();
                }
                break;
            case 25:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    // Kinds 25, 26 and 27 each post the raw wrapper, to signInLiveData,
                    // rewardLiveData and digLiveData respectively.
                    viewModel.signInLiveData.postValue(base);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.signInLiveData.postValue(null);
                }
                break;
            case 26:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    viewModel.rewardLiveData.postValue(base);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.rewardLiveData.postValue(null);
                }
                break;
            case 27:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    viewModel.digLiveData.postValue(base);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.digLiveData.postValue(null);
                }
                break;
            case 28:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    // Kind 28 publishes MemberExchangeBean on rankListLiveData.
                    MemberExchangeBean data = new Gson().fromJson(json, MemberExchangeBean.class);
                    viewModel.rankListLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.rankListLiveData.postValue(null);
                }
                break;
            // Every kind outside 0 to 28 reaches this branch; for example, kind 29 or -1 parses
            // ExchangeVipBean and posts it on cashLiveData.
            default:
                try {
                    String str = (String) cb.data;
                    BaseBean base = new Gson().fromJson(str, BaseBean.class);
                    String json = CryptoUtils.decrypt(base.getData());
                    if (TextUtils.isEmpty(json)) {
                        ToastUtils.show(base.getMsg());
                    }
                    ExchangeVipBean data = new Gson().fromJson(json, ExchangeVipBean.class);
                    viewModel.cashLiveData.postValue(data);
                } catch (Throwable e) {
                    e.printStackTrace();
                    viewModel.cashLiveData.postValue(null);
                }
                break;
        }
    }

    /**
     * Mirrors onSuccess kind by kind, so each request's observer learns of a failure on the same
     * LiveData its result would use. Without this post, that LiveData would keep its last value.
     */
    @Override
    public final void onFailure(CallbackResult cb) {
        switch (kind) {
            case 0:
                // cb.error is passed to kotlin.collections.h_2.g before the null post, and every
                // branch below makes the same call.
                kotlin.collections.h_2.g(cb.error);
                // Null here is the same signal onSuccess sends on a parse error, so observers
                // cannot tell a network failure from a bad payload by the value alone.
                viewModel.slideshowLiveData.postValue(null);
                break;
            case 1:
                kotlin.collections.h_2.g(cb.error);
                viewModel.genreLiveData.postValue(null);
                break;
            case 2:
                kotlin.collections.h_2.g(cb.error);
                viewModel.bannerLiveData.postValue(null);
                break;
            case 3:
                kotlin.collections.h_2.g(cb.error);
                viewModel.rechargeAmountLiveData.postValue(null);
                break;
            case 4:
                kotlin.collections.h_2.g(cb.error);
                viewModel.rankLiveData.postValue(null);
                break;
            case 5:
                kotlin.collections.h_2.g(cb.error);
                viewModel.noticeLiveData.postValue(null);
                break;
            case 6:
                kotlin.collections.h_2.g(cb.error);
                viewModel.gameListLiveData.postValue(null);
                break;
            case 7:
                kotlin.collections.h_2.g(cb.error);
                viewModel.shortListLiveData.postValue(null);
                break;
            case 8:
                kotlin.collections.h_2.g(cb.error);
                viewModel.vodPlayLiveData.postValue(null);
                break;
            case 9:
                kotlin.collections.h_2.g(cb.error);
                viewModel.liveListLiveData.postValue(null);
                break;
            case 10:
                kotlin.collections.h_2.g(cb.error);
                viewModel.bannerListLiveData.postValue(null);
                break;
            case 11:
                kotlin.collections.h_2.g(cb.error);
                viewModel.vodListLiveData.postValue(null);
                break;
            case 12:
                kotlin.collections.h_2.g(cb.error);
                viewModel.seriesLiveData.postValue(null);
                break;
            case 13:
                kotlin.collections.h_2.g(cb.error);
                viewModel.topLiveData.postValue(null);
                break;
            case 14:
                kotlin.collections.h_2.g(cb.error);
                viewModel.tagLiveData.postValue(null);
                break;
            case 15:
                kotlin.collections.h_2.g(cb.error);
                viewModel.notifyLiveData.postValue(null);
                break;
            case 16:
                kotlin.collections.h_2.g(cb.error);
                viewModel.userInfoLiveData.postValue(null);
                break;
            case 17:
                kotlin.collections.h_2.g(cb.error);
                viewModel.walletLiveData.postValue(null);
                break;
            case 18:
                kotlin.collections.h_2.g(cb.error);
                viewModel.adLiveData.postValue(null);
                break;
            case 19:
                kotlin.collections.h_2.g(cb.error);
                viewModel.bannerDetailLiveData.postValue(null);
                break;
            case 20:
                kotlin.collections.h_2.g(cb.error);
                viewModel.chatLiveData.postValue(null);
                break;
            case 21:
                kotlin.collections.h_2.g(cb.error);
                viewModel.dailyLiveData.postValue(null);
                break;
            case 22:
                kotlin.collections.h_2.g(cb.error);
                viewModel.commentListLiveData.postValue(null);
                break;
            case 23:
                kotlin.collections.h_2.g(cb.error);
                viewModel.commentLiveData.postValue(null);
                break;
            case 24:
                kotlin.collections.h_2.g(cb.error);
                viewModel.configLiveData.postValue(null);
                break;
            case 25:
                kotlin.collections.h_2.g(cb.error);
                viewModel.signInLiveData.postValue(null);
                break;
            case 26:
                kotlin.collections.h_2.g(cb.error);
                viewModel.rewardLiveData.postValue(null);
                break;
            case 27:
                kotlin.collections.h_2.g(cb.error);
                viewModel.digLiveData.postValue(null);
                break;
            case 28:
                kotlin.collections.h_2.g(cb.error);
                viewModel.rankListLiveData.postValue(null);
                break;
            // Any kind outside 0 to 28 clears cashLiveData, matching the default branch of
            // onSuccess.
            default:
                kotlin.collections.h_2.g(cb.error);
                viewModel.cashLiveData.postValue(null);
                break;
        }
    }

    /**
     * Reads the whole body into one String for every kind. OkHttp's string() consumes and closes
     * the body, so it can be called only once per response. An IOException while reading
     * propagates to the caller.
     */
    @Override
    public final String readBody(Response response) throws IOException {
        // Both arms of this switch read the body the same way, so the result does not depend on
        // kind.
        return switch (kind) {
            case 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28 ->
                    response.body().string();
            default -> response.body().string();
        };
    }
}
