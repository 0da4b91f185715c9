package app.adapter;

/** Row-tap listener under its other name; the adapter takes it as an {@link ItemClickListener}. */
public interface OnItemClickListener extends ItemClickListener {
}
