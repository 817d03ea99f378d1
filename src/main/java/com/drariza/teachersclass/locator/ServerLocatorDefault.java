/*
 * Holds one server URL and returns it from getUrl for any index. A callback for a chat URL can be
 * attached with setGetChatUrl.
 */
package com.drariza.teachersclass.locator;

import android.text.TextUtils;

public class ServerLocatorDefault implements ServerLocator{

    public interface GetChatUrlClient{
        void getChat(String chaturl);
    }
    private String url;

    private GetChatUrlClient getChatUrlClient;

    /**
     * With this constructor the URL stays null until something else sets it.
     */
    public ServerLocatorDefault(){}

    public ServerLocatorDefault(String url){
        this.url = url;
    }
    public static ServerLocator fromUrl(String url){
        return new ServerLocatorDefault(url);
    }

    @Override
    public String getUrl(int index) {
        // An index above 3, or a URL that is null or empty, goes through GetChatUrl before the
        // stored value is returned.
        if(index>3 || TextUtils.isEmpty(this.url)){
            GetChatUrl();
        }

        return this.url;
    }

    private void GetChatUrl(){

    }

    public void setGetChatUrl(GetChatUrlClient getChatUrlClient){
        this.getChatUrlClient = getChatUrlClient;
    }
}
