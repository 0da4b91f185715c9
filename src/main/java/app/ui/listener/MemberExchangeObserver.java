package app.ui.listener;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.MemberExchangeBean;
import com.priletec.shiguang.ui.activity.CupMemberExchangeActivity;

public final class MemberExchangeObserver implements Observer {
    public final CupMemberExchangeActivity activity;

    @Override
    public final void onChanged(Object obj) {
        MemberExchangeBean bean = (MemberExchangeBean) obj;
        // A null emission is ignored, which leaves the previous values on screen.
        if (bean != null) {
            int coin = org.slf4j.helpers.CommonUtils.toInt(bean.getUserCoin());
            CupMemberExchangeActivity activity = this.activity;
            activity.goldCount = coin;
            activity.tvGoldCount.setText(String.valueOf(coin));
            activity.selectedIndex = org.slf4j.helpers.CommonUtils.toInt(bean.getSelected());
            activity.updatePackages(activity.packageList = bean.getList(), activity.selectedIndex);
        }
    }

    public MemberExchangeObserver(CupMemberExchangeActivity cupMemberExchangeActivity) {
        this.activity = cupMemberExchangeActivity;
    }
}
