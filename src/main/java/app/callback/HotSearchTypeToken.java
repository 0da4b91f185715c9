/*
 * Subclass reporting List<HotSearchBean> through getType(), for Gson to deserialize that generic
 * list.
 */
package app.callback;

import com.google.gson.reflect.TypeToken;
import com.priletec.shiguang.bean.HotSearchBean;

import java.util.List;

class HotSearchTypeToken extends TypeToken<List<HotSearchBean>> {
    public HotSearchTypeToken() {}
}
