/*
 * Holds the fields of one payment request and turns them into two forms: a JSON string and a
 * key-sorted string map. Both forms write prefix under the key "channel_mark". Only the JSON
 * carries sign, and the map writes appid as decimal text. power and ext start as "0" and "1"
 * unless a caller changes them.
 */
package com.ql.sdk.bean;

import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayBean extends BaseBean {
    public int appid;
    public String sign;
    public String token;
    public String imeil;
    public String prefix;  // 渠道标识
    public String amount;
    public String serverid;
    public String roleid;
    public String rolename;
    public String attach;
    public String rolelevel;
    public String power = "0";
    public String ext = "1";

    @Override
    public String toJson() {
        // If any put throws a JSONException, the stack trace is printed and this empty string is
        // returned, so callers get "" rather than an exception.
        String json = "";
        JSONObject root = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so any String field left null is
            // simply absent from the JSON.
            root.put("appid", appid);
            root.put("sign", sign);
            root.put("token", token);
            root.put("imeil", imeil);
            root.put("channel_mark", prefix);// 渠道id标识
            root.put("amount", amount);
            root.put("serverid", serverid);
            root.put("roleid", roleid);//角色id
            root.put("rolename", rolename);
            root.put("attach", attach);
            root.put("rolelevel", rolelevel);
            root.put("power", power);
            root.put("ext", ext);
            json = root.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public TreeMap<String, String> toTreeMap() {
        // The TreeMap keeps keys in ascending order, e.g. "amount" before "appid" before "attach",
        // and it stores null values as given.
        TreeMap<String, String> map = new TreeMap<String, String>();
        // Appending "" turns the int into decimal text, e.g. 1001 becomes "1001".
        map.put("appid", appid + "");
        map.put("token", token);
        map.put("imeil", imeil);
        map.put("channel_mark", prefix);// 渠道id标识
        map.put("amount", amount);
        map.put("serverid", serverid);
        map.put("roleid", roleid);//角色id
        map.put("rolename", rolename);
        map.put("attach", attach);
        map.put("rolelevel", rolelevel);
        map.put("power", power);
        map.put("ext", ext);
        return map;
    }
}
