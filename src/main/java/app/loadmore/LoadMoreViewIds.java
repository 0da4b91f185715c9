/*
 * Holds a load-more footer's layout type, its state (starting at 1) and an enabled flag. It maps
 * the type to the view ids of its loading, end and failure states.
 */
package app.loadmore;

import cc.vod.film.R;


public final class LoadMoreViewIds {
  public final int type;
  public int state;
  public boolean enabled;

  public LoadMoreViewIds(int type) {
    this.type = type;
    state = 1;
    enabled = false;
  }

  public int getLoadingViewId() {
      int id;
      // Type 0 and every other type resolve to the same id here, and the same holds in the two
      // getters below.
      switch (type) {
          case 0:
              id = R.id.load_more_loading_view;
              break;
          default:
              id = R.id.load_more_loading_view;
              break;
      }
      return id;
  }

  public int getLoadEndViewId() {
      int id;
      switch (type) {
          case 0:
              id = R.id.load_more_load_end_view;
              break;
          default:
              id = R.id.load_more_load_end_view;
              break;
      }
      return id;
  }

  public int getLoadFailViewId() {
      int id;
      switch (type) {
          case 0:
              id = R.id.load_more_load_fail_view;
              break;
          default:
              id = R.id.load_more_load_fail_view;
              break;
      }
      return id;
  }
}
