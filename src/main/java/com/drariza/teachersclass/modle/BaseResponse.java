package com.drariza.teachersclass.modle;

/**
 * 响应体封装 (仅作 APIService.login 的返回类型)
 */
public class BaseResponse<T> {
}
