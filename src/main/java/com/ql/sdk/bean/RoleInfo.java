/*
 * Holds a game role's state for reporting to the channel SDK and turns it into a JSON string or a
 * key-sorted string map, in the same pattern as the payment bean. Both forms write prefix as
 * "channel_mark" and use all-lowercase keys such as "servername" and "viplevel". Only the JSON
 * carries sign. Neither form writes roleCreateTime or roleEvent. The int constants give the event
 * codes 1 to 6 for roleEvent, and power and ext default to "0" and "1".
 */
package com.ql.sdk.bean;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RoleInfo extends BaseBean{
    public String prefix;
    public String roleName;
    public String roleId;
    public String serverName;
    public String serverId;
    public String roleLevel;
    public String roleBalance;
    public String partyName;
    public String vipLevel;
    public String roleCreateTime;
    /**
     * Takes one of the constants below, e.g. ROLE_LEVEL (2) when a level-up is reported. It is
     * read only by logging in the SDK adapter and is not serialized here.
     */
    public int roleEvent;

    public String power ="0";
    public String ext = "1";

    public static final int CREATE_ROLE = 1;         // 创建角色
    public static final int ROLE_LEVEL = 2;          // 角色升级
    public static final int ENTER_SERVER = 3;        // 进入游戏
    public static final int PAY = 4;                 // 支付
    public static final int QUIT_GAME = 5;           // 退出
    public static final int OTHER = 6;               // 其他

    public String getExt() {
        return ext;
    }

    public String getPower() {
        return power;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setPower(String power) {
        this.power = power;
    }

    /**
     * These request fields are declared after the accessors but are serialized first. sign goes
     * into toJson only, not into toTreeMap.
     */
    public String token;
    public String sign;
    public String imeil;
    public int appid;

    @Override
    public String toJson(){
        // Stays "" if a JSONException is thrown. A caller that parses this string will then fail
        // on the empty input.
        String json = "";
        JSONObject root = new JSONObject();
        try {
            root.put("appid", appid);
            root.put("sign", sign);
            root.put("token", token);
            root.put("imeil", imeil);
            root.put("channel_mark", prefix);// 渠道id标识
            root.put("servername", serverName);
            root.put("serverid", serverId);
            root.put("roleid", roleId);//角色id
            root.put("rolename", roleName);
            root.put("viplevel", vipLevel);
            root.put("rolelevel", roleLevel);
            root.put("rolebalance", roleBalance);
            root.put("partyname", partyName);
            root.put("power", power);
            // The key order here does not matter for the output, since JSONObject keeps no
            // insertion order.
            root.put("ext", ext);
            json = root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public TreeMap<String, String> toTreeMap() {
        TreeMap<String, String> map = new TreeMap<String, String>();
        // The int appid becomes its decimal text, e.g. 7 becomes "7". Null String fields are
        // stored as null values in the map.
        map.put("appid", appid + "");
        map.put("token", token);
        map.put("imeil", imeil);
        map.put("channel_mark", prefix);// 渠道id标识
        map.put("servername", serverName);
        map.put("serverid", serverId);
        map.put("roleid", roleId);//角色id
        map.put("rolename", roleName);
        map.put("viplevel", vipLevel);
        map.put("rolelevel", roleLevel);
        map.put("rolebalance", roleBalance);
        map.put("partyname", partyName);
        map.put("power", power);
        map.put("ext", ext);

        return map;
    }
}
