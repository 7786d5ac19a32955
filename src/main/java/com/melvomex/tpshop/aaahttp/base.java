/*
 * Sends GET and POST requests through the loopj AsyncHttpClient after adding session fields to the
 * request parameters: merchant fields when myapplication reports a merchant login, front fields
 * when it reports a front login, and the device id when one is set. Both methods read this login
 * state from the myapplication singleton at call time, so the fields sent follow whatever login
 * exists when the request starts. A synchronous exception while starting a request is logged and
 * turned into the handler's onFailure with status -1. convertRequestParamsToMap turns a parameter
 * set back into a flat string map.
 */
package com.melvomex.tpshop.aaahttp;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.myapplication;
import com.melvomex.tpshop.aaaaglobal.user_session;
import com.melvomex.tpshop.aazmerchant.model.model_zmerch_user;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class base {

    /**
     * Private constructor; the class offers only static methods.
     */
    private base() {

    }

    public static void get(String url, RequestParams params, JsonHttpResponseHandler responseHandler) {
        //处理参数
        if (params == null) {
            // A null params is replaced so the put calls below always have a target, which means
            // callers may pass null.
            params = new RequestParams();
        }
        //if后台登陆了,参数加入
        if (myapplication.getInstance().is_logined_merch) {
            // Both login flags can be true at once, and then the merchant and front fields all
            // travel in the same request.
            model_zmerch_user user = myapplication.getInstance().get_merch_user();
            params.put("mm_id", user.id);
            params.put("mm_openid", user.openid);
            params.put("mm_merchid", user.merchid);
            params.put("mm_username", user.username);
            params.put("mymanageraccesstoken", user.mymanageraccesstoken);
        }

        //if前台登陆了,参数加入
        if (myapplication.getInstance().is_logined_front) {
            user_session user = myapplication.getInstance().get_front_user();
            params.put("user_id", user.id);
            params.put("unionid", user.openid);
            params.put("myfrontaccesstoken", user.myfrontaccesstoken);
        }

        //参数加入device id
        if (myapplication.getInstance().deviceid != null) {
            params.put("androiddeviceid", myapplication.getInstance().deviceid);
        }
        try {
            AsyncHttpClient client = new AsyncHttpClient();
            // When constants.isshoulduseproxy is set, the request goes through a fixed proxy host
            // and port.
            if (constants.isshoulduseproxy) {
                client.setProxy("192.168.43.231", 8888);
            }
            client.get(url, params, responseHandler);
        } catch (Exception e) {
            //错误
            exceptionlog.sendloagtophp(e, url, params, "");
            e.printStackTrace();
            // Status -1 marks a failure raised before any response, and the empty header array and
            // JSONObject give handlers non-null values to log.
            responseHandler.onFailure(-1, new Header[]{}, new Throwable(e.getMessage()), new JSONObject());

        }
    }

    /**
     * Unlike get, post also adds isandroidquery=true to every request, and it creates the client
     * before filling the parameters.
     */
    public static void post(String url, RequestParams params,
                            JsonHttpResponseHandler responseHandler) {
        AsyncHttpClient client = new AsyncHttpClient();
        if (constants.isshoulduseproxy) {
            client.setProxy("192.168.43.231", 8888);
        }

        //处理参数
        if (params == null) {
            params = new RequestParams();
        }
        params.put("isandroidquery", "true");
        //if后台登陆了,参数加入
        if (myapplication.getInstance().is_logined_merch) {
            model_zmerch_user user = myapplication.getInstance().get_merch_user();
            params.put("mm_id", user.id);
            params.put("mm_openid", user.openid);
            params.put("mm_merchid", user.merchid);
            params.put("mm_username", user.username);
            params.put("mymanageraccesstoken", user.mymanageraccesstoken);
        }

        //if前台登陆了,参数加入
        if (myapplication.getInstance().is_logined_front) {
            user_session user = myapplication.getInstance().get_front_user();
            params.put("user_id", user.id);
            params.put("unionid", user.openid);
            params.put("myfrontaccesstoken", user.myfrontaccesstoken);
        }

        //参数加入device id
        if (myapplication.getInstance().deviceid != null) {
            params.put("androiddeviceid", myapplication.getInstance().deviceid);
        }
        try {
            client.post(url, params, responseHandler);
        } catch (Exception e) {
            //错误
            exceptionlog.sendloagtophp(e, url, params, "");
            e.printStackTrace();
            responseHandler.onFailure(-1, new Header[]{}, new Throwable(e.getMessage()), new JSONObject());

        }
    }


    /**
     * Rebuilds a map from the parameters' toString form by splitting on '&' and then on '='. Only
     * pieces that split into exactly two parts are kept, so "x=1&y=2" gives {x:1, y:2} while "a="
     * or "a=b=c" is dropped. Null input gives an empty map, and an exception is printed and leaves
     * the map as filled so far.
     */
    public static Map<String, String> convertRequestParamsToMap(RequestParams requestParams) {

        Map<String, String> map = new HashMap<String, String>();

        try {
            if (requestParams != null) {
                String sparam = requestParams.toString();

                String[] splitarray = sparam.split("&");

                if (splitarray != null) {

                    for (String ss : splitarray) {

                        String[] splitarrayin = ss.split("=");

                        if (splitarrayin != null && splitarrayin.length == 2) {
                            map.put(splitarrayin[0], splitarrayin[1]);
                        }
                    }
                }
            }
        } catch (Exception e) {

            e.printStackTrace();
        }


        return map;
    }

    public static void init(Context ctx) {

    }

}
