/*
 * Read-only payment-launch parameters, all kept as strings. There are no setters and no
 * constructor arguments, so callers only read values that were filled in directly. Which fields
 * are used depends on the payment route: the appid, partnerid, prepayid, noncestr, timestamp and
 * sign group, or tokenId.
 */
package com.drariza.teachersclass.modular.play.entity;

/**
 * 唤起支付所需参数 (下单返回的 data): 微信支付的预支付参数, 或浙商支付的 tokenId/appid.
 */
public class ArousePayEntity {

    //支付类型: WeiXin / Alipay
    private String type;
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    private String sign;
    //浙商支付 token
    private String tokenId;

    public String getType() {
        return type;
    }

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getTokenId() {
        return tokenId;
    }
}
