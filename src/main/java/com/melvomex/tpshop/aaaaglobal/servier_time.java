/*
 * Fetches the server time in the background and turns the reply into one callback. A positive
 * status forwards the whole JSON object to successListener, while any other status or a parse
 * error goes to failuredListener.
 */
package com.melvomex.tpshop.aaaaglobal;

import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.aaahttp.query;
import com.melvomex.tpshop.aaahttp.query_fail;
import com.melvomex.tpshop.aaahttp.query_json;

import org.json.JSONObject;

public class servier_time {


    public static void refresh_server_time(query_json successListener, query_fail failuredListener)
    {

        query.backgroundget(null,  "http://mall.example/getservertime.php", new query_json() {
            @Override
            public void onRespone(String jsonkey, JSONObject obj,String raw,RequestParams parmas) {
                try
                {
                    // Both msg and status must be present even on success; if either is missing,
                    // getString or getInt throws and the catch reports it with status -1.
                    String  msg        = obj.getString("msg");
                    int status         = obj.getInt("status");
                    if (status>0)
                    {
                        // The caller receives the fixed key goody and a new empty RequestParams,
                        // not the request's own parameters.
                        successListener.onRespone("goody",obj,raw,new RequestParams());
                    }
                    else {
                        failuredListener.onRespone(msg,status);
                    }
                }
                catch (Exception en)
                {
                    failuredListener.onRespone(en.getMessage(),-1);
                }
            }
        }, new query_fail() {
            // Transport failures land here and are passed on to failuredListener.
            @Override
            public void onRespone(String raw, int status) {
                failuredListener.onRespone(raw, status);
            }
        });
    }
}
