/*
 * Subclass whose getType() reports List<HotSearchTopicBean>, so Gson can deserialize that generic
 * list.
 */
package app.callback;

import com.google.gson.reflect.TypeToken;
import com.priletec.shiguang.bean.HotSearchTopicBean;

import java.util.List;

class HotSearchTopicTypeToken extends TypeToken<List<HotSearchTopicBean>> {
    public HotSearchTopicTypeToken() {}
}
