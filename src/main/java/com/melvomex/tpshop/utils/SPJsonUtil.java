/*
 * Turns org.json values into model objects by writing each one out as JSON text and parsing that
 * text with a new Gson; fromJsonArrayToList does this for every element, keeping array order.
 */
package com.melvomex.tpshop.utils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions from org.json values to models.
 */
public class SPJsonUtil {

    public static <T> List<T> fromJsonArrayToList(JSONArray array, Class<T> clazz) {
        List<T> list = new ArrayList<T>();
        Gson gson = new Gson();
        for (int i = 0; i < array.length(); i++) {
            list.add(gson.fromJson(array.opt(i).toString(), clazz));
        }
        return list;
    }

    public static <T> T fromJsonToModel(JSONObject json, Class<T> clazz) {
        return new Gson().fromJson(json.toString(), clazz);
    }
}
