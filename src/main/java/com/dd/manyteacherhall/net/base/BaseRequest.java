/*
 * Describes one HTTP call as a subclass whose own fields, tagged with FieldName, become its
 * parameters. Reflection turns those fields into a query string, a form body or a JSON body,
 * chosen by isGetType and isPostForm, which subclasses override. RequestManager reads the URL and
 * body, then stores the Call and listener here so it can cancel the call and dispatch the reply
 * later. Every URL or body builder also rebuilds fieldString, which toString prints for logging,
 * so toString shows the most recent build.
 */
package com.dd.manyteacherhall.net.base;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import com.dd.manyteacherhall.config.UrlConfig;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseRequest {
    /**
     * Set by RequestManager after the call is created; cancel uses it to abort the call.
     */
    private Call mCall;
    /**
     * Cleared to null on cancel, which makes the main-thread handler drop a late response.
     */
    private OnRequestListener mListener;

    public abstract String getUrl();

    /**
     * Log-only record of name=value pairs from the most recent builder call.
     */
    private StringBuilder fieldString;

    public OnRequestListener getListener() {
        return mListener;
    }

    public void setListener(OnRequestListener mListener) {
        this.mListener = mListener;
    }

    public Call getCall() {
        return mCall;
    }

    public void setCall(Call mCall) {
        this.mCall = mCall;
    }

    /**
     * 是否是表单提交
     *
     * @return true:表单，false:json
     */
    public boolean isPostForm() {

        return true;
    }

    /**
     * 是否是get请求
     *
     * @return true:get,false:post
     */
    public boolean isGetType() {
        return false;
    }

    /**
     * Chooses form or JSON by isPostForm; a null result means no fields were declared, and
     * RequestManager then sends a GET.
     */
    protected RequestBody getRequestBody() {
        if (isPostForm()) {
            FormBody.Builder formBody = initFormBody();
            if (formBody == null) {
                return null;
            }
            return formBody.build();
        }
        JSONObject jsonObject = initJsonBody();
        if (jsonObject == null) {
            return null;
        }

        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                jsonObject.toString());
    }

    public String getGetTypeUrl() {
        fieldString = new StringBuilder();
        // getDeclaredFields sees only this concrete class's own fields, not inherited ones, and
        // their order is not guaranteed, so parameter order can vary.
        Field[] fields = this.getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) {
            return getUrl();
        }
        for (Field field : fields) {
            field.getAnnotations();
            FieldName fieldName = field.getAnnotation(FieldName.class);
            // Unannotated fields and static fields are skipped.
            if (fieldName == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                String name = fieldName.value();
                field.setAccessible(true);
                // String.valueOf turns a null field into the text "null".
                String value = String.valueOf(field.get(this));
                // Each pair is prefixed with & and appended directly to getUrl(); for fields
                // page=1 and size=10 the result is getUrl()+"&page=1&size=10".
                fieldString.append("&");
                fieldString.append(name);
                fieldString.append("=");
                fieldString.append(value);

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        return getUrl() + fieldString.toString();
    }

    public FormBody.Builder initFormBody() {
        fieldString = new StringBuilder();
        Field[] fields = this.getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) {
            return null;
        }
        FormBody.Builder formBody = new FormBody.Builder();
        for (Field field : fields) {
            field.getAnnotations();
            FieldName fieldName = field.getAnnotation(FieldName.class);
            if (fieldName == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                String name = fieldName.value();
                field.setAccessible(true);
                String value = String.valueOf(field.get(this));
                fieldString.append(name);
                fieldString.append("=");
                fieldString.append(value);
                fieldString.append(",");

                formBody.add(name, value);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        // Drops the trailing comma, so "a=1,b=2," becomes "a=1,b=2" for logging.
        if (fieldString.length() > 0)
            fieldString.delete(fieldString.length() - 1, fieldString.length());
        return formBody;
    }

    /**
     * JSONObject类型
     * <p/>
     * 用反射获取注解的属性
     */
    public JSONObject initJsonBody() {
        fieldString = new StringBuilder();
        Field[] fields = this.getClass().getDeclaredFields();
        if (fields == null || fields.length == 0) {
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        for (Field field : fields) {
            FieldName fieldName = field.getAnnotation(FieldName.class);
            if (fieldName == null || Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                String name = fieldName.value();
                field.setAccessible(true);
                //get的值，要求是Object类型
                Object value = field.get(this);

                fieldString.append(name);
                fieldString.append("=");
                fieldString.append(String.valueOf(value));
                fieldString.append(",");
                try {
                    // The raw field object is put, so numbers and booleans keep their JSON types,
                    // unlike the strings in the form body.
                    jsonObject.put(name, value);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }

        }
        if (fieldString.length() > 0)
            fieldString.delete(fieldString.length() - 1, fieldString.length());
        return jsonObject;
    }

    @Override
    public String toString() {
        // Follows the same rule as RequestManager: a URL not starting with http is shown with
        // BASE_URL in front.
        if (getUrl().startsWith("http"))
            return getUrl() + "   " + fieldString.toString();
        else
            return UrlConfig.BASE_URL + getUrl() + "   " + fieldString.toString();
    }

}
