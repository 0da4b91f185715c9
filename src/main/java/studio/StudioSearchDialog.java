/*
 * Fills a studio search dialog that has two three-column grids, one for all studios and one for
 * search results, shown one at a time. The search button, the keyboard action and text changes are
 * handled by listeners that receive both grids and the results adapter, so they can fill the
 * results and swap which grid is visible. Clicks in either grid go to listeners that also hold the
 * dialog.
 */
package studio;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vod.list.StudioResourceAdapter;

import cc.vod.film.R;

import com.owen.tvrecyclerview.widget.V7GridLayoutManager;

import dialog.AdDialog;
import dialog.AdViewBinder;

import java.util.ArrayList;

import app.vod.listener.DismissClickListener;

public final class StudioSearchDialog implements AdViewBinder {
    public final AppCompatActivity activity;
    public final ArrayList studioList;
    public final ArrayList vods;

    /**
     * The constructor takes its arguments as activity, vods, studioList, which differs from the
     * field order. studioList is what the main grid shows.
     */
    public StudioSearchDialog(AppCompatActivity activitiy, ArrayList vods, ArrayList studioList) {
        this.activity = activitiy;
        this.vods = vods;
        this.studioList = studioList;
    }

    @Override
    public void bindView(AdDialog adDialog, View view) {
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        EditText edt_search = (EditText) view.findViewById(R.id.edt_search);
        TextView tv_search = (TextView) view.findViewById(R.id.tv_search);
        RecyclerView rcv_vod_list = (RecyclerView) view.findViewById(R.id.rv_studio_vod);
        RecyclerView rcv_search_list = (RecyclerView) view.findViewById(R.id.rv_studio_vod_search);
        // The dialog opens on the full list, and the results grid stays hidden until a search
        // changes visibility.
        rcv_vod_list.setVisibility(View.VISIBLE);
        rcv_search_list.setVisibility(View.GONE);
        iv_close.setOnClickListener(new DismissClickListener(adDialog, 6));
        final StudioResourceAdapter mStudioAdapter = new StudioResourceAdapter();
        final GridLayoutManager v7GridLayoutManager = new V7GridLayoutManager(activity, 3);
        rcv_vod_list.setLayoutManager(v7GridLayoutManager);
        rcv_vod_list.setAdapter(mStudioAdapter);
        // Only the main grid gets a span lookup built from its adapter; the results grid uses
        // plain three-column spans.
        v7GridLayoutManager.setSpanSizeLookup(new RecordQueryAdapter(mStudioAdapter));
        StudioResourceAdapter mSearchAdapter = new StudioResourceAdapter();
        rcv_search_list.setLayoutManager(new V7GridLayoutManager(activity, 3));
        rcv_search_list.setAdapter(mSearchAdapter);
        mStudioAdapter.setOnItemClickListener(new VodCategoryFragment(this, mStudioAdapter, adDialog));
        mSearchAdapter.setOnItemClickListener(new SearchResultClickListener(this, mSearchAdapter, adDialog));
        // Each search listener also receives this binder, which gives it the activity and both
        // lists.
        tv_search.setOnClickListener(new SearchClickListener(this, edt_search, rcv_vod_list, rcv_search_list, mSearchAdapter));
        edt_search.addTextChangedListener(new SearchTextWatcher(this, rcv_vod_list, rcv_search_list, mSearchAdapter));
        edt_search.setOnEditorActionListener(new SearchEditorActionListener(this, edt_search, rcv_vod_list, rcv_search_list, mSearchAdapter));
        // Data is set last, after the adapters, layout managers and listeners are attached.
        mStudioAdapter.setData(studioList);
    }
}
