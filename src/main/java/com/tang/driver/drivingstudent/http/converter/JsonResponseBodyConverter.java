/*
 * Turns an HTTP response body into the type a Retrofit call declares. A declared JSONObject or
 * JSONArray is built directly from the body text with org.json, and any other class is mapped from
 * that text by Gson. convert picks the branch by comparing the declared class name and reads the
 * body once as a string.
 */
package com.tang.driver.drivingstudent.http.converter;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;

final class JsonResponseBodyConverter<T> implements Converter<ResponseBody,T>{

    Gson mGson=new Gson();

    private Type type;

    JsonResponseBodyConverter(Type type){
        this.type=type;

    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        String json;
        // The type must be a plain Class; a parameterized type such as List<KeyBean> fails this
        // cast with a ClassCastException before any branch runs.
        String typeName = ((Class) type).getCanonicalName();


        if (typeName.equals(JSONObject.class.getName())) {//处理JSONObject类型

            try {
                // value.string() consumes the body, so each branch reads it exactly once; a parse
                // exception here is swallowed and the method carries on past the if-chain.
                JSONObject jsonObject = new JSONObject(value.string());
                return (T) jsonObject;
            } catch (Exception e) {
            }
        } else if (typeName.equals(JSONArray.class.getName())) {//处理JSONArray

            Log.i("BEAN", "是JSONArray----------");
            try {
                JSONArray jsonArray=new JSONArray(value.string());
                return (T) jsonArray;
            } catch (Exception e) {
            }
        }  else {
            //其它类型的处理.
            Log.i("BEAN", "是其他数据----------");
            json=value.string();

            // Gson parse errors are not caught here and propagate to the caller unchanged.
            T t=mGson.fromJson(json,type);
                return t;


        }
        // Reached only when the JSONObject or JSONArray parse throws. The caller then receives
        // an IOException.
        throw new IOException("Malformed JSON body for " + typeName);
    }


}
