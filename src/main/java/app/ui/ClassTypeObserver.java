/*
 * A LiveData observer for the channel page: each class list of the bean goes to one of the
 * fragment's six row adapters.
 */
package app.ui;

import androidx.lifecycle.Observer;

import com.priletec.shiguang.bean.VodClassBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the filter rows of the channel page from the class lists of the server. A failed request
 * (null) leaves the rows as they are.
 */
public final class ClassTypeObserver implements Observer {
    public final ChannelCategoryFragment fragment;

    public ClassTypeObserver(ChannelCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object value) {
        // The cast expects the observed value to be a VodClassBean or null.
        VodClassBean bean = (VodClassBean) value;
        if (bean == null) {
            return;
        }
        // Each adapter takes the list whose items its rows and its click listener read (the
        // field names of the fragment cross over, see its initViews).
        fragment.classAdapter.setList(orEmpty(bean.getType()));
        fragment.typeAdapter.setList(orEmpty(bean.getVodClass()));
        fragment.areaAdapter.setList(orEmpty(bean.getArea()));
        fragment.langAdapter.setList(orEmpty(bean.getYear()));
        fragment.yearAdapter.setList(orEmpty(bean.getLang()));
        fragment.sortAdapter.setList(orEmpty(bean.getSort()));
    }

    /**
     * A missing list becomes an empty one, so when the server leaves a list out, its row is
     * cleared rather than kept.
     */
    private static List orEmpty(List list) {
        return list != null ? list : new ArrayList();
    }
}
