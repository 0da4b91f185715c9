/*
 * Observes play data for a StudioPlayFragment, with kind choosing the handler. Kind 0 takes a
 * JSONObject: it stores proKey, which PlayUrlRunnable uses as the progress key, shows any
 * non-empty msg as a toast, joins playUrl and url into the final address, and, while the fragment
 * is added and has a root view, stores that address in vodTitle and hands it to a new
 * single-thread executor. A null object or any error shows an error message. Every other kind
 * takes an InitBean and calls loadPlayUrl only when it is null.
 */
package app.ui;

import android.widget.Toast;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.InitBean;

import java.util.concurrent.Executors;

import org.json.JSONObject;

import config.ApiConfig;

public final class PlayInfoObserver2 implements Observer {
   public final int kind;
   public final StudioPlayFragment owner;

   public PlayInfoObserver2(StudioPlayFragment studioPlayFragment, int kind) {
      this.kind = kind;
      this.owner = studioPlayFragment;
   }

   @Override
   public final void onChanged(Object value) {
      switch (kind) {
         case 0: {
            JSONObject json = (JSONObject) value;
            StudioPlayFragment owner = this.owner;
            if (json != null) {
               try {
                  owner.playUrlCache = json.optString("proKey", null);
                  // These optString results are discarded; only proKey, msg, playUrl and url
                  // change anything.
                  json.optString("parse", "1").equals("1");
                  json.optString("jx", "0").equals("1");
                  json.optString("subt", "");
                  json.optString("subtKey", (String) null);
                  String playUrl = json.optString("playUrl", "");
                  String msg = json.optString("msg", "");
                  if (!msg.isEmpty()) {
                     Toast.makeText(owner.context, msg, Toast.LENGTH_SHORT).show();
                  }
                  json.optString("flag");
                  // getString throws when "url" is missing, which ends in the catch and the error
                  // message; with an empty playUrl the address is just url.
                  String url = playUrl + json.getString("url");
                  ApiConfig.log("playUrl:" + url);
                  if (owner.rootView != null && owner.isAdded()) {
                     owner.vodTitle = url;
                     Executors.newSingleThreadExecutor().execute(new androidx.core.content.res.a_2(owner, url, 15));
                  }
               } catch (Throwable e) {
                  owner.showMessage("获取播放信息错误", true);
               }
            } else {
               owner.showMessage("获取播放信息错误", true);
            }
            return;
         }
         default: {
            InitBean bean = (InitBean) value;
            StudioPlayFragment owner = this.owner;
            if (bean == null) {
               owner.loadPlayUrl();
            } else {
               owner.getClass();
            }
            return;
         }
      }
   }
}
