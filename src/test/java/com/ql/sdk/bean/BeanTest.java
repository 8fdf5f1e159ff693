/*
 * Checks both request beans: toJson keeps the sign field, while toTreeMap leaves sign out and
 * lists the remaining keys in the order a TreeMap sorts them.
 */
package com.ql.sdk.bean;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;

public class BeanTest {

    @Test
    public void payBeanSendsEverythingAndSignsSortedFieldsWithoutSign() throws Exception {
        PayBean bean = new PayBean();
        bean.appid = 7;
        bean.sign = "s";
        bean.prefix = "ql";
        bean.amount = "6";
        JSONObject json = new JSONObject(bean.toJson());
        assertEquals(7, json.getInt("appid"));
        assertEquals("s", json.getString("sign"));
        // The prefix field is sent under the key channel_mark.
        assertEquals("ql", json.getString("channel_mark"));
        // The expected keys are in alphabetical order, include channel_mark for prefix, and
        // contain no sign.
        assertEquals(Arrays.asList("amount", "appid", "attach", "channel_mark", "ext", "imeil", "power", "roleid",
                "rolelevel", "rolename", "serverid", "token"), new ArrayList<>(bean.toTreeMap().keySet()));
        // The int appid 7 appears in the map as the string "7", so every signed value is text.
        assertEquals("7", bean.toTreeMap().get("appid"));
    }

    @Test
    public void roleInfoSignsSortedFieldsWithoutSign() throws Exception {
        RoleInfo role = new RoleInfo();
        role.sign = "s";
        role.prefix = "ql";
        assertEquals("s", new JSONObject(role.toJson()).getString("sign"));
        assertEquals(Arrays.asList("appid", "channel_mark", "ext", "imeil", "partyname", "power", "rolebalance", "roleid",
                "rolelevel", "rolename", "serverid", "servername", "token", "viplevel"), new ArrayList<>(role.toTreeMap().keySet()));
    }
}
