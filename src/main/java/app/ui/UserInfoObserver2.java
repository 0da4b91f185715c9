/*
 * Copies a UserInfoBean into a MineFragment's views each time the observed value changes, and
 * ignores a null value. Up to three group links fill the three bbs rows and their URL fields. The
 * user block then sets the remaining watch and download counts. A stored token decides whether the
 * login layout or the profile layout is shown. With a token, the name, invite code, level and coin
 * texts are filled and several profile values are written to preferences.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.UserInfoBean;

import java.util.List;

public final class UserInfoObserver2 implements Observer {
    public final MineFragment fragment;

    public UserInfoObserver2(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object object) {
        UserInfoBean bean = (UserInfoBean) object;
        if (bean != null) {
            List<UserInfoBean.GroupLink> links = bean.getGroupLink();
            // Only indices 0, 1 and 2 are used, so links past the third are ignored. A null entry,
            // or a list shorter than three, leaves the matching rows as they were, hidden or not.
            if (links != null && !links.isEmpty()) {
                for (int i = 0; i < links.size(); i++) {
                    UserInfoBean.GroupLink link = links.get(i);
                    if (link != null) {
                        if (i == 0) {
                            this.fragment.bbs1Layout.setVisibility(View.VISIBLE);
                            // The first link's URL is kept in inviteText, the second in vipText
                            // and the third in pointsText, matching rows bbs1 to bbs3.
                            this.fragment.inviteText = link.getUrl();
                            this.fragment.bbs1Text.setText(link.getName());
                        }

                        if (i == 1) {
                            this.fragment.bbs2Layout.setVisibility(View.VISIBLE);
                            this.fragment.vipText = link.getUrl();
                            this.fragment.bbs2Text.setText(link.getName());
                        }

                        if (i == 2) {
                            this.fragment.bbs3Layout.setVisibility(View.VISIBLE);
                            this.fragment.pointsText = link.getUrl();
                            this.fragment.bbs3Text.setText(link.getName());
                        }
                    }
                }
            }

            UserInfoBean.User user = bean.getUser();
            if (user != null) {
                String vipStatus = user.getUserVip();
                String userPoints = user.getUserPoints();
                String downloadPoints = user.getUserDownPoints();
                // VIP holds only when userVip is exactly "1". For example, "1" shows 无限制 in both
                // count labels, while "0" or null shows the point strings as received.
                boolean isVip = TextUtils.equals("1", vipStatus);
                this.fragment.watchCountRemainText.setText(isVip ? "无限制" : userPoints);
                this.fragment.downloadCountRemainText.setText(isVip ? "无限制" : downloadPoints);
                // The two count labels above are set whether or not a token exists; only the
                // profile part below depends on it.
                String token = (String) kotlin.collections.PrefUtils.get("", "token");
                // An empty or null token shows the login layout and skips every profile field and
                // preference write below.
                if (TextUtils.isEmpty(token)) {
                    this.fragment.userInfoLayout.setVisibility(View.GONE);
                    this.fragment.loginLayout.setVisibility(View.VISIBLE);
                } else {
                    this.fragment.userInfoLayout.setVisibility(View.VISIBLE);
                    this.fragment.loginLayout.setVisibility(View.GONE);
                    String portrait = user.getUserPortrait();
                    this.fragment.avatarView.setImageResource(kotlin.text.d_2.d(portrait));
                    String username = user.getUserName();
                    String nickName = user.getUserNickName();
                    String realName = user.getUserRealName();
                    String mobile = user.getUserPhone();
                    String uid = user.getUserId();
                    String inviteCode = user.getUserInviteCode();
                    org.slf4j.helpers.CommonUtils.toInt(user.getUserInviteNum());
                    UserInfoBean.User.Group group = user.getGroup();
                    if (group != null) {
                        // The same number is written to both upgrade labels; for example, "5"
                        // gives 距离升级还差5人.
                        int nextGroupNumber = org.slf4j.helpers.CommonUtils.toInt(group.getGroupNumberNext());
                        this.fragment.levelUpgradeDesc.setText("距离升级还差" + nextGroupNumber + "人");
                        this.fragment.promoteDescText.setText("距离升级还差" + nextGroupNumber + "人");
                        String groupName = group.getGroupName();
                        // An empty group name hides the grade label. When the group itself is
                        // null, all three level labels keep their earlier contents.
                        if (TextUtils.isEmpty(groupName)) {
                            this.fragment.levelGradeText.setVisibility(View.GONE);
                        } else {
                            this.fragment.levelGradeText.setVisibility(View.VISIBLE);
                            this.fragment.levelGradeText.setText(groupName);
                        }
                    }

                    org.slf4j.helpers.CommonUtils.toInt(user.getUserSign());
                    // The nickname is shown when it is non-empty; otherwise the username is used.
                    String displayName = TextUtils.isEmpty(nickName) ? username : nickName;

                    this.fragment.userNameText.setText(displayName);
                    this.fragment.inviteCodeText.setText(inviteCode);
                    this.fragment.goldExchangeDesc.setText("金币：" + user.getUserCoin());
                    // Preferences are written only on the token branch, so a logged-out update
                    // never overwrites the stored profile values.
                    kotlin.collections.PrefUtils.put(username, "user_name");
                    kotlin.collections.PrefUtils.put(nickName, "nick_name");
                    kotlin.collections.PrefUtils.put(realName, "user_real_name");
                    kotlin.collections.PrefUtils.put(mobile, "mobile");
                    com.bumptech.glide.c_2.r(uid);
                    com.bumptech.glide.c_2.p(inviteCode);
                    kotlin.collections.PrefUtils.put(org.slf4j.helpers.CommonUtils.toInt(user.getUserSex()), "user_sex");
                    com.bumptech.glide.c_2.o(portrait);
                }
            }
        }

    }
}
