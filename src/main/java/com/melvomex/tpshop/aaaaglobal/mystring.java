/*
 * String helpers: blank checks for text and EditText contents, and conversions between
 * separator-joined strings and lists or collections. collectToString copies into a list and reuses
 * listToString, and stringToList uses isEmpty to return null for blank input.
 */
package com.melvomex.tpshop.aaaaglobal;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class mystring {

    public static boolean isEmpty(String str){
        // Whitespace-only text also counts as empty, and so does the literal word null after
        // trimming, so " null " returns true.
        if (str==null || str.trim().length()<1 || "null".equals(str.trim())){
            return true;
        }else{
            return false;
        }
    }

    public static boolean isEditEmpty(EditText edit){
        if (edit==null || "".equals(edit.getText().toString().trim())){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Appends each element plus the separator, then cuts one separator off the end: [a, b] with
     * "," builds "a,b," and returns "a,b". An empty list or an empty separator returns the builder
     * unchanged.
     */
    public  static String listToString(List stringList,String separator){
        StringBuilder sb = new StringBuilder();
        for(int i=0; i<stringList.size(); i++){
            sb.append(stringList.get(i)).append(separator);
        }
        // 去掉末尾多余的分隔符
        return (separator.equals("") || sb.length()==0)?sb.toString():sb.toString().substring(0, sb.toString().length()-separator.length());
    }


    /**
     * 字符串分割成List集合
     * @param string
     * @param separator
     * @return
     */
    public static List<String> stringToList(String string, String separator){
        if (mystring.isEmpty(string)) {
            return null;
        }
        String strings[] = string.split(separator);
        // split takes a regular expression, and a bare | matches the empty string and would split
        // between every character, so that separator is redone with an escaped pattern.
        if ("|".equals(separator)) {
            strings = string.split("\\|");
        }
        List<String> list = new ArrayList<String>();
        if(strings!=null)
        {
            for(String s:strings)
            {
                list.add(s);
            }
        }
        return list;
    }

    public  static String collectToString(Collection<String> stringColl,String separator){
        List stringList = new ArrayList();
        Iterator<String> iterator = stringColl.iterator();
        while(iterator.hasNext()){
            stringList.add(iterator.next());
        }
        return listToString(stringList,separator);
    }

}
