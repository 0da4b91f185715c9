/*
 * Observer that renders a ShareInfoBean on a CupPromotionCenterActivity. It fills in the user's
 * avatar, invite total, level name and progress, display name and invite code, plus one block of
 * figures per level for up to six levels. It stops early if the bean or its user is null. The
 * level thresholds are the group numbers of the group children, which are both shown as promotion
 * counts and used as the bounds of the progress bar. Count strings are converted with
 * CommonUtils.toInt before any arithmetic.
 */
package app.ui.listener;

import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.ShareInfoBean;
import com.priletec.shiguang.ui.activity.CupPromotionCenterActivity;

public final class PromotionCenterObserver implements Observer {
    public final CupPromotionCenterActivity activity;

    public PromotionCenterObserver(CupPromotionCenterActivity cupPromotionCenterActivity) {
        this.activity = cupPromotionCenterActivity;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        // The cast assumes the observed LiveData carries ShareInfoBean values; any other type
        // throws ClassCastException.
        ShareInfoBean shareInfoBean = (ShareInfoBean) obj;
        if (shareInfoBean != null) {
            ShareInfoBean.User user = shareInfoBean.getUser();
            if (user != null) {
                String userPortrait = user.getUserPortrait();
                CupPromotionCenterActivity cupPromotionCenterActivity = this.activity;
                cupPromotionCenterActivity.avatarView.setImageResource(kotlin.text.d_2.d(userPortrait));
                // The parsed count feeds only the progress calculation. The total-promoted text
                // set two lines below uses the raw string instead.
                int inviteNum = org.slf4j.helpers.CommonUtils.toInt(user.getUserInviteNum());
                ShareInfoBean.Group group = shareInfoBean.getGroup();
                cupPromotionCenterActivity.level1View.setText("累计推广" + user.getUserInviteNum() + "人");
                // groupId selects which pair of level thresholds bounds the progress bar further
                // down.
                int groupId = org.slf4j.helpers.CommonUtils.toInt(user.getGroupId());
                ShareInfoBean.User.Group group2 = user.getGroup();
                // Without a nested user group, the upgrade text and the level badge keep whatever
                // they showed before.
                if (group2 != null) {
                    int nextNum = org.slf4j.helpers.CommonUtils.toInt(group2.getGroupNumberNext());
                    // nextNum is shown as the number of people still needed to upgrade. It plays
                    // no part in the progress value.
                    cupPromotionCenterActivity.level2View.setText("距离升级还需" + nextNum + "人");
                    String groupName = group2.getGroupName();
                    // An empty or null level name hides the grade badge; otherwise the badge is
                    // shown with that name.
                    if (TextUtils.isEmpty(groupName)) {
                        cupPromotionCenterActivity.levelGradeView.setVisibility(View.GONE);
                    } else {
                        cupPromotionCenterActivity.levelGradeView.setVisibility(View.VISIBLE);
                        cupPromotionCenterActivity.levelGradeView.setText(groupName);
                    }
                }
                // Progress towards the next level, measured from the previous level's threshold
                if (groupId == 0) {
                    // Level 0 shows a full bar without reading any thresholds.
                    user.user_invite_progress = 100;
                } else if (groupId == 1) {
                    // Level 1 measures from zero. For example, 5 invites against a child1
                    // threshold of 20 gives 5 * 100 / 20 = 25. Here group and child1 must be
                    // non-null, and the threshold must be non-zero.
                    user.user_invite_progress = (inviteNum * 100) / org.slf4j.helpers.CommonUtils.toInt(group.getChild1().getGroupNumber());
                } else if (groupId == 2) {
                    int lowerNum = org.slf4j.helpers.CommonUtils.toInt(group.getChild1().getGroupNumber());
                    // Levels 2 to 6 share this form, using the thresholds of children n-1 and n.
                    // With child1 = 10, child2 = 40 and 18 invites, (18 - 10) * 100 / (40 - 10) =
                    // 800 / 30, which integer division truncates to 26. The two thresholds must
                    // differ, or the division throws ArithmeticException.
                    user.user_invite_progress = ((inviteNum - lowerNum) * 100) / (org.slf4j.helpers.CommonUtils.toInt(group.getChild2().getGroupNumber()) - lowerNum);
                } else if (groupId == 3) {
                    int lowerNum = org.slf4j.helpers.CommonUtils.toInt(group.getChild2().getGroupNumber());
                    user.user_invite_progress = ((inviteNum - lowerNum) * 100) / (org.slf4j.helpers.CommonUtils.toInt(group.getChild3().getGroupNumber()) - lowerNum);
                } else if (groupId == 4) {
                    int lowerNum = org.slf4j.helpers.CommonUtils.toInt(group.getChild3().getGroupNumber());
                    user.user_invite_progress = ((inviteNum - lowerNum) * 100) / (org.slf4j.helpers.CommonUtils.toInt(group.getChild4().getGroupNumber()) - lowerNum);
                } else if (groupId == 5) {
                    int lowerNum = org.slf4j.helpers.CommonUtils.toInt(group.getChild4().getGroupNumber());
                    user.user_invite_progress = ((inviteNum - lowerNum) * 100) / (org.slf4j.helpers.CommonUtils.toInt(group.getChild5().getGroupNumber()) - lowerNum);
                } else if (groupId == 6) {
                    int lowerNum = org.slf4j.helpers.CommonUtils.toInt(group.getChild5().getGroupNumber());
                    user.user_invite_progress = ((inviteNum - lowerNum) * 100) / (org.slf4j.helpers.CommonUtils.toInt(group.getChild6().getGroupNumber()) - lowerNum);
                }
                // A groupId outside 0–6 leaves user_invite_progress at the value the user object
                // already held.
                cupPromotionCenterActivity.levelProgress.setProgress(user.user_invite_progress);
                String userName = user.getUserName();
                String userNickName = user.getUserNickName();
                String userInviteCode = user.getUserInviteCode();
                // The nickname is preferred; an empty or null nickname falls back to the user
                // name.
                if (TextUtils.isEmpty(userNickName)) {
                    userNickName = userName;
                }
                cupPromotionCenterActivity.userNameView.setText(userNickName);
                cupPromotionCenterActivity.inviteCodeView.setText(userInviteCode);
                // Level blocks are only ever made visible here. A block whose child is null keeps
                // its current visibility, and a null group skips all six blocks.
                if (group != null) {
                    ShareInfoBean.Group.GroupChild child1 = group.getChild1();
                    if (child1 != null) {
                        cupPromotionCenterActivity.v1Layout.setVisibility(View.VISIBLE);
                        // A null points value is shown as 0; otherwise its String.valueOf form is
                        // shown. The download points below follow the same rule.
                        cupPromotionCenterActivity.v1WatchCountView.setText(String.valueOf(child1.getGroupPoints() == null ? 0 : child1.getGroupPoints()));
                        cupPromotionCenterActivity.v1DownloadCountView.setText(String.valueOf(child1.getGroupDownPoints() == null ? 0 : child1.getGroupDownPoints()));
                        String groupNumber = child1.getGroupNumber();
                        // Empty, null or "0" group numbers all show the zero-people text. Any
                        // other value is inserted as is, without parsing.
                        if (TextUtils.isEmpty(groupNumber) || TextUtils.equals("0", groupNumber)) {
                            cupPromotionCenterActivity.v1PromotionNumView.setText("推广0人");
                        } else {
                            cupPromotionCenterActivity.v1PromotionNumView.setText("推广" + groupNumber + "人");
                        }
                    }
                    // Level 2 block: the same steps as level 1, applied to child2 and the v2
                    // views.
                    ShareInfoBean.Group.GroupChild child2 = group.getChild2();
                    if (child2 != null) {
                        cupPromotionCenterActivity.v2Layout.setVisibility(View.VISIBLE);
                        cupPromotionCenterActivity.v2WatchCountView.setText(String.valueOf(child2.getGroupPoints() == null ? 0 : child2.getGroupPoints()));
                        cupPromotionCenterActivity.v2DownloadCountView.setText(String.valueOf(child2.getGroupDownPoints() == null ? 0 : child2.getGroupDownPoints()));
                        String groupNumber2 = child2.getGroupNumber();
                        if (TextUtils.isEmpty(groupNumber2) || TextUtils.equals("0", groupNumber2)) {
                            cupPromotionCenterActivity.v2PromotionNumView.setText("推广0人");
                        } else {
                            cupPromotionCenterActivity.v2PromotionNumView.setText("推广" + groupNumber2 + "人");
                        }
                    }
                    // Level 3 block, with the same rules as level 1.
                    ShareInfoBean.Group.GroupChild child3 = group.getChild3();
                    if (child3 != null) {
                        cupPromotionCenterActivity.v3Layout.setVisibility(View.VISIBLE);
                        cupPromotionCenterActivity.v3WatchCountView.setText(String.valueOf(child3.getGroupPoints() == null ? 0 : child3.getGroupPoints()));
                        cupPromotionCenterActivity.v3DownloadCountView.setText(String.valueOf(child3.getGroupDownPoints() == null ? 0 : child3.getGroupDownPoints()));
                        String groupNumber3 = child3.getGroupNumber();
                        if (TextUtils.isEmpty(groupNumber3) || TextUtils.equals("0", groupNumber3)) {
                            cupPromotionCenterActivity.v3PromotionNumView.setText("推广0人");
                        } else {
                            cupPromotionCenterActivity.v3PromotionNumView.setText("推广" + groupNumber3 + "人");
                        }
                    }
                    // Level 4 block, with the same rules as level 1.
                    ShareInfoBean.Group.GroupChild child4 = group.getChild4();
                    if (child4 != null) {
                        cupPromotionCenterActivity.v4Layout.setVisibility(View.VISIBLE);
                        cupPromotionCenterActivity.v4WatchCountView.setText(String.valueOf(child4.getGroupPoints() == null ? 0 : child4.getGroupPoints()));
                        cupPromotionCenterActivity.v4DownloadCountView.setText(String.valueOf(child4.getGroupDownPoints() == null ? 0 : child4.getGroupDownPoints()));
                        String groupNumber4 = child4.getGroupNumber();
                        if (TextUtils.isEmpty(groupNumber4) || TextUtils.equals("0", groupNumber4)) {
                            cupPromotionCenterActivity.v4PromotionNumView.setText("推广0人");
                        } else {
                            cupPromotionCenterActivity.v4PromotionNumView.setText("推广" + groupNumber4 + "人");
                        }
                    }
                    // Level 5 block, with the same rules as level 1.
                    ShareInfoBean.Group.GroupChild child5 = group.getChild5();
                    if (child5 != null) {
                        cupPromotionCenterActivity.v5Layout.setVisibility(View.VISIBLE);
                        cupPromotionCenterActivity.v5WatchCountView.setText(String.valueOf(child5.getGroupPoints() == null ? 0 : child5.getGroupPoints()));
                        cupPromotionCenterActivity.v5DownloadCountView.setText(String.valueOf(child5.getGroupDownPoints() == null ? 0 : child5.getGroupDownPoints()));
                        String groupNumber5 = child5.getGroupNumber();
                        if (TextUtils.isEmpty(groupNumber5) || TextUtils.equals("0", groupNumber5)) {
                            cupPromotionCenterActivity.v5PromotionNumView.setText("推广0人");
                        } else {
                            cupPromotionCenterActivity.v5PromotionNumView.setText("推广" + groupNumber5 + "人");
                        }
                    }
                    // Level 6 block, the last one this observer fills.
                    ShareInfoBean.Group.GroupChild child6 = group.getChild6();
                    if (child6 != null) {
                        cupPromotionCenterActivity.v6Layout.setVisibility(View.VISIBLE);
                        cupPromotionCenterActivity.v6WatchCountView.setText(String.valueOf(child6.getGroupPoints() == null ? 0 : child6.getGroupPoints()));
                        cupPromotionCenterActivity.v6DownloadCountView.setText(String.valueOf(child6.getGroupDownPoints() == null ? 0 : child6.getGroupDownPoints()));
                        String groupNumber6 = child6.getGroupNumber();
                        if (TextUtils.isEmpty(groupNumber6) || TextUtils.equals("0", groupNumber6)) {
                            cupPromotionCenterActivity.v6PromotionNumView.setText("推广0人");
                        } else {
                            cupPromotionCenterActivity.v6PromotionNumView.setText("推广" + groupNumber6 + "人");
                        }
                    }
                }
            }
        }
    }
}
