package com.drariza.teachersclass.modular.login;

/**
 * 账号登录请求体（APIService.login 的请求数据）
 */
public class LoginRequestBean {
}
