/*
 * One report entry: a creation time and remarks as text, plus a list of picture entries. All of
 * them are returned and stored by reference with no checks, so the list may be null.
 */
package com.evnoto.supplier.entity;

import java.util.List;

/**
 * 上报记录
 */
public class StateInfo {

    private String create_time;
    private String remarks;
    private List<String> file; //图片

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<String> getFile() {
        return file;
    }

    public void setFile(List<String> file) {
        this.file = file;
    }
}
