/*
 * Observes server replies for the account screen, and the constructor's int picks how each
 * BaseBean is handled: 0 for a nickname change, 1 for a sex change and any other value for an
 * avatar change. Each branch treats a code of "1" as success. On success it writes the returned
 * data into the activity's views and preferences. For nickname and avatar it also posts an
 * EventBus message so other screens can refresh.
 */
package app.ui.listener;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import app.util.ToastUtils;

import com.priletec.shiguang.bean.BaseBean;
import com.priletec.shiguang.ui.activity.CupAccountAndSecurityActivity;

import event.MessageEvent;

public final class AccountUpdateObserver implements Observer {
    public final int kind;
    public final CupAccountAndSecurityActivity activity;

    public AccountUpdateObserver(CupAccountAndSecurityActivity cupAccountAndSecurityActivity, int n) {
        this.kind = n;
        this.activity = cupAccountAndSecurityActivity;
    }

    @Override
    public final void onChanged(Object o) {
        switch (this.kind) {
            case 0:
                {
                    // A null bean, or any code other than "1", leaves the screen unchanged and
                    // shows no toast in this branch.
                    BaseBean bean = (BaseBean) o;
                    androidx.media3.exoplayer.audio.j_2.p();
                    if (bean != null && TextUtils.equals("1", bean.getCode())) {
                        String nickname = bean.getData();
                        this.activity.nicknameView.setText(nickname);
                        // The new nickname is stored with the key "nick_name", so later reads of
                        // that key see the value the server returned rather than the one typed.
                        kotlin.collections.PrefUtils.put(nickname, "nick_name");
                        MessageEvent event = new MessageEvent();
                        event.type = "msg_type_change_nickname_success";
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    }
                    return;
                }
            case 1:
                {
                    BaseBean bean = (BaseBean) o;
                    androidx.media3.exoplayer.audio.j_2.p();
                    if (bean != null) {
                        // Unlike the other two branches, this one shows the server message on
                        // failure as well as on success, as long as the bean is present.
                        ToastUtils.showToast(bean.getMsg());
                        if (TextUtils.equals("1", bean.getCode())) {
                            // The sex arrives as text and is converted to int. It is stored under
                            // "user_sex" and copied to the activity's sex field, which the picker
                            // popup reads to choose its highlighted row.
                            int sex = org.slf4j.helpers.CommonUtils.toInt(bean.getData());
                            kotlin.collections.PrefUtils.put(sex, "user_sex");
                            CupAccountAndSecurityActivity cupAccountAndSecurityActivity = this.activity;
                            cupAccountAndSecurityActivity.sex = sex;
                            cupAccountAndSecurityActivity.setSexText(sex);
                        }
                    }
                    return;
                }
            default:
                {
                    BaseBean bean = (BaseBean) o;
                    androidx.media3.exoplayer.audio.j_2.p();
                    if (bean != null && TextUtils.equals("1", bean.getCode())) {
                        String avatar = bean.getData();
                        com.bumptech.glide.c_2.o(avatar);
                        // The int returned for the avatar string is used as a drawable resource
                        // id, so the avatar view shows a bundled image rather than a downloaded
                        // one.
                        this.activity.avatarView.setImageResource(kotlin.text.d_2.d(avatar));
                        MessageEvent event = new MessageEvent();
                        event.type = "msg_type_change_avatar_success";
                        org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    }
                    return;
                }
        }
    }
}
