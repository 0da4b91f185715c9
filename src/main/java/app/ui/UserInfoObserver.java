/*
 * Handles the user info response on the money task screen, and in every case it ends by asking the
 * view model to load the task list, whether or not the response or its user is null. When a user
 * is present it shows the coin balance, using "0" when the value is empty. It also saves the name,
 * nickname, real name, phone and sex to preferences, and passes the user id, invite code and
 * portrait to c_2.
 */
package app.ui;

import android.text.TextUtils;

import androidx.lifecycle.Observer;

import com.bumptech.glide.c_2;
import com.priletec.shiguang.bean.UserInfoBean;

import kotlin.collections.PrefUtils;

import org.slf4j.helpers.CommonUtils;

/** 赚钱任务 —— 用户信息回调 */
public final class UserInfoObserver implements Observer {

    public final MakeMoneyFragment owner;

    public UserInfoObserver(MakeMoneyFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onChanged(Object o) {
        UserInfoBean userInfoBean = (UserInfoBean) o;
        if (userInfoBean == null) {
            owner.viewModel.loadTaskList();
        } else {
            UserInfoBean.User user = userInfoBean.getUser();
            if (user == null) {
                owner.viewModel.loadTaskList();
            } else {
                String userVip = user.getUserVip();
                String userPoints = user.getUserPoints();
                String userDownPoints = user.getUserDownPoints();
                /** 是否vip */
                TextUtils.equals("1", userVip);

                String userName = user.getUserName();
                String nickName = user.getUserNickName();
                String userRealName = user.getUserRealName();
                String mobile = user.getUserPhone();
                String userId = user.getUserId();
                String userInviteCode = user.getUserInviteCode();
                int inviteNumber = CommonUtils.toInt(user.getUserInviteNum());
                int userSex = CommonUtils.toInt(user.getUserSex());
                String userPortrait = user.getUserPortrait();
                TextUtils.isEmpty(nickName);
                /** 金币 */
                String userCoin = user.getUserCoin();
                // An empty or null coin value is shown as 0 instead of a blank label.
                if (TextUtils.isEmpty(userCoin)) {
                    userCoin = "0";
                }
                owner.coinNumText.setText(userCoin);
                PrefUtils.put(userName, "user_name");
                PrefUtils.put(nickName, "nick_name");
                PrefUtils.put(userRealName, "user_real_name");
                PrefUtils.put(mobile, "mobile");
                c_2.r(userId);
                c_2.p(userInviteCode);
                // Sex is stored as the int from CommonUtils.toInt, not as the raw string.
                PrefUtils.put(userSex, "user_sex");
                c_2.o(userPortrait);
                // In this branch the task list is requested only after the user fields have been
                // saved.
                owner.viewModel.loadTaskList();
            }
        }
    }
}
