/*
 * Describes one request for MyHttpUtils.quest. The method and URL are fixed at construction;
 * everything else is optional and set before the call. params apply to every type. mediaJson
 * applies only to POST, where it replaces the form body, and the file fields apply only to FILE.
 */
package com.cyvenix.master.utils.net;

import java.util.List;
import java.util.Map;

public class HttpTypeBean {
    private HttpType type;
    private String url;
    private Map<String, String> params;
    private String mediaJson;// json请求体
    private String fileKey;// 单文件key
    private String singlePath;
    /**
     * allPaths and fileKeys are parallel lists: entry i of fileKeys names the part for path i, so
     * fileKeys needs at least as many entries as allPaths.
     */
    private List<String> allPaths;// 多文件路径
    private List<String> fileKeys;// 多文件对应keys

    public HttpTypeBean(HttpType type, String url) {
        this.type = type;
        this.url = url;
    }

    public HttpType getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

    public String getMediaJson() {
        return mediaJson;
    }

    public void setMediaJson(String mediaJson) {
        this.mediaJson = mediaJson;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getSinglePath() {
        return singlePath;
    }

    public void setSinglePath(String singlePath) {
        this.singlePath = singlePath;
    }

    public List<String> getAllPaths() {
        return allPaths;
    }

    public void setAllPaths(List<String> allPaths) {
        this.allPaths = allPaths;
    }

    public List<String> getFileKeys() {
        return fileKeys;
    }

    public void setFileKeys(List<String> fileKeys) {
        this.fileKeys = fileKeys;
    }
}
