/*
 * Gson model of one game, with four read-only strings; each stays null when its key is absent.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** A game of the lobby. */
public class BaseGameBean {

    @SerializedName("game_id")
    private String gameId;
    /**
     * game_gameid is a key separate from game_id, and both values are kept as given.
     */
    @SerializedName("game_gameid")
    private String gameGameid;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("game_pic")
    private String gamePic;

    public String getGameId() {
        return gameId;
    }

    public String getGameGameid() {
        return gameGameid;
    }

    public String getGameName() {
        return gameName;
    }

    public String getGamePic() {
        return gamePic;
    }
}
