package app.player;

/**
 * Marks the dispatchers that take the player and cast events (DlnaPlayerEventHandler,
 * RefreshListener, studio.ItemClickListener); the events come through their other interfaces.
 */
public interface OnPlayerEventListener {
}
