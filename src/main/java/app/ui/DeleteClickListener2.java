/*
 * Joins the fav ids of every checked entry in the owner's favourites list into one comma-separated
 * string. It then shows a loading dialog and asks the view model to remove them.
 */
package app.ui;

import android.text.TextUtils;
import android.view.View;

import com.priletec.shiguang.bean.VodFavHistoryBean;

import helper.AccountManager;
import adapter.BaseItemAdapter;
import app.log.LogHelper;

import java.util.List;

public final class DeleteClickListener2 implements View.OnClickListener {
    public final FavVodFragment owner;

    public DeleteClickListener2(FavVodFragment cupFavoriteFragment) {
        this.owner = cupFavoriteFragment;
    }

    @Override
    public final void onClick(View view) {
        FavVodFragment cupFavoriteFragment = owner;
        BaseItemAdapter adapter = cupFavoriteFragment.adapter;
        if (adapter == null) {
            return;
        }
        List<VodFavHistoryBean.VodFav> favList = owner.adapter.data;
        String favid = "";
        // The list is walked from the end, so ids come out in reverse order: checked ids a, b and
        // c at positions 0 to 2 give "c,b,a".
        for (int i = favList.size() - 1; i >= 0; i--) {
            VodFavHistoryBean.VodFav vodFav = favList.get(i);
            if (vodFav.is_checked) {
                // The first id is taken without a separator. If nothing is checked, favid stays
                // empty and is still passed to removeFavorite.
                if (TextUtils.isEmpty(favid)) {
                    favid = vodFav.getFavId();
                } else {
                    StringBuilder builderModel = LogHelper.builderOf(favid, ",");
                    String dataModel = vodFav.getFavId();
                    favid = builderModel.append(dataModel).toString();
                }
            }
        }
        AccountManager.getInstance().getClass();
        AccountManager.showLoading(cupFavoriteFragment.context, "删除中...");
        cupFavoriteFragment.viewModel.removeFavorite(favid);
    }
}
