package com.drariza.teachersclass.modle;

/**
 * 请求体封装 (仅作 APIService.login 的参数类型)
 */
public class BaseRequestEntity<T> {
}
