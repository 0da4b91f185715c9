/*
 * Avatar picker. init binds the header, the avatar grid and the change button, then hooks up click
 * listeners and a LiveData observer from the activity-scoped view model. It then fills the grid
 * with a fixed list of local avatars. Each entry pairs a drawable resource with the path
 * /static/avatar/N.png, numbered 1 to 24 in display order.
 */
package com.priletec.shiguang.ui.activity;

import app.callback.MainViewModel;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import cc.vod.film.R;

import com.bumptech.glide.d_2;
import com.priletec.shiguang.base.BaseActivity;
import com.priletec.shiguang.bean.AvatarBean;
import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import app.dispatch.RefreshListener;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.PrefUtils;

import app.ui.listener.ChangeAvatarClickListener;
import app.ui.listener.ResponseObserver;

import app.vod.list.CupItemAdapter;

public class CupChangeAvatarActivity extends BaseActivity {
    /**
     * The grid view. Inside init, a local list with the same name hides it, so after that
     * declaration avatarList refers to the data list.
     */
    public RecyclerView avatarList;
    public RelativeLayout backLayout;
    public TextView titleView;
    public TextView changeAvatarView;
    /**
     * Adapter for the grid. It receives the avatar list at the end of init.
     */
    public CupItemAdapter avatarAdapter;
    public MainViewModel viewModel;
    public AvatarBean selectedAvatar;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_change_avatar;
    }

    @Override
    public final void init() {
        d_2.r(CupChangeAvatarActivity.this);
        d_2.o(CupChangeAvatarActivity.this);
        backLayout = this.findViewById(R.id.layout_back);
        titleView = this.findViewById(R.id.tv_title);
        avatarList = this.findViewById(R.id.rv_avatar_list);
        changeAvatarView = this.findViewById(R.id.tv_change_avatar);

        titleView.setText("选择头像");

        avatarAdapter = new CupItemAdapter(1);
        // The grid has four columns, so the 24 avatars fill 6 full rows. Avatar N sits in row
        // (N−1)/4 and column (N−1)%4, counting from 0. For example, avatar 10 is in row 2, column
        // 1.
        avatarList.setLayoutManager(new V7GridLayoutManager(context, 4));
        avatarList.setAdapter(avatarAdapter);
        // Back and the change button share one listener class, told apart by 0 and 1.
        backLayout.setOnClickListener(new ChangeAvatarClickListener(this, 0));
        changeAvatarView.setOnClickListener(new ChangeAvatarClickListener(this, 1));
        avatarAdapter.setOnItemClickListener(new RefreshListener(this, 12));

        // Scoped to this activity, so the observer below is tied to the activity's lifecycle.
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);

        viewModel.giftLiveData.observe(this, new ResponseObserver(this, 0));

        // The int cast needs user_sex to be stored as an integer; with nothing stored it defaults
        // to 0.
        int currentSex = (int)PrefUtils.get(0, "user_sex");
        // An empty string is the fallback when no avatar URL has been stored.
        String currentAvatarUrl = (String) PrefUtils.get("", "avatar_url");

        // 本地可选头像，共 24 个
        List<AvatarBean> avatarList = new ArrayList<>();
        // Each entry keeps icon_avatar_N together with /static/avatar/N.png. Mismatching the two
        // would pair one picture with another entry's path.
        AvatarBean normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_1);
        normalAvatarBean.setAvatarName("/static/avatar/1.png");
        avatarList.add(normalAvatarBean);
        // A fresh bean is created before every add. Reusing one instance would leave the list
        // holding 24 references to the last avatar.
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_2);
        normalAvatarBean.setAvatarName("/static/avatar/2.png");
        avatarList.add(normalAvatarBean);
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_3);
        normalAvatarBean.setAvatarName("/static/avatar/3.png");
        avatarList.add(normalAvatarBean);

        // Entries 4 to 8 follow the same pattern, and the list order is the order shown in the
        // grid.
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_4);
        normalAvatarBean.setAvatarName("/static/avatar/4.png");
        avatarList.add(normalAvatarBean);
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_5);
        normalAvatarBean.setAvatarName("/static/avatar/5.png");
        avatarList.add(normalAvatarBean);
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_6);
        normalAvatarBean.setAvatarName("/static/avatar/6.png");
        avatarList.add(normalAvatarBean);
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_7);
        normalAvatarBean.setAvatarName("/static/avatar/7.png");
        avatarList.add(normalAvatarBean);
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_8);
        normalAvatarBean.setAvatarName("/static/avatar/8.png");
        avatarList.add(normalAvatarBean);

        // Entry 9 starts the third row of the four-column grid, since (9−1)/4 is 2.
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_9);
        normalAvatarBean.setAvatarName("/static/avatar/9.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_10);
        normalAvatarBean.setAvatarName("/static/avatar/10.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_11);
        normalAvatarBean.setAvatarName("/static/avatar/11.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_12);
        normalAvatarBean.setAvatarName("/static/avatar/12.png");
        avatarList.add(normalAvatarBean);

        // Entry 13 starts the fourth row, since (13−1)/4 is 3.
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_13);
        normalAvatarBean.setAvatarName("/static/avatar/13.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_14);
        normalAvatarBean.setAvatarName("/static/avatar/14.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_15);
        normalAvatarBean.setAvatarName("/static/avatar/15.png");
        avatarList.add(normalAvatarBean);

        // Entry 17 starts the fifth row, since (17−1)/4 is 4.
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_16);
        normalAvatarBean.setAvatarName("/static/avatar/16.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_17);
        normalAvatarBean.setAvatarName("/static/avatar/17.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_18);
        normalAvatarBean.setAvatarName("/static/avatar/18.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_19);
        normalAvatarBean.setAvatarName("/static/avatar/19.png");
        avatarList.add(normalAvatarBean);

        // Entry 21 starts the sixth and last row, which ends with entry 24.
        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_20);
        normalAvatarBean.setAvatarName("/static/avatar/20.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_21);
        normalAvatarBean.setAvatarName("/static/avatar/21.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_22);
        normalAvatarBean.setAvatarName("/static/avatar/22.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_23);
        normalAvatarBean.setAvatarName("/static/avatar/23.png");
        avatarList.add(normalAvatarBean);

        normalAvatarBean = new AvatarBean();
        normalAvatarBean.setAvatarId(R.drawable.icon_avatar_24);
        normalAvatarBean.setAvatarName("/static/avatar/24.png");
        avatarList.add(normalAvatarBean);

        // Hands the finished list of 24 entries to the grid's adapter as the last step of init.
        avatarAdapter.setList(avatarList);
    }

}
