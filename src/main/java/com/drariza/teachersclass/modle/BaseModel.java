package com.drariza.teachersclass.modle;

/**
 * 通用操作结果: result ("Success" 等) 与 message
 */
public class BaseModel {

    private String result;
    private String message;

    public String getResult() {
        return result;
    }

    public String getMessage() {
        return message;
    }
}
