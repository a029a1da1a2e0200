/*
 * Guards display text: check turns null or empty input into an empty string, and handleString_
 * turns it into "--".
 */
package com.cyvenix.master.utils;

import android.text.TextUtils;

public class MStringUtils {
    public static String check(String str){
        if (TextUtils.isEmpty(str)){
            return "";
        }
        return str;
    }

    public static String handleString_(String src){
        if (TextUtils.isEmpty(src)){
            return "--";
        }
        return src;
    }

}
