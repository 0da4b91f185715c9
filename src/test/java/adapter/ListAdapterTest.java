/*
 * Each test hosts a real adapter in a RecyclerView inside a Robolectric activity, gives it data
 * built from JSON with Gson, lays it out and inspects the bound rows. The show and relayout
 * helpers must run after each data or state change, since rows only exist once laid out and row
 * returns them by adapter position.
 */
package adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priletec.shiguang.bean.NoticeListBean;
import com.priletec.shiguang.bean.VodClassBean;
import com.priletec.shiguang.bean.VodCommentBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.priletec.shiguang.start.AppTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.vod.list.CommentAdapter;
import app.vod.list.NoticeAdapter;
import app.vod.list.VodClassAdapter;
import cc.vod.film.R;

/** The list rules the screens rest on, through the app's own adapters. */
@RunWith(AppTestRunner.class)
@Config(application = Application.class)
public class ListAdapterTest {
    private final Gson gson = new Gson();

    private RecyclerView show(RecyclerView.Adapter<?> adapter) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Sets the app theme before any row is inflated, so the adapters' layouts inflate with the
        // app's theme.
        activity.setTheme(R.style.AppTheme);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        relayout(list);
        return list;
    }

    private void relayout(RecyclerView list) {
        // The first idle runs work posted by setNewData or the adapter; the second runs what
        // layout itself posts, such as the load-more request.
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 1080 by 4000 size is tall enough that every row of these short lists is laid out
        // and bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(RecyclerView list, int position) {
        // Returns the view holder's item view; a position not laid out gives null and the call
        // throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void commentRowsTakeTheLayoutOfTheirType() {
        VodCommentBean.CommentList mine = gson.fromJson("{\"user_name\":\"me\",\"comment_content\":\"hi\",\"user_portrait\":\"\"}", VodCommentBean.CommentList.class);
        VodCommentBean.CommentList other = gson.fromJson("{\"user_name\":\"ann\",\"comment_content\":\"yo\",\"comment_up\":\"41\",\"is_up\":\"1\",\"user_portrait\":\"\"}", VodCommentBean.CommentList.class);
        // The item type set here is what getItemViewType returns, and it selects the row layout.
        mine.setItemType(1);
        other.setItemType(2);
        CommentAdapter adapter = new CommentAdapter();
        RecyclerView list = show(adapter);
        adapter.setNewData(new ArrayList<>(Arrays.asList(mine, other)));
        relayout(list);

        assertEquals(1, adapter.getItemViewType(0));
        assertEquals(2, adapter.getItemViewType(1));
        // Only the others' layout has the like button; the own comment's layout has none.
        assertNull(row(list, 0).findViewById(R.id.layout_zan));
        assertNotNull(row(list, 1).findViewById(R.id.layout_zan));
        assertEquals("hi", ((TextView) row(list, 0).findViewById(R.id.tv_user_comment)).getText().toString());
        // The bean stores comment_up 41 with is_up 1, yet the row is expected to show 42.
        assertEquals("42", ((TextView) row(list, 1).findViewById(R.id.tv_zan)).getText().toString());
    }

    @Test
    public void loadMoreAsksOnceThenShowsFailAndEnd() {
        List<NoticeListBean.Notice> notices = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            notices.add(gson.fromJson("{\"notice_title\":\"n" + i + "\",\"notice_time\":\"1700000000\"}", NoticeListBean.Notice.class));
        }
        NoticeAdapter adapter = new NoticeAdapter(new ArrayList<>(), R.layout.item_notice_list);
        // A one-element array so the lambda can count; locals captured by a lambda must be
        // effectively final.
        int[] asked = {0};
        RecyclerView list = show(adapter);
        adapter.setOnLoadMoreListener(() -> asked[0]++, list);
        adapter.setNewData(notices);
        relayout(list);
        // The footer came into view: the next page is asked for once.
        assertEquals(4, adapter.getItemCount());
        assertEquals(1, asked[0]);

        adapter.loadMoreFail();
        relayout(list);
        View footer = row(list, 3);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_fail_view).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());
        // Tapping the failed footer asks again.
        footer.performClick();
        relayout(list);
        assertEquals(2, asked[0]);

        adapter.loadMoreEnd();
        relayout(list);
        footer = row(list, 3);
        assertEquals(View.VISIBLE, footer.findViewById(R.id.load_more_load_end_view).getVisibility());
        assertEquals(View.GONE, footer.findViewById(R.id.load_more_loading_view).getVisibility());
        // After the end state the footer no longer requests, so the count stays at 2.
        assertEquals(2, asked[0]);

        // Ending with "gone" removes the footer.
        adapter.setNewData(notices);
        adapter.loadMoreEnd(true);
        // The same three notices are set again, so only the footer's removal changes the count
        // from 4 to 3.
        assertEquals(3, adapter.getItemCount());
    }

    @Test
    public void rowTapReachesTheListenerWithItsPosition() {
        List<VodClassBean.Class> classes = new ArrayList<>();
        for (String name : new String[]{"all", "movie", "drama"}) {
            classes.add(gson.fromJson("{\"name\":\"" + name + "\"}", VodClassBean.Class.class));
        }
        VodClassAdapter adapter = new VodClassAdapter(new ArrayList<>(), R.layout.item_cup_channel_class);
        RecyclerView list = show(adapter);
        adapter.setNewData(classes);
        relayout(list);
        Object[] clicked = new Object[2];
        // The listener receives the adapter, the tapped view and the adapter position; storing
        // into an array lets the test read them after the click.
        adapter.setOnItemClickListener((a, view, position) -> {
            clicked[0] = a.getItem(position);
            clicked[1] = position;
        });

        row(list, 2).performClick();

        // The third row reports position 2 and the item the adapter holds there, equal to the one
        // given to setNewData.
        assertEquals(2, clicked[1]);
        assertEquals(classes.get(2), clicked[0]);
    }
}
