/*
 * Pass new SlideshowTypeToken().getType() to Gson.fromJson to parse a JSON array into
 * SlideshowBean items rather than untyped maps.
 */
package app.callback;

import com.google.gson.reflect.TypeToken;
import com.priletec.shiguang.bean.SlideshowBean;

import java.util.List;

/**
 * The subclass captures List of SlideshowBean, so Gson can keep the generic type.
 */
class SlideshowTypeToken extends TypeToken<List<SlideshowBean>> {
    public SlideshowTypeToken() {}
}
