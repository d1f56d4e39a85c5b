/*
 * Holds the two strings an upload returns. Nothing here joins them, so a caller that wants the
 * image address concatenates url and then path itself.
 */
package com.evnoto.supplier.entity;

/**
 * 上传结果
 */
public class UpLoadResult {

    private String path; //存储路径，提交用
    private String url; //前缀，url + path 为图片地址

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
