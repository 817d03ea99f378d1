package com.drariza.teachersclass.modular.login;

/**
 * 账号登录返回数据（APIService.login 的返回数据）
 */
public class LoginResponseBean_Data {
}
