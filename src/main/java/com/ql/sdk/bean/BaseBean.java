package com.ql.sdk.bean;

import java.util.TreeMap;

/**
 * A request body: toJson sends every field, toTreeMap gives the fields to sign, sorted by key.
 */
public abstract class BaseBean {

    public abstract String toJson();

    public abstract TreeMap<String, String> toTreeMap();
}
