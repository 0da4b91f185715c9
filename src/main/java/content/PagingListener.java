package content;

import app.adapter.RetryCallback;

/** A pager of a list: asked for the next page when the list reaches its load-more footer. */
public interface PagingListener extends RetryCallback {
}
