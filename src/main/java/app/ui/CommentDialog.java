package app.ui;

import adapter.BaseItemAdapter;

/**
 * The comment list pop-up of a short video, as the like-result observer sees it: the list and the
 * row whose like request is on its way.
 */
public class CommentDialog {
    /** The comment rows of the pop-up. */
    public BaseItemAdapter adapter;
    /** The row that was liked last; the like result toggles this row. */
    public int position;
}
