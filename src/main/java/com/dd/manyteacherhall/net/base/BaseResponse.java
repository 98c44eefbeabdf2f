/*
 * Wraps the server's code/msg/data JSON. fromJson reads code and msg, then turns data into a list
 * of clazz, a string, or a single clazz as asked, leaving data null when it is missing or JSON
 * null. The raw List and Class are unchecked, so callers cast getData to the type they asked for.
 */
package com.dd.manyteacherhall.net.base;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 接口返回 {code, msg, data}
 */
public class BaseResponse {

    private int code;
    private String msg;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Object getData() {
        return data;
    }

    /**
     * 解析返回内容：isList为true时data为clazz的列表，clazz为String时data为字符串，否则为一个clazz；
     * 解析失败时code为-1
     */
    public static BaseResponse fromJson(String json, Class clazz, boolean isList) {
        BaseResponse response = new BaseResponse();
        Gson gson = new Gson();
        try {
            JsonObject object = gson.fromJson(json, JsonObject.class);
            // A missing code makes get return null and this line throw; the catch then sets -1
            // because msg is still null.
            response.setCode(object.get("code").getAsInt());
            JsonElement msg = object.get("msg");
            response.setMsg(msg == null || msg.isJsonNull() ? "" : msg.getAsString());
            JsonElement data = object.get("data");
            if (isList) {
                List list = new ArrayList();
                if (data != null && data.isJsonArray()) {
                    for (JsonElement element : data.getAsJsonArray()) {
                        // In list mode, data that is not an array gives an empty list, not an
                        // error.
                        list.add(gson.fromJson(element, clazz));
                    }
                }
                response.data = list;
            } else if (data == null || data.isJsonNull()) {
                response.data = null;
            } else if (clazz == String.class) {
                // With String, a primitive is read as its text, and an object or array is kept as
                // raw JSON text.
                response.data = data.isJsonPrimitive() ? data.getAsString() : data.toString();
            } else {
                response.data = gson.fromJson(data, clazz);
            }
        } catch (Exception e) {
            // A failure after code and msg were read keeps the server's code and message unless
            // the code was 200. A failure before msg was read, including unparseable JSON, always
            // becomes -1.
            if (response.getCode() == 200 || response.getMsg() == null) {
                response.setCode(-1);
                response.setMsg("数据解析失败");
            }
        }
        return response;
    }
}
