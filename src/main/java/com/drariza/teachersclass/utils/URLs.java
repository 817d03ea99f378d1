/*
 * Holds the base addresses of the API, H5 pages, chat and file services for each environment. The
 * static block picks the active set from CHANNEL when the class is first loaded.
 */
package com.drariza.teachersclass.utils;

/**
 * 请求的地址集合
 * 
 */
public class URLs {

	public static final int CHANNEL = 1; // 1:正式 2:预发布 3:测试 4:调试

	/**
	 * 测试环境
	 */
	public static final String HTTP_URL_TEST = "http://api-test.classlive.example/bestong/api/v1/";
	public static final String H5_URL_TEST = "http://h5-test.classlive.example/";
	public static final String H5_INSIDE_URL_TEST = "http://api-test.classlive.example/";
	public static final String CHAT_URL_TEST = "http://chat-test.classlive.example/";
	public static final String HTTP_URL_DEBUG = "http://api-debug.classlive.example/bestong/api/v1/";
	/**
	 * 正式环境
	 */

	public static final String HTTP_URL_RELEASE = "https://api.classlive.example/api/bestong/api/v1/";
	public static final String H5_URL_RELEASE = "https://h5.classlive.example/";
	public static final String H5_INSIDE_URL_RELEASE = "https://api.classlive.example/api/";
	public static final String CHAT_URL_RELEASE = "https://chat.schoolnet.example/";
	public static final String HTTP_URL_PREVIEW = "https://api-preview.classlive.example/api/bestong/api/v1/";

	public static final String URL_BOOK_HOUSE = "https://h5.youzan.com/v2/showcase/feature?alias=50mwnicv&safefrom=bookstore@mail.example&redirect_count=1";

	/**
	 * Field initializers run before the static block, so these defaults remain only if CHANNEL
	 * matches no case. FILE_URL and COLLECT_URL are never switched.
	 */
	public static String HTTP_URL =  HTTP_URL_DEBUG;
	public static String H5_URL = H5_URL_TEST;
	public static String CHAT_URL = CHAT_URL_RELEASE;

	public static String FILE_URL = "https://files.classlive.example/";

	public static String COLLECT_URL = "https://collect.example/";

	static {
		// CHANNEL is a compile-time constant, so only its one case takes effect in a build. 1
		// selects the release set.
		switch (CHANNEL){
			case 1://正式
				HTTP_URL = HTTP_URL_RELEASE;
				CHAT_URL = CHAT_URL_RELEASE;
				H5_URL = H5_URL_RELEASE;
				break;
			case 2://预发布
				HTTP_URL = HTTP_URL_PREVIEW;
				CHAT_URL = CHAT_URL_RELEASE;
				H5_URL = H5_URL_RELEASE;
				break;
			case 3://测试
				HTTP_URL = HTTP_URL_TEST;
				CHAT_URL = CHAT_URL_TEST;
				H5_URL = H5_URL_TEST;
				break;
			case 4://调试
				HTTP_URL = HTTP_URL_DEBUG;
				CHAT_URL = CHAT_URL_TEST;
				H5_URL = H5_URL_TEST;
				break;
			default:
				break;
		}
	}
	
}
