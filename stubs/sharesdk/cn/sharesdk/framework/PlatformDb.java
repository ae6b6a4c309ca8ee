// Stand-in for MobTech ShareSDK (cn.sharesdk), written from this app's calls: the signed-in account
// of one platform (the stand-in account once authorized); exportData gives it as JSON.
package cn.sharesdk.framework;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.UUID;

public class PlatformDb {

    private final String platformName;
    private String userID;
    private String nickname;
    private String icon;
    private String gender;
    private String token;

    PlatformDb(String platformName) {
        this.platformName = platformName;
    }

    boolean isValid() {
        return token != null;
    }

    /** The stand-in account: the same user id each time, a new token for each authorization. */
    void authorize() {
        userID = "standin-" + platformName;
        nickname = platformName;
        icon = "";
        gender = "m";
        token = UUID.randomUUID().toString();
    }

    void removeAccount() {
        userID = null;
        nickname = null;
        icon = null;
        gender = null;
        token = null;
    }

    HashMap<String, Object> userInfo() {
        HashMap<String, Object> info = new HashMap<>();
        info.put("id", userID);
        info.put("nickname", nickname);
        info.put("icon", icon);
        return info;
    }

    public String exportData() {
        try {
            JSONObject json = new JSONObject();
            json.put("userID", userID);
            json.put("nickname", nickname);
            json.put("icon", icon);
            json.put("gender", gender);
            json.put("token", token);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
