package adapter;

import app.adapter.RetryCallback;

/** Load-more listener under its other name; the adapter takes it as a {@link RetryCallback}. */
public interface LoadMoreListener extends RetryCallback {
}
