/*
 * Sends the app's server requests and passes the results to screens through one public
 * MutableLiveData field for each kind of result. Every method that sends a request first asks
 * LoginState whether the login is invalid. If it is, the method calls AccountManager.onInvalid and
 * returns without sending anything. Otherwise it builds a URL from ApiConfig and does one of two
 * things: it POSTs the commonParams map, extended with its own keys, as Gson JSON passed through
 * CryptoUtils.encrypt in one "data" form field, or it GETs a URL whose query starts with
 * commonQuery. Responses go to callback objects, most built with this view model and an integer
 * code. In the instance methods, an exception raised while building or sending a request is caught
 * and a null is posted to a LiveData field, while the three static methods only print it.
 */
package app.callback;

import android.net.Uri;
import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.priletec.shiguang.base.App;
import com.priletec.shiguang.util.DeviceIdUtils;

import config.ApiConfig;
import callback.LoadCallback;
import request.GetRequest;
import request.PostRequest;
import common.AppInfo;
import state.LoginState;
import helper.AccountManager;
import helper.CryptoUtils;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.collections.PrefUtils;

import org.json.JSONObject;

/**
 * Keeps no request state apart from its LiveData fields, so each call sends a new request, and
 * calling a method twice sends two. Values set with postValue, as this class does, can be set from
 * any thread and are delivered later on the main thread. If several values are posted before that
 * delivery happens, observers see only the last one.
 */
public class MainViewModel extends ViewModel {

    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    //更新信息
    public final MutableLiveData updateLiveData = new MutableLiveData<>();
    //初始化
    public final MutableLiveData initLiveData = new MutableLiveData<>();
    /**
     * Like every field here except playInfoLiveData, this has a raw MutableLiveData type.
     * Observers therefore receive Object and must cast it to whatever the response callbacks post.
     */
    public final MutableLiveData configLiveData = new MutableLiveData<>();
    public final MutableLiveData historyLiveData = new MutableLiveData<>();
    public final MutableLiveData folderLiveData = new MutableLiveData<>();
    public final MutableLiveData genreLiveData = new MutableLiveData<>();
    public final MutableLiveData bannerLiveData = new MutableLiveData<>();
    //幻灯片
    public final MutableLiveData slideshowLiveData = new MutableLiveData<>();
    public final MutableLiveData topicListLiveData = new MutableLiveData<>();
    //专题详情
    public final MutableLiveData topicDetailLiveData = new MutableLiveData<>();
    public final MutableLiveData articleBannerLiveData = new MutableLiveData<>();
    public final MutableLiveData gameListLiveData = new MutableLiveData<>();
    //小视频列表
    public final MutableLiveData shortListLiveData = new MutableLiveData<>();
    //视频播放
    public final MutableLiveData vodPlayLiveData = new MutableLiveData<>();
    //直播列表
    public final MutableLiveData liveListLiveData = new MutableLiveData<>();
    public final MutableLiveData bannerListLiveData = new MutableLiveData<>();
    //视频列表
    public final MutableLiveData vodListLiveData = new MutableLiveData<>();
    public final MutableLiveData seriesLiveData = new MutableLiveData<>();
    public final MutableLiveData topLiveData = new MutableLiveData<>();
    public final MutableLiveData tagLiveData = new MutableLiveData<>();
    public final MutableLiveData notifyLiveData = new MutableLiveData<>();
    public final MutableLiveData rankLiveData = new MutableLiveData<>();
    //用户信息
    public final MutableLiveData userInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData coinLiveData = new MutableLiveData<>();
    //钱包信息
    public final MutableLiveData walletLiveData = new MutableLiveData<>();
    public final MutableLiveData adLiveData = new MutableLiveData<>();
    public final MutableLiveData bannerDetailLiveData = new MutableLiveData<>();
    public final MutableLiveData chatLiveData = new MutableLiveData<>();
    public final MutableLiveData dailyLiveData = new MutableLiveData<>();
    //评论列表
    public final MutableLiveData commentListLiveData = new MutableLiveData<>();
    //发布评论
    public final MutableLiveData commentLiveData = new MutableLiveData<>();
    public final MutableLiveData gameDetailLiveData = new MutableLiveData<>();
    public final MutableLiveData inviteLiveData = new MutableLiveData<>();
    public final MutableLiveData feedbackLiveData = new MutableLiveData<>();
    //游戏大厅
    public final MutableLiveData gameLobbyLiveData = new MutableLiveData<>();
    //游戏任务
    public final MutableLiveData gameTaskLiveData = new MutableLiveData<>();
    public final MutableLiveData bindLiveData = new MutableLiveData<>();
    //充值订单
    public final MutableLiveData rechargeOrderLiveData = new MutableLiveData<>();
    public final MutableLiveData phoneLiveData = new MutableLiveData<>();
    public final MutableLiveData pwdLiveData = new MutableLiveData<>();
    //充值金额
    public final MutableLiveData rechargeAmountLiveData = new MutableLiveData<>();
    public final MutableLiveData signInLiveData = new MutableLiveData<>();
    public final MutableLiveData recordLiveData = new MutableLiveData<>();
    //点赞
    public final MutableLiveData digLiveData = new MutableLiveData<>();
    public final MutableLiveData rewardLiveData = new MutableLiveData<>();
    public final MutableLiveData rechargeLiveData = new MutableLiveData<>();
    //性别
    public final MutableLiveData sexLiveData = new MutableLiveData<>();
    public final MutableLiveData giftLiveData = new MutableLiveData<>();
    public final MutableLiveData luckyLiveData = new MutableLiveData<>();
    //移除收藏
    public final MutableLiveData favDeleteLiveData = new MutableLiveData<>();
    //查看视频
    public final MutableLiveData lookVodLiveData = new MutableLiveData<>();
    public final MutableLiveData tagListLiveData = new MutableLiveData<>();
    //广告解锁
    public final MutableLiveData unlockLiveData = new MutableLiveData<>();
    //兑换
    public final MutableLiveData exchangeLiveData = new MutableLiveData<>();
    public final MutableLiveData coinLogLiveData = new MutableLiveData<>();
    public final MutableLiveData signLiveData = new MutableLiveData<>();
    //任务列表
    public final MutableLiveData taskListLiveData = new MutableLiveData<>();
    //任务记录
    public final MutableLiveData taskLogLiveData = new MutableLiveData<>();
    public final MutableLiveData levelLiveData = new MutableLiveData<>();
    public final MutableLiveData progressLiveData = new MutableLiveData<>();
    public final MutableLiveData medalLiveData = new MutableLiveData<>();
    public final MutableLiveData rankListLiveData = new MutableLiveData<>();
    public final MutableLiveData cashLiveData = new MutableLiveData<>();
    public final MutableLiveData withdrawLiveData = new MutableLiveData<>();
    //分享
    public final MutableLiveData shareInfoLiveData = new MutableLiveData<>();
    public final MutableLiveData messageLiveData = new MutableLiveData<>();
    public final MutableLiveData noticeLiveData = new MutableLiveData<>();
    public final MutableLiveData exchangeResultLiveData = new MutableLiveData<>();
    //获取播放信息
    public final MutableLiveData<JSONObject> playInfoLiveData = new MutableLiveData<>();

    //直播在线人数
    public static void setLiveOnlineUsers(String id, String offline) {
        // Static, so there is no LiveData to report to. ResultCallback, built with code 5,
        // receives the response, and any exception raised before the request goes out is only
        // printed.
        try {
            App app = App.instance;
            // On an invalid login, AccountManager.onInvalid takes over and the method returns
            // before building a request, so the server is not contacted.
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }

            // The base URL is read from ApiConfig on each call, so a change there affects the next
            // request.
            String url = ApiConfig.getBaseUrl() + "/api/live/online";
            HashMap<String, String> params = commonParams();
            params.put("id", id);
            params.put("offline", offline);
            // Builds one JSON object from the whole map, common keys plus id and offline, in
            // HashMap order. That JSON goes through CryptoUtils.encrypt and is sent as the single
            // form field "data". Because id and offline are put after commonParams, a key with the
            // same name would replace the common one, though neither name clashes here.
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback(5));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //上报播放记录
    public static void recordVodPlay(String vid, String vname, String pid, String nid, String pname, String src) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            // Posts to LoadCallback.reportUrl rather than an ApiConfig endpoint, so nothing is
            // reported until that field holds a URL. This check runs after the login check, so an
            // invalid login still triggers AccountManager.onInvalid even when reporting is off.
            String host = LoadCallback.reportUrl;
            if (TextUtils.isEmpty(host)) return;
            if (!host.startsWith("http")) return;
            // The six play fields are sent as given alongside the common keys. A null argument
            // becomes a null map value instead of the text "null", unlike in the GET builders
            // below.
            HashMap<String, String> params = commonParams();
            params.put("vid", vid);
            params.put("vname", vname);
            params.put("pid", pid);
            params.put("nid", nid);
            params.put("pname", pname);
            params.put("src", src);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            // The response goes to a ResultCallback built with code 7, with no view model
            // attached.
            new PostRequest(host)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback(7));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //获取基本参数
    public static HashMap<String, String> commonParams() {
        // Builds a fresh map on every call, so callers can add or overwrite keys without affecting
        // other requests. Token and user id come from PrefUtils and are cast to String, so a
        // stored value of another type throws ClassCastException. Each caller shown here calls
        // this inside its try block, which catches that exception.
        HashMap<String, String> params = new HashMap<>();
        params.put("user_token", (String) PrefUtils.get("", "token"));
        // user_uuid and uuid both receive the same id from DeviceIdUtils, and invite and channel
        // below both receive LoginState's channel.
        params.put("user_uuid", DeviceIdUtils.getUniqueIdIdMd5(App.instance));
        params.put("uuid", DeviceIdUtils.getUniqueIdIdMd5(App.instance));
        params.put("uid", (String) PrefUtils.get("", "user_id"));
        params.put("invite", LoginState.getChannel(App.instance));
        // These platform and appid literals are repeated in commonQuery and, under the keys type
        // and uni_id, in checkUpdate. Changing one without the others would make GET and POST
        // requests identify the app differently.
        params.put("platform", "1101");
        params.put("appid", "YOUR_UNI_APP_ID");
        params.put("channel", LoginState.getChannel(App.instance));
        params.put("version", AppInfo.getVersionName(App.instance));
        // Every map value must be a String, so the integer version code is turned into text by
        // concatenating it with "".
        params.put("versionCode", "" + AppInfo.getVersionCode(App.instance));

        return params;
    }

    //获取基本参数
    public static String commonQuery() {
        // Used only for GET requests. The result begins with "?", so callers append their own
        // parameters starting with "&". For version name "2.1" and code 21 it yields
        // "?appid=YOUR_UNI_APP_ID&platform=1101&version=2.1&versionCode=21". Unlike commonParams,
        // it carries no token, user id or device id.
        String platformId = "1101";
        String unionid = "YOUR_UNI_APP_ID";
        String version = AppInfo.getVersionName(App.instance);
        String versionCode = AppInfo.getVersionCode(App.instance) + "";
        return "?appid=" + unionid + "&platform=" + platformId + "&version=" + version + "&versionCode=" + versionCode;
    }

    //调试日志上报
    public static void setLogDebug(String log) {
        // Returns at once unless the is_debug_status preference equals "1". TextUtils.equals
        // accepts null, so a null status counts as off. This gate runs before the login check, so
        // with debugging off even an invalid login goes unhandled here.
        String status = (String)PrefUtils.get("0", "is_debug_status");
        if (!TextUtils.equals("1", status)) return;
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            // debugLogUrl is used as it stands, not joined to getBaseUrl as the other server
            // endpoints are.
            String url = ApiConfig.debugLogUrl;
            HashMap<String, String> params = commonParams();
            params.put("log", log);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback(6));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //更新点赞量
    public final void updateDig(String id) {
        // On an invalid login this returns without posting to digLiveData, so an observer waiting
        // for the result receives nothing, not even null. The same holds for every instance method
        // below except loadPlayInfo, which has no login check.
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }

            String url = ApiConfig.getBaseUrl() + "/api/app/updateDig";
            HashMap<String, String> params = commonParams();
            params.put("id", id);
            // mid and ac are fixed at "4" and "up", so the id is the only value that changes
            // between calls.
            params.put("mid", "4");
            params.put("ac", "up");
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback2(this, 27));
        } catch (Exception e) {
            // Only exceptions raised while building or sending the request reach this block. A
            // null on digLiveData therefore means the request did not go out normally; results of
            // a request that did go out come through ResultCallback2 instead.
            e.printStackTrace();
            digLiveData.postValue(null);
        }
    }

    //加载钱包
    public final void loadWallet() {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }

            // Sends only the common parameters, so the only user-specific values in the request
            // are the token, device ids and uid from commonParams.
            String url = ApiConfig.getBaseUrl() + "/api/user/wallet";
            HashMap<String, String> params = commonParams();
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback2(this, 17));
        } catch (Exception e) {
            e.printStackTrace();
            walletLiveData.postValue(null);
        }
    }


    public final void changeSex(String id) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }

            String url = ApiConfig.getBaseUrl() + "/api/user/change";
            HashMap<String, String> params = commonParams();
            // A generic field update: field names the attribute, here "sex", and value carries the
            // argument. ValueResultCallback is also given that same id, so it has the value that
            // was sent without reading it back from the response.
            params.put("field", "sex");
            params.put("value", id);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ValueResultCallback(this, id, 1));
        } catch (Exception e) {
            e.printStackTrace();
            sexLiveData.postValue(null);
        }
    }

    //移除收藏
    public final void removeFavorite(String id) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }

            String url = ApiConfig.getBaseUrl() + "/api/app/delFav";
            HashMap<String, String> params = commonParams();
            // The single id argument is sent under the plural key ids.
            params.put("ids", id);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 6));
        } catch (Exception e) {
            e.printStackTrace();
            favDeleteLiveData.postValue(null);
        }
    }

    //视频列表
    public final void loadVod(String type, String typePid, String vodClass, String area, String year, String lang, String sort, int page) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            // Builds the GET query by plain concatenation, so a null argument appears as the text
            // "null". The key order differs from the argument order: area and year come before
            // class. For type "1", page 2 and every other argument empty, the query ends
            // "&type=1&type_pid=&area=&year=&class=&lang=&sort=&page=2".
            String query = "&type=" + type + "&type_pid=" + typePid + "&area=" + area + "&year=" + year + "&class=" + vodClass + "&lang="
                    + lang + "&sort=" + sort + "&page=" + page;
            String url = ApiConfig.getBaseUrl() + "/api/app/vodList";
            // The full URL is base URL, path, commonQuery and this query. These values travel in
            // the URL, are not passed through CryptoUtils, and carry no token or uid.
            GetRequest request = new GetRequest(url + commonQuery() + query);
            request.execute(new ResultCallback2(this, 11));
        } catch (Exception e) {
            e.printStackTrace();
            vodListLiveData.postValue(null);
        }
    }

    //评论列表
    public final void loadComment(int page, String id, String mid) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/app/commentList";
            HashMap<String, String> params = commonParams();
            params.put("id", id);
            params.put("mid", mid);
            // page is turned into text by concatenation, so page 3 is sent as "3".
            params.put("page", "" + page);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback2(this, 22));
        } catch (Exception e) {
            e.printStackTrace();
            commentListLiveData.postValue(null);
        }
    }

    //发布评论
    public final void sendComment(String id, String mid, String text) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/app/addComment";
            HashMap<String, String> params = commonParams();
            params.put("id", id);
            params.put("mid", mid);
            // The comment text goes into the map unchanged. Gson escapes quotes and newlines when
            // it writes the JSON, so such characters do not break the payload structure.
            params.put("content", text);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback2(this, 23));
        } catch (Exception e) {
            e.printStackTrace();
            commentLiveData.postValue(null);
        }
    }

    //游戏大厅
    public final void loadGameLobby(int page, int size, String id) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/game/lobby";
            HashMap<String, String> params = commonParams();
            params.put("cid", id);
            // level is always sent as an empty string, id goes under cid, and limit carries size.
            // For example, page 1 and size 20 give "page":"1" and "limit":"20".
            params.put("level", "");
            params.put("page", "" + page);
            params.put("limit", "" + size);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 20));
        } catch (Exception e) {
            e.printStackTrace();
            gameLobbyLiveData.postValue(null);
        }
    }

    //检查任务
    public final void claimTask(String id) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/game/checkTask";
            HashMap<String, String> params = commonParams();
            // The argument is sent under the key task_id, with no other task-specific fields.
            params.put("task_id", id);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 24));
        } catch (Exception e) {
            e.printStackTrace();
            gameTaskLiveData.postValue(null);
        }
    }

    //充值订单
    public final void loadOrderList(int page) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/game/rechargeOrderList";
            HashMap<String, String> params = commonParams();
            // The page size is fixed at "20", so callers choose only the page number.
            params.put("page", page + "");
            params.put("limit", "20");
            params.put("token", null);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 22));
        } catch (Exception e) {
            e.printStackTrace();
            rechargeOrderLiveData.postValue(null);
        }
    }

    //充值金额
    public final void loadRechargeAmount() {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/game/rechargeAmountList";
            HashMap<String, String> params = commonParams();
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            // Sends only the common parameters; the response goes to ResultCallback2 with code 3.
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback2(this, 3));
        } catch (Exception e) {
            e.printStackTrace();
            rechargeAmountLiveData.postValue(null);
        }
    }

    //用户余额
    public final void loadRecharge() {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/game/userAmount";
            HashMap<String, String> params = commonParams();
            params.put("token", null);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new GameAmountCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            gameTaskLiveData.postValue(null);
        }
    }

    //查看视频
    public final void loadLookVod(String id) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/app/lookVod";
            HashMap<String, String> params = commonParams();
            params.put("id", id);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            // Codes only have meaning together with their callback class. Code 7 goes to
            // ResponseCallback here, to ResultCallback2 in loadShortList and to ResultCallback in
            // recordVodPlay, and 22 and 27 are likewise shared between ResponseCallback and
            // ResultCallback2. Within each callback class, the codes used in this class are all
            // distinct.
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 7));
        } catch (Exception e) {
            e.printStackTrace();
            lookVodLiveData.postValue(null);
        }
    }

    //广告解锁
    public final void loadAdUnlock(String id) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/app/advUnlockVod";
            HashMap<String, String> params = commonParams();
            params.put("id", id);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            // Sends the same single id field as loadLookVod but to the advUnlockVod endpoint, with
            // ResponseCallback code 11.
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 11));
        } catch (Exception e) {
            e.printStackTrace();
            unlockLiveData.postValue(null);
        }
    }

    //兑换
    public final void exchangeCoin() {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/user/exchange";
            HashMap<String, String> params = commonParams();
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
            exchangeLiveData.postValue(null);
        }
    }

    //初始化应用
    public final void loadInit() {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            // Initialization goes through the same login check as every other request, so with an
            // invalid login init is never requested and initLiveData receives no value.
            String url = ApiConfig.getBaseUrl() + "/api/app/init";
            HashMap<String, String> params = commonParams();
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new InitCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            initLiveData.postValue(null);
        }
    }


    //任务列表
    public final void loadTaskList() {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/task/taskList";
            HashMap<String, String> params = commonParams();
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            // Only the common parameters are sent; the response goes to ResponseCallback with code
            // 12.
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 12));
        } catch (Exception e) {
            e.printStackTrace();
            taskListLiveData.postValue(null);
        }
    }

    //任务记录
    public final void taskLog(String id, String eid, String ei) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/task/taskLog";
            HashMap<String, String> params = commonParams();
            params.put("id", id);
            params.put("eid", eid);
            // eid and ei are passed through as given, next to the task id.
            params.put("ei", ei);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 13));
        } catch (Exception e) {
            e.printStackTrace();
            taskLogLiveData.postValue(null);
        }
    }

    //播放信息
    public final void loadPlayInfo(String from, String title, String url, String part) {
        // Builds the play description locally, with no login check and no request, and posts it
        // straight to playInfoLiveData. The url argument is stored under both key and url.
        JSONObject obj = new JSONObject();
        try {
            obj.put("key", url);
            String path = Uri.parse(url).getPath();
            if (!TextUtils.isEmpty(path)) {
                obj.put("parse", 0);
                obj.put("url", url);
            } else {
                obj.put("parse", 1);
                obj.put("url", url);
            }
            obj.put("proKey", title);
            obj.put("subtKey", part);
            // playUrl is always an empty string. flag carries from, and proKey and subtKey carry
            // title and part.
            obj.put("playUrl", "");
            obj.put("flag", from);
            playInfoLiveData.postValue(obj);
        } catch (Throwable e) {
            e.printStackTrace();
            playInfoLiveData.postValue(null);
        }
    }

    //分享信息
    public final void loadShare() {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }

            String url = ApiConfig.getBaseUrl() + "/api/user/shareInfo";
            HashMap<String, String> params = commonParams();
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            // Sends only the common parameters; the response goes to ResponseCallback with code 9.
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResponseCallback(this, 9));
        } catch (Exception e) {
            e.printStackTrace();
            shareInfoLiveData.postValue(null);
        }
    }

    //小视频列表
    public final void loadShortList(int page) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/short/list";
            HashMap<String, String> params = commonParams();
            // page is the only field added, so the server decides the page size.
            params.put("page", "" + page);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback2(this, 7));
        } catch (Exception e) {
            e.printStackTrace();
            shortListLiveData.postValue(null);
        }
    }

    //视频播放
    public final void loadVodPlay(String id, String player) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/vod/play";
            HashMap<String, String> params = commonParams();
            params.put("id", id);
            // player is sent alongside the id; both pass through unchanged.
            params.put("player", player);
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback2(this, 8));
        } catch (Exception e) {
            e.printStackTrace();
            vodPlayLiveData.postValue(null);
        }
    }

    //幻灯片
    public final void loadSlideshow(String type) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/app/slideshow";
            // The slideshow type follows commonQuery; type "home" gives a URL ending
            // "&versionCode=21&type=home" when the version code is 21.
            GetRequest request = new GetRequest(url + commonQuery() + "&type=" + type);
            request.execute(new ResultCallback2(this, 0));
        } catch (Exception e) {
            e.printStackTrace();
            slideshowLiveData.postValue(null);
        }
    }

    //直播列表
    public final void loadLiveList() {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/live/list";
            // Uses commonQuery with no extra parameters, so the list request carries no user
            // identity.
            GetRequest request = new GetRequest(url + commonQuery());
            request.execute(new ResultCallback2(this, 9));
        } catch (Exception e) {
            e.printStackTrace();
            liveListLiveData.postValue(null);
        }
    }

    //专题详情
    public final void loadTopicDetail(int page, String id) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            String url = ApiConfig.getBaseUrl() + "/api/app/topicDetails";
            // The page size is fixed at 10. Page 2 of topic "5" yields a query ending
            // "&id=5&page=2&limit=10".
            GetRequest request = new GetRequest(url + commonQuery() + "&id=" + id + "&page=" + page + "&limit=10");
            request.execute(new ResponseCallback(this, 27));
        } catch (Exception e) {
            e.printStackTrace();
            topicDetailLiveData.postValue(null);
        }
    }

    //检查更新
    public final void checkUpdate(boolean manual) {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            // The manual flag is not sent to the server; it goes only to UpdateCallback, along
            // with this view model.
            String url = ApiConfig.getBaseUrl() + "/api/app/updata";
            HashMap<String, String> params = commonParams();
            // commonParams already set version and versionCode to these same values. type and
            // uni_id repeat the platform and appid literals under other names.
            params.put("version", AppInfo.getVersionName(App.instance));
            params.put("versionCode", "" + AppInfo.getVersionCode(App.instance));
            params.put("type", "1101");
            params.put("uni_id", "YOUR_UNI_APP_ID");
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new UpdateCallback(this, manual));
        } catch (Exception e) {
            e.printStackTrace();
            updateLiveData.postValue(null);
        }
    }

    //用户信息
    public final void loadUserInfo() {
        try {
            App app = App.instance;
            if (LoginState.isInvalid()) {
                AccountManager.getInstance().getClass();
                AccountManager.onInvalid();
                return;
            }
            // Sends only the common parameters; the response goes to ResultCallback2 with code 16.
            String url = ApiConfig.getBaseUrl() + "/api/user/info";
            HashMap<String, String> params = commonParams();
            String data = CryptoUtils.encrypt(new Gson().toJson(params));
            new PostRequest(url)
                    .params("data", data, new boolean[0])
                    .execute(new ResultCallback2(this, 16));
        } catch (Exception e) {
            e.printStackTrace();
            userInfoLiveData.postValue(null);
        }
    }
}
