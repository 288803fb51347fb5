/*
 * Thin fastjson wrappers that convert between JSON text and model objects or lists. They return
 * null instead of throwing when fastjson raises JSONException; other runtime exceptions still
 * propagate.
 */
package com.vallarex.app.framework.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;

import java.util.List;

public class JsonUtils {

    /**
     * 类描述：json 转换model 方法
     */
    public static <T> T parseObject(String content, Class<T> valueType){
        T obj = null;
        try {
            obj = JSON.parseObject(content, valueType);
        } catch (JSONException e) {

        }
        return obj;
    }

    /**
     * 类描述：model 转换json 方法
     */
    public static String toJson(Object object){
        String json = null;
        try {
            json = JSON.toJSONString(object);
        } catch (JSONException e) {

        }
        return json;
    }

    /**
     * 类描述：json 转换List<T> 方法
     */
    public static <T> List<T> parseList(String arrayJson, Class<T> valueType){
        List<T> array = null;
        try {
            // A null result can mean either a parse failure or JSON that parsed to null, and
            // callers cannot tell the two apart.
            array = JSON.parseArray(arrayJson, valueType);
        } catch (JSONException e) {

        }
        return array;
    }
}
