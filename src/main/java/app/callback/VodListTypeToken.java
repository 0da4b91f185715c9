/*
 * Lets Gson parse a JSON array into a List of NetflixBean.VodList.
 */
package app.callback;

import com.google.gson.reflect.TypeToken;
import com.priletec.shiguang.bean.NetflixBean;

import java.util.List;

class VodListTypeToken extends TypeToken<List<NetflixBean.VodList>> {
    public VodListTypeToken() {}
}
