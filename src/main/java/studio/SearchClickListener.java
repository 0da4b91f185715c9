/*
 * Searches the dialog's in-memory studio list and shows the matches. The click and the keyboard
 * action both run the static search method, so both paths behave the same.
 */
package studio;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ToastUtils;
import app.vod.list.StudioResourceAdapter;

import com.priletec.shiguang.bean.StudioVodListBean;

import java.util.ArrayList;

/**
 * The search button of the studio search dialog: filters the dialog's studios by name or type (no request) and
 * swaps the results grid in for the full grid.
 */
public final class SearchClickListener implements View.OnClickListener {
    public final StudioSearchDialog searchDialog;
    public final EditText searchEdit;
    public final RecyclerView studioList;
    public final RecyclerView searchList;
    public final StudioResourceAdapter searchAdapter;

    public SearchClickListener(StudioSearchDialog searchDialog, EditText searchEdit, RecyclerView studioList,
                               RecyclerView searchList, StudioResourceAdapter searchAdapter) {
        this.searchDialog = searchDialog;
        this.searchEdit = searchEdit;
        this.studioList = studioList;
        this.searchList = searchList;
        this.searchAdapter = searchAdapter;
    }

    @Override
    public void onClick(View view) {
        // Passes the fields through to the same static search the keyboard action uses.
        search(searchDialog, searchEdit, studioList, searchList, searchAdapter);
    }

    /** Shared with the keyboard's search action. An empty keyword only asks for one. */
    public static void search(StudioSearchDialog searchDialog, EditText searchEdit, RecyclerView studioList,
                              RecyclerView searchList, StudioResourceAdapter searchAdapter) {
        // Trimmed, so a keyword of only whitespace counts as empty.
        String keyword = searchEdit.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.show("请输入搜索内容");
            return;
        }
        // A new list on every search, so earlier results never mix with new ones.
        ArrayList results = new ArrayList();
        for (Object o : searchDialog.vods) {
            StudioVodListBean.StudioVod vod = (StudioVodListBean.StudioVod) o;
            String name = vod.getLiveName();
            String type = vod.getLiveType();
            // A case-sensitive substring match on name or type; for example, "news" matches the
            // type "world news" but not "News".
            if ((name != null && name.contains(keyword)) || (type != null && type.contains(keyword))) {
                results.add(vod);
            }
        }
        // With no matches the toast is shown, yet the grids still swap below, so an empty result
        // grid is displayed.
        if (results.isEmpty()) {
            ToastUtils.show("没有找到相关直播");
        }
        // Hides the full grid and shows the result grid; the text watcher swaps them back once the
        // field is emptied.
        studioList.setVisibility(View.GONE);
        searchList.setVisibility(View.VISIBLE);
        searchAdapter.setList(results);
    }
}
