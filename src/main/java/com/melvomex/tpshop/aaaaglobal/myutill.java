/*
 * Static Android helpers: sizing a ListView to its rows, showing error dialogs only on a live
 * Context, joining lists, building image URLs against the attachment host with optional domain
 * substitution from constants, scaling bitmaps, checking network and storage, and posting saved
 * crash files to the server. isvalidcontext gates both dialog overloads, resizeimage delegates to
 * getResizedBitmap, qimagebatch maps qimage over a list, and uploadexception uses getRandomNumber
 * for one request field. Exceptions from dialogs, URL encoding and file sorting go to
 * exceptionlog.sendexception instead of propagating.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.melvomex.tpshop.aafront.view.zfront_commondialog;
import com.yc.toollib.tool.ToolFileUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class myutill {


    /**
     * Sets the list's height to all rows plus dividers so it shows every row at once. Each row
     * view is built and measured at most the list's current width with unbounded height; three
     * rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304. The list needs a measured width
     * and layout params before this call.
     */
    public static void listviewautoheight(ListView listview)
    {
        ListAdapter madapter = listview.getAdapter();
        if (madapter == null)
            return;
        int totalheight = 0;
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listview.getWidth(), View.MeasureSpec.AT_MOST);
        for (int i = 0; i < madapter.getCount(); i++)
        {
            View listItem = madapter.getView(i, null, listview);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalheight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        params.height = totalheight + (listview.getDividerHeight() * Math.max(0, madapter.getCount() - 1));
        listview.setLayoutParams(params);
        listview.requestLayout();
    }




    /**
     * Shows a notice dialog with errmsg and a single cancel button, only when isvalidcontext
     * accepts the context, so a finishing or destroyed Activity gets no window.
     */
    public static void global_alert_json_data_error(Context mcontext,String errmsg)
    {

        try {
            if (isvalidcontext(mcontext)) {
                zfront_commondialog localmyalertdailog = new zfront_commondialog(mcontext, "提示", errmsg);
                localmyalertdailog.addCancelButton("取消");
                localmyalertdailog.show();
            }
        }
        catch (Exception en)
        {
            exceptionlog.sendexception(en);
        }

    }


    /**
     * Same dialog, showing the exception's message, or a fixed placeholder text when err is null.
     */
    public static void global_alert_json_data_error(Context mcontext,Exception err)
    {
        try {
            if (err == null) {
                if (isvalidcontext(mcontext)) {
                    zfront_commondialog localmyalertdailog = new zfront_commondialog(mcontext, "提示", "空异常");
                    localmyalertdailog.addCancelButton("取消");
                    localmyalertdailog.show();
                }
            } else {

                if (isvalidcontext(mcontext)) {
                    zfront_commondialog localmyalertdailog = new zfront_commondialog(mcontext, "提示", err.getMessage());
                    localmyalertdailog.addCancelButton("取消");
                    localmyalertdailog.show();
                }
            }

        }
        catch (Exception en)
        {
            exceptionlog.sendexception(en);
        }
    }







    /**
     * Joins the entries that are non-blank after trimming with sep: ["a", " ", "b"] with "-" gives
     * "a-b", and an all-blank list gives an empty string.
     */
    public static String  customImplode(String sep ,List<String> list ) {
        String array[] = list.toArray(new String[list.size()]);
        String result = "";
        for (int i = 0; i < array.length; i++) {
            if( !array[i].trim().equals("") ){
                result += (result.equals("") ? array[i] : sep + array[i]);

            }
        }
        return result;
    }







    public static  String getHost(String url){
        if (mystring.isEmpty(url)) {
            return null;
        }
        if (url.startsWith("http://") || url.startsWith("https://")) {
            url = url.replaceAll("http://", "");
            url = url.replaceAll("https://", "");
        }
        return url;
    }



    public  static  boolean isNetworkAvaiable(Context mcontext){
        ConnectivityManager cm = (ConnectivityManager)mcontext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();

        // True only when an active network exists and reports itself available.
        if(networkInfo != null && networkInfo.isAvailable()){
            return true;
        }
        return false;
    }


    /**
     * 时间戳转完整日期时间
     * @param value
     * @return
     */
    public    static String convertFullTimeFromPhpTime(long value) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The value is taken as seconds since the epoch and multiplied by 1000 to get
        // milliseconds; formatting uses the device's default time zone.
        String f_time = sdf.format(new java.sql.Date(value * 1000l));
        return f_time;
    }



    /**
     * Scales so the longer side is at most maxlength, keeping the aspect ratio: 2000×1000 with 800
     * becomes 800×400, 600×1200 becomes 400×800, and 1000×1000 becomes 800×800. An image already
     * within the limit is returned as the same object.
     */
    public static  Bitmap	resizeimage(Bitmap input,int maxlength,boolean autoRecycle){
        int  input_width  = input.getWidth();
        int  input_height = input.getHeight();
        int  new_width,new_height;
        if (input_width > input_height && input_width> maxlength){
            new_width     = maxlength;
            new_height    = (int) ((float) input_height * maxlength / input_width);
        }
        else{
            new_width     = input_width;
            new_height    = input_height;
        }
        if (input_width > input_height && input_width<= maxlength){

            return input;
        }
        if (input_width < input_height && input_height > maxlength){
            new_height    = maxlength;
            new_width     = (int) ((float) input_width * maxlength / input_height);
        }
        if (input_width < input_height && input_height<= maxlength){
            return input;
        }

        if (input_width == input_height && input_width>maxlength){
            new_width  = maxlength;
            new_height = maxlength;
        }
        if (input_width == input_height && input_width<=maxlength){
            return input;
        }
        return getResizedBitmap(input, new_width, new_height, autoRecycle);
    }


    private static Bitmap getResizedBitmap(Bitmap bm, int newWidth, int newHeight,boolean autoRecycle){
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // CREATE A MATRIX FOR THE MANIPULATION
        Matrix matrix = new Matrix();
        // RESIZE THE BIT MAP
        matrix.postScale(scaleWidth, scaleHeight);

        // Scales the whole source through the matrix with filtering turned off.
        Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, width, height,matrix, false);
        if (!autoRecycle) {
            bm.recycle();
        }
        return resizedBitmap;
    }






    public static  List<String>	qimagebatch(List<String> images){
        List<String> tmps = new ArrayList<String>();
        for (int i=0;i<images.size();i++) {
            tmps.add(qimage(images.get(i)));
        }
        return tmps;
    }

    /**
     * Paths without an http or https scheme are treated as attachment-relative and get the
     * attachment host prefixed. Only those prefixed paths get the constants domain swap; full URLs
     * are returned untouched.
     */
    public static String	qimage(String path){
        if (!path.startsWith("http://") && !path.startsWith("https://")){
            path = "http://mall.example/attachment/"+path;
            if (constants.should_replace_domain) {
                path = path.replaceAll(constants.find_domain, constants.replace_domain);
            }
        }
        return path;
    }



    /**
     * Wraps the image in the server's resize script. Relative paths get the attachment host, the
     * domain swap applies to both the image URL and the script URL, and the image URL is
     * URL-encoded into the path query parameter. If encoding fails, the exception is logged and
     * the unwrapped image URL is returned.
     */
    public static String	qimagephpresize(String path){
        if (!path.startsWith("http://") && !path.startsWith("https://")){
            path = "http://mall.example/attachment/"+path;
        }
        String resizeurlprefix = "http://mall.example/getimage.php";

        if (constants.should_replace_domain) {
            path = path.replaceAll(constants.find_domain, constants.replace_domain);
            resizeurlprefix = resizeurlprefix.replaceAll(constants.find_domain, constants.replace_domain);
        }
        try
        {
            path =resizeurlprefix + "?path=" + URLEncoder.encode(path, "utf-8");
        }
        catch (UnsupportedEncodingException e)
        {
            exceptionlog.sendexception(e);
        }
        return path;
    }




    /**
     * A context is rejected when null or when it is an Activity that is finishing or destroyed;
     * any other Context, such as an Application, is accepted.
     */
    public static boolean isvalidcontext(Context  mcontext)
    {
        boolean valid = true;
        if (mcontext==null)
        {
            valid = false;
            return  valid;
        }
        else
        {
            if (mcontext instanceof Activity)
            {
                Activity mact = (Activity) mcontext;
                if (mact.isDestroyed() || mact.isFinishing()) {
                    valid = false;
                    return  valid;
                }
                else {
                    return valid;
                }
            }
            else
            {
                return valid;
            }
        }
    }


    /**
     * Returns the primary external storage path only when it is mounted, exists, is a directory
     * and is writable; any failed check yields null.
     */
    public static String getExtSDCardPaths() {

        String neededState = Environment.MEDIA_MOUNTED;
        String  dirpath  = "";
        String state = Environment.getExternalStorageState();
        File dirfile = Environment.getExternalStorageDirectory();

        if (state.equals(neededState)) {
            if (dirfile.exists()) {
                if (dirfile.isDirectory()) {
                    if (dirfile.canWrite()) {
                        dirpath = dirfile.getAbsolutePath();
                    }
                    else {
                        dirpath = null;
                    }
                }
                else {
                    dirpath = null;
                }
            }
            else {
                dirpath = null;
            }
        }
        else {
            dirpath = null;
        }
        return dirpath;
    }




    /**
     * Copies the elements into a new ArrayList, so the result can grow or shrink independently of
     * the array.
     */
    public static <T> List<T> s_arraytolist(T[] array) {
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }

    /**
     * Sends each saved crash file to the bug endpoint as its own asynchronous POST and deletes a
     * file only after its upload succeeds, so a failed upload leaves the file in place.
     */
    public static  void uploadexception(Context mContext)
    {
        List<File>  myfiles   = ToolFileUtils.getCrashFileList(mContext);
        //降序 时间大的在前头
        Collections.sort(myfiles, new Comparator<File>() {
            public int compare(File arg0, File arg1) {
                try {
                    if (arg0.lastModified() > arg1.lastModified()) {
                        return -1;
                    } else if (arg0.lastModified() < arg1.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
                catch (Exception en)
                {
                    exceptionlog.sendexception(en);
                    // If reading a timestamp throws, the pair is reported and ordered as if arg0
                    // were older.
                    return 1;
                }
            }
        });

        for (int i=0;i<myfiles.size();i++)
        {
            String  filecontent = ToolFileUtils.readFile2String(myfiles.get(i).getPath());
            // Held in a final local so the response handlers can delete this exact file after the
            // loop has moved on.
            final   String temppaths   = myfiles.get(i).getPath();
            AsyncHttpClient client1 = new AsyncHttpClient();
            if (constants.isshoulduseproxy) {
                client1.setProxy("192.168.43.231", 8888);
            }
            RequestParams params1 = new RequestParams();
            params1.put("data", filecontent);
            // extname is a random number from 10000 to 99998, taken from getRandomNumber.
            params1.put("extname", getRandomNumber(10000, 99999));

            String   androidbuguploadfile   =  "http://mall.example/androidbug.php";
            if (constants.should_replace_domain) {
                androidbuguploadfile = androidbuguploadfile.replaceAll(constants.find_domain, constants.replace_domain);
            }
            // All three onSuccess overloads delete the file, so a successful reply counts as
            // delivered whether its body parses as a JSON object, a JSON array or plain text.
            client1.post(androidbuguploadfile, params1, new JsonHttpResponseHandler() {

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    super.onSuccess(statusCode, headers, response);
                    ToolFileUtils.deleteFile(temppaths);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                    super.onSuccess(statusCode, headers, response);
                    ToolFileUtils.deleteFile(temppaths);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, String response) {
                    // 　当不是json格式(CGI返回的数据)时，应走这个函数,进行处理;
                    super.onSuccess(statusCode, headers, response);
                    ToolFileUtils.deleteFile(temppaths);
                }
            });
        }
    }


    public static  int  getRandomNumber(int min, int max) {
        // Returns a value in [min, max): Math.random is below 1 and the cast truncates, so for
        // 10000 and 99999 the result never reaches 99999.
        return (int) ((Math.random() * (max - min)) + min);
    }



    /**
     * Flattens a view tree depth-first. A plain view gives a one-element list; a ViewGroup
     * contributes itself, added just before its first child's subtree, then each child's flattened
     * list in child order.
     */
    public static ArrayList<View> getAllChildren(View v) {

        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<View>();

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {

            View child = vg.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<View>();
            if (i == 0) {
                viewArrayList.add(v);
            }
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }
        return result;
    }


    /**
     * Returns sourceheight unchanged.
     */
    public static int  xuxingheight(int sourceheight)
    {
        int result   =   0;

        result =   sourceheight;

        return result;
    }

}
