/*
 * Carries a message and a path string, read and written only through plain getter and setter
 * pairs.
 */
package com.drariza.teachersclass.modular.mine.entity;

public class UploadResult {
    
    private String Msg;
    
    private String Path;
    
    public String getMsg() {
        return Msg;
    }
    
    public void setMsg(String msg) {
        Msg = msg;
    }
    
    public String getPath() {
        return Path;
    }
    
    public void setPath(String path) {
        Path = path;
    }
}
