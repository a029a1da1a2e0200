/*
 * The four request kinds that MyHttpUtils.quest builds: GET with a query string, POST as form or
 * JSON, PUT as form, and FILE as a multipart upload.
 */
package com.cyvenix.master.utils.net;

public enum HttpType {
    GET, POST, PUT, FILE
}
