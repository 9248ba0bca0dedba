/*
 * Converts objects to and from JSON with one shared Gson instance that is created on first use.
 * Arrays are decoded element by element into a typed list.
 */
package com.ixtero.gplus.util;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Iterator;

public class JsonUtil {
    private static Gson gson;

    public JsonUtil() {
    }

    public static Gson getGson() {
        if(gson == null) {
            gson = new Gson();
        }

        return gson;
    }

    /**
     * Returns null for null, empty or unparsable input. When String.class is requested, the raw
     * text comes back unparsed, so "abc" returns as "abc".
     */
    public static <T> T fromJson(String jsonString, Class<T> T) {
        if(jsonString != null && !"".equals(jsonString)) {
            try {
                return T == String.class?(T) jsonString:getGson().fromJson(jsonString, T);
            } catch (Exception e) {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Unlike fromJson, this does not catch errors: malformed text or a non-array makes the parser
     * or getAsJsonArray throw. Each element is decoded separately with the given class, which
     * avoids needing a generic list type.
     */
    public static <T> ArrayList<T> fromJsonList(String jsonArray, Class<T> T) {
        ArrayList list = new ArrayList();
        JsonArray array = (new JsonParser()).parse(jsonArray).getAsJsonArray();
        Iterator iterator = array.iterator();

        while(iterator.hasNext()) {
            JsonElement elem = (JsonElement)iterator.next();
            list.add(getGson().fromJson(elem, T));
        }

        return list;
    }

    public static String toJson(Object o) {
        return getGson().toJson(o);
    }

}
