/*
 * Subclass whose TypeToken getType() reports List<GameRechargeAmountBean>, letting Gson
 * deserialize that generic list.
 */
package app.callback;

import com.google.gson.reflect.TypeToken;
import com.priletec.shiguang.bean.GameRechargeAmountBean;

import java.util.List;

class GameRechargeTypeToken extends TypeToken<List<GameRechargeAmountBean>> {
    public GameRechargeTypeToken() {}
}
