/*
 * Names each JavaScript bridge call, tagging what JsToAndroid forwards to its listener.
 */
package com.cyvenix.master.utils.js;

public enum JS_HANDLE {
    toCloseWebByJs,
    toStartAppPage,
    toShowMessage,
    toGetAppInfo,
    toSelectImages,
    loginInfoError,
    toSelectMyCar,
    toSelectLocation,
    toScanPic,
    toCallPhone,
    commitSuccess,
    taskToOther,
    toAddCarOfCompare
}
