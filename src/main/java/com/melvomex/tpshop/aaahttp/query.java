/*
 * Wraps base.post in four request styles, each of which can rewrite the URL's domain before
 * sorting the server's JSON reply into success, failure or parse-error callbacks. A reply is read
 * as an object with an integer "status" and a string "msg", and a status above zero counts as
 * success. dopost and dopostapplydialog open the front login screen when a non-success reply
 * carries "tokenredirect", and in that case they call no listener. Network failures build a text
 * log from the URL, parameters, message, status code and headers, pass it to exceptionlog, and
 * then report to the query_fail listener with the HTTP status code.
 */
package com.melvomex.tpshop.aaahttp;

import android.content.Context;
import android.content.Intent;

import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.aaaaglobal.constants;
import com.melvomex.tpshop.aaaaglobal.exceptionlog;
import com.melvomex.tpshop.aaaaglobal.myutill;
import com.melvomex.tpshop.aafront.activity.front_zmember_login_;

import cz.msebera.android.httpclient.Header;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class query {


    //如果跳转到前台登陆页,就跳去前台登陆页,不会通过错误回调


    /**
     * dopost
     *
     * @param params          RequestParams
     * @param url             String
     * @param successListener query_json
     * @param failuredListener
     * @param parseerror
     * @return: void
     **/
    public static void dopost(final Context ctx, RequestParams params, final String url, final query_json successListener, final query_fail failuredListener, final query_json_parseexception parseerror) {
        // Null params are replaced here so that finalParams is never null when the callbacks log
        // it with toString.
        if (params == null) {
            params = new RequestParams();
        }

        // A final copy is needed because the anonymous handler below can only capture effectively
        // final locals, and it is the same object that base.post then fills with session fields.
        final RequestParams finalParams = params;

        String replacedUrl = url;
        if (
                constants.should_replace_domain
        ) {

            // replaceAll treats constants.find_domain as a regular expression, so a '.' in it
            // matches any character, and the rewritten URL is used for the request and in every
            // callback and log.
            replacedUrl = url.replaceAll(
                   constants.find_domain,
                    constants.replace_domain
            );
        }
        final String finalUrl = replacedUrl;
        base.post(finalUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // A missing or non-numeric "status" throws JSONException, which the catch
                    // below turns into parse-error and failure callbacks.
                    int status = response.getInt("status");
                    String msg = (String) response.get("msg");
                    // A status of 0 or below is a server-side failure, so {"status":0,"msg":"..."}
                    // takes the else branch.
                    if (status > 0) {
                        successListener.onRespone(msg, response, finalUrl, finalParams);
                    } else {
                        //判断是否token失效
                        if (response.has("tokenredirect")) {
                            // The login activity starts only when myutill.isvalidcontext accepts
                            // ctx, and neither listener is called on this path, so the caller
                            // receives no callback.
                            if (myutill.isvalidcontext(ctx)) {

                                Intent intent = new Intent(ctx, front_zmember_login_.class);
                                ctx.startActivity(intent);
                            }
                        } else {
                            // For a plain failure, the failure listener gets msg with code -1, a
                            // warning is logged, and parseerror also receives an Exception
                            // carrying msg, so one server failure reaches both listeners.
                            failuredListener.onRespone(msg, -1);
                            //log warning
                            exceptionlog.sendloagtophpwarning(finalUrl, finalParams, msg);
                            Exception e = new Exception(msg);
                            parseerror.onParseError(e, finalUrl, finalParams);
                        }

                    }
                } catch (JSONException e) {
                    //解析json异常
                    parseerror.onParseError(e, finalUrl, finalParams);
                    //log warning
                    exceptionlog.sendloagtophpwarning(finalUrl, finalParams, e.getMessage());
                    // A malformed reply notifies parseerror first and failuredListener last, using
                    // code -1 just as a server failure does.
                    failuredListener.onRespone(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                //statuscode -1其它异常
                try {
                    // The log is built inside a try, so an exception while building or sending it,
                    // such as from a null headers array or errorResponse, is swallowed and the
                    // listener below still runs.
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    log += "JSONObject errorResponse:+" + errorResponse.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }

                // In this overload the listener call is not wrapped in a try, unlike the two
                // overloads that follow, so an exception it throws reaches the library.
                failuredListener.onRespone(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    log += "JSONObject errorResponse:+" + errorResponse.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }

                try {
                    failuredListener.onRespone(throwable.getMessage(), statusCode);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }
                try {
                    failuredListener.onRespone(throwable.getMessage(), statusCode);
                } catch (Exception e) {

                }
            }

        });
    }


    public static boolean isloginredirect = false;

    /**
     * dopostapplydialog
     *
     * @param params          RequestParams
     * @param url             String
     * @param successListener query_json_dialog
     * @param failuredListener
     * @param parseerror
     * @return: void
     **/
    public static void dopostapplydialog(final Context ctx, RequestParams params, final String url, final query_json_dialog successListener, final query_fail failuredListener, final query_json_parseexception parseerror) {
        // Posts like dopost, but both success and non-redirect failure replies go to
        // successListener, tagged with query_json_dialog.querysttaus.
        if (params == null) {
            params = new RequestParams();
        }

        final RequestParams finalParams = params;

        String replacedUrl = url;
        if (
                constants.should_replace_domain
        ) {

            replacedUrl = url.replaceAll(
                    constants.find_domain,
                    constants.replace_domain
            );
        }
        final String finalUrl = replacedUrl;
        base.post(finalUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    String msg = (String) response.get("msg");
                    if (status > 0) {
                        // Because both outcomes reach successListener, failuredListener in this
                        // method sees only network errors and malformed replies.
                        successListener.onRespone(msg, response, query_json_dialog.querysttaus.success, finalUrl, finalParams);
                    } else {
                        //判断是否token失效
                        if (response.has("tokenredirect")) {
                            if (myutill.isvalidcontext(ctx)) {

                                Intent intent = new Intent(ctx, front_zmember_login_.class);
                                ctx.startActivity(intent);
                            }
                        } else {
                            successListener.onRespone(msg, response, query_json_dialog.querysttaus.fail, finalUrl, finalParams);


                        }

                    }
                } catch (JSONException | ClassCastException e) {
                    //解析json异常
                    parseerror.onParseError(e, finalUrl, finalParams);
                    // This catch also covers a ClassCastException from a non-string "msg".
                    failuredListener.onRespone(e.getMessage(), -1);
                } catch (Exception e) {
                    // Any other exception, including one thrown by successListener, is only passed
                    // to exceptionlog.sendexception, and no listener is told.
                    exceptionlog.sendexception(e);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                //statuscode -1其它异常
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    log += "JSONObject errorResponse:+" + errorResponse.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }

                // The listener call is wrapped so that an exception from it cannot escape the
                // callback.
                try {
                    failuredListener.onRespone(throwable.getMessage(), statusCode);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    log += "JSONObject errorResponse:+" + errorResponse.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }

                try {
                    failuredListener.onRespone(throwable.getMessage(), statusCode);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }
                try {
                    failuredListener.onRespone(throwable.getMessage(), statusCode);
                } catch (Exception e) {

                }
            }

        });
    }


    /**
     * backgroundget
     *
     * @param params          RequestParams
     * @param url             String
     * @param successListener query_json
     * @param failuredListener
     * @return: void
     **/
    public static void backgroundget(RequestParams params, final String url, final query_json successListener, final query_fail failuredListener) {
        // Sends a POST through base.post without a Context, so "tokenredirect" is never checked
        // and any status of 0 or below goes to failuredListener with code -1.
        if (params == null) {
            params = new RequestParams();
        }

        final RequestParams finalParams = params;

        String replacedUrl = url;
        if (
                constants.should_replace_domain
        ) {

            replacedUrl = url.replaceAll(
                    constants.find_domain,
                    constants.replace_domain
            );
        }
        final String finalUrl = replacedUrl;
        base.post(finalUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    int status = response.getInt("status");
                    String msg = (String) response.get("msg");
                    if (status > 0) {
                        successListener.onRespone(msg, response, finalUrl, finalParams);
                    } else {

                        failuredListener.onRespone(msg, -1);


                    }
                } catch (JSONException e) {
                    //错误
                    exceptionlog.sendloagtophp(e, finalUrl, finalParams, response.toString());
                    e.printStackTrace();
                    // On a malformed reply, the exception and the raw response text go to
                    // exceptionlog.sendloagtophp before the listener gets code -1, and this method
                    // has no parse-error listener.
                    failuredListener.onRespone(e.getMessage(), -1);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                //statuscode -1其它异常
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    log += "JSONObject errorResponse:+" + errorResponse.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }

                try {
                    failuredListener.onRespone(throwable.getMessage(), statusCode);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    log += "JSONObject errorResponse:+" + errorResponse.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }

                try {
                    failuredListener.onRespone(throwable.getMessage(), statusCode);
                } catch (Exception e) {

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }
                try {
                    failuredListener.onRespone(throwable.getMessage(), statusCode);
                } catch (Exception e) {

                }
            }

        });
    }


    /**
     * Passes any JSONObject reply straight to successListener with the literal "msg" as its
     * message and without reading "status", so callers must inspect the response themselves.
     */
    public static void dopostraw(RequestParams params, final String url, final query_json successListener, final query_fail failuredListener) {
        if (params == null) {
            params = new RequestParams();
        }

        final RequestParams finalParams = params;

        String replacedUrl = url;
        if (
                constants.should_replace_domain
        ) {

            replacedUrl = url.replaceAll(
                    constants.find_domain,
                    constants.replace_domain
            );
        }
        final String finalUrl = replacedUrl;
        base.post(finalUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                successListener.onRespone("msg", response, finalUrl, finalParams);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                //statuscode -1其它异常
                failuredListener.onRespone(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    log += "JSONObject errorResponse:+" + errorResponse.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }
                // The listener is called outside any try, so an exception it throws is not caught
                // here.
                failuredListener.onRespone(throwable.getMessage(), statusCode);
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                //statuscode -1其它异常
                try {
                    String log = ";网络请求异常\nfinalUrl:" + finalUrl + "\n";
                    log += "finalParams:" + finalParams.toString() + "\n";
                    log += "throwable message:+" + throwable.getMessage() + "\n";
                    log += "statusCode:+" + statusCode + "\n";
                    log += "headers:+" + headers.toString() + "\n";
                    exceptionlog.sendmymessagewithcodelog(log);
                } catch (Exception e) {

                }
                failuredListener.onRespone(throwable.getMessage(), statusCode);
            }
        });
    }

}
