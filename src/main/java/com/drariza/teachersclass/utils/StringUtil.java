/*
 * Static helpers for text shown in the app: null and empty checks, phone and version checks, price
 * and count formatting into plain or styled text, date and gender conversion, MD5 hex digests, and
 * turning chat text or HTML fragments into links, pages or plain text. Most are pure functions of
 * their arguments. isBindPhone reads the stored phone and may open the bind-phone screen. The
 * price and link helpers need resources or a Context to build spans. Several methods dereference
 * their argument without a null check, so callers pass non-null strings.
 */
package com.drariza.teachersclass.utils;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;

import com.alibaba.android.arouter.launcher.ARouter;
import com.drariza.teachersclass.MyApplication;
import com.drariza.teachersclass.R;
import com.drariza.teachersclass.base.Constant;

import java.io.Closeable;
import java.io.IOException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {
	
	/**
	 * 持有空字符串，若为null，返回空字符串
	 * @param str 输入字符串
	 * @return 可持有的字符串
	 */
	public static String checkNullStr(String str){
		String s = str;
		if(str == null){
			s = "";
		}
		return s;
	}
	
	/**
	 * 判断是否是手机号
	 * @param phone 手机号字符串
	 * @return 是则true,不是则false
	 */
	public static boolean isPhoneNumber(String phone){
		// Matches exactly 11 digits: a 1, then one digit from 3 to 9, then nine more. 13912345678
		// passes and 12912345678 fails. A null phone throws in matcher.
		Pattern p = Pattern.compile("^(1(3|4|5|6|7|8|9)\\d{9})$");
        Matcher m = p.matcher(phone);
        return m.matches();
	}

	/**
	 * 判断是否绑定手机号
	 * @return false:未绑定   ture:绑定
	 */
	public static boolean isBindPhone(){
		// A missing or empty stored phone counts as unbound. In that case the bind-phone screen is
		// opened before false is returned, so this check has a side effect.
		String userphone = SharedPreferenceUtils.getInstance().getString(Constant.SHARED_KEY_USER_PHONE, "");
		boolean isEmpty = TextUtils.isEmpty(userphone);
		if(isEmpty){
			ARouter.getInstance().build("/mine/BindPhoneActivity").navigation();
		}
		return !TextUtils.isEmpty(userphone);
	}

	/**
	 * 获取格式化后的价格字符串(保留两位)（没有¥符号）
	 * @param context
	 * @param text
	 * @return
	 */
	public static SpannableStringBuilder getPriceText(Context context, String text) {
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
		// The mantissa style covers everything from the first '.' to the end: "12.50" styles
		// ".50". The text must contain a '.', because indexOf would return -1 and setSpan rejects
		// a negative start.
		spannableStringBuilder.setSpan(new TextAppearanceSpan(context, R.style.price_mantissa), text.indexOf("."), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableStringBuilder;
	}

	/**
	 * 数值型--带符号角标
	 * @param context
	 * @param text1
	 * @return
	 */
	@SuppressWarnings("unused")
	public static SpannableStringBuilder getMantissaText(Context context, String text1,String text) {
		String text2 = text1 + text;
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text2);
		// Styling starts right after text1, so for "99" + "%" only "%" gets text_mantissa.
		spannableStringBuilder.setSpan(new TextAppearanceSpan(context, R.style.text_mantissa), text1.length(), text2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableStringBuilder;
	}

	/**
	 * 获取格式话后的余额字符串(保留两位)（带¥符号）
	 * @param price
	 * @return
	 */
	public static SpannableStringBuilder getPriceText(float price, int textSize) {
		String head;
		// The sign moves into the prefix so the number is formatted unsigned: -3.5 becomes
		// "-￥3.50".
		if (price<0){
			head="-￥";
			price = Math.abs(price);
		}else if (price == 0){
			// A zero price may be -0.0f, which equals 0. abs turns it into 0.0f so "%.2f" prints
			// "0.00" rather than "-0.00".
			head="￥";
			price = Math.abs(price);
		}else {
			head="￥";
		}
		int txsize = MyApplication.getAppContext().getResources().getDimensionPixelSize(textSize);
		// Locale.CHINESE keeps '.' as the decimal separator, which indexOf(".") below relies on.
		// textSize is a dimension resource id, resolved to pixels above. The span then resizes the
		// point and the decimals, as in ".50" of "￥12.50".
		String format = head.concat(String.format(Locale.CHINESE, "%.2f", price));
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(format);
		spannableStringBuilder.setSpan(new AbsoluteSizeSpan(txsize),format.indexOf("."), format.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableStringBuilder;
	}

	/**
	 * 默认 12SP
	 * @param price
	 * @return
	 */
	public static SpannableStringBuilder getPriceText(float price) {
		return getPriceText(price, R.dimen.dimen_12sp);
	}

	/**
	 * 计算整数位数
	 * @param number
	 * @return
	 */
	public static int getNumberDigits(int number) {
		if (number <= 0) {
			return 0;
		}
		// log10 gives the digit count minus one, plus a fraction: 999 gives 2.9996 + 1 = 3, and
		// 1000 gives 3 + 1 = 4. Zero and negatives return 0 above.
		return (int) (Math.log10(number) + 1);
	}

	/**
	 * 计算整数位数
	 * @param number
	 * @return
	 */
	public static int getNumberDigits(long number) {
		if (number <= 0) {
			return 0;
		}
		return (int) (Math.log10(number) + 1);
	}

	/**
	 * 获取格式话后的价格(保留两位)
	 * @param price
	 * @return
	 */
	public static String regularizePrice(float price) {
		// Rounds to two decimals with '.' as the separator: 3.456f gives "3.46".
		return String.format(Locale.CHINESE, "%.2f", price);
	}

	/**
	 * 获取规范化后的价格(保留两位)
	 * @param price
	 * @return
	 */
	public static String regularizePrice(double price) {
		return String.format(Locale.CHINESE, "%.2f", price);
	}

	/**
	 * 判断字符串是否为空
	 * @param string
	 * @return
	 */
	public static boolean isNullOrEmpty(@Nullable CharSequence string) {
		return (string == null || string.length() == 0);
	}

	/**
	 * 关闭流
	 *
	 * @param c Closeable
	 */
	public static void close(Closeable c) {
		if (c != null) {
			try {
				// An IOException from close is printed and swallowed, so callers never see it. A
				// null argument does nothing.
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 比较是否相等，防止NullPointerException
	 *
	 * @param a 源字串
	 * @param b 目标
	 * @return 相等
	 */
	public static boolean objectEquals(Object a, Object b) {
		// a == b covers two nulls and the same object. Otherwise a.equals(b) decides, and a null a
		// with a non-null b gives false.
		return (a == b) || (a != null && a.equals(b));
	}

	/**
	 * 约束数[min, max]封闭区间
	 *
	 * @param amount 数值
	 * @param low 最小值
	 * @param high 最大值
	 * @return 输出
	 */
	public static int constrain(int amount, int low, int high) {
		// Expects low <= high. Values below low return low and values above high return high:
		// constrain(15, 0, 10) is 10.
		return amount < low ? low : (amount > high ? high : amount);
	}

	/**
	 * 约束数[min, max]封闭区间
	 *
	 * @param amount 数值
	 * @param low 最小值
	 * @param high 最大值
	 * @return 输出
	 */
	public static float constrain(float amount, float low, float high) {
		// A NaN amount fails both comparisons and comes back as NaN.
		return amount < low ? low : (amount > high ? high : amount);
	}

	/**
	 * 人员信息是否为空
	 * 
	 * @param value
	 *            人员信息字段
	 * @return 为空、"保密"或"未设置"时返回true
	 */
	public static boolean personInfoEmpty(String value) {
		// Treats the placeholders "保密" and "未设置" like null or empty.
		return TextUtils.isEmpty(value) || value.equals("保密")|| value.equals("未设置");
	}


	/**
	 * 转换生日日期
	 * @param datestr
	 * @return
	 */
	public static String getFormatDate(String datestr){
		// Reformats a yyyyMMdd string into the yyyy年MM月dd日 pattern. Any parse failure, including a
		// null input, is printed and yields an empty string.
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
		try{
			Date parse = format.parse(datestr);
			SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
			return format1.format(parse);
		}catch (Exception e){
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 转换性别
	 * @param value
	 * @return
	 */
	public static String getSexStr(String value){
		String sex = "Unknown";
		// Maps both ways, Chinese to English and back, and "Unknown" becomes "保密". Any other value
		// gives "Unknown". A null value throws, because a switch on a String dereferences it.
		switch (value){
			case "男":
				sex="Male";
				break;
			case "女":
				sex="Female";
				break;
			case "Male":
				sex="男";
				break;
			case "Female":
				sex="女";
				break;
			case "Unknown":
				sex="保密";
				break;
			default: break;
		}
		return sex;
	}

	/**
	 *  升级比较版本号
	 *
	 * @return 1:新版本较高 -1:当前版本较高 0:相同
	 */

	public static int compareVersion(String newVersion){
		String oldVserion = "1.0.1";
		if (!newVersion.equals(oldVserion)) {
			String[] version1Array = newVersion.split("\\.");
			String[] version2Array = oldVserion.split("\\.");

			int minLen = Math.min(version1Array.length, version2Array.length);
			int k = 0, diff = 0;
			// Walks the shared positions until one part differs, and diff keeps that difference.
			// "1.0.2" against "1.0.1" stops at the third part with diff 1, so 1 is returned.
			// Non-numeric parts throw NumberFormatException.
			for (k = 0; k < minLen
					&& (diff = Integer.parseInt(version1Array[k])
					- Integer.parseInt(version2Array[k])) == 0; k++) {
			}
			// 由版本号的字符数组来判断第k像之前的字符是否相同
			if (diff == 0) {
				for (int i = k; i < version1Array.length; i++) {
					if (Integer.parseInt(version1Array[i]) > 0) {
						return 1;
					}
				}
				// If the old version is longer, "1.0" reaches k = 2, and the old part "1" is
				// positive, so -1 is returned.
				for (int i = k, n=version2Array.length; i <n; i++) {
					if (Integer.parseInt(version2Array[i]) > 0) {
						return -1;
					}
				}
				return 0;
			} else {
				return diff > 0 ? 1 : -1;
			}
		}
		return 0;
	}


	/**
	 * 获取Md5验证信息
	 *
	 * @param buffer
	 * @return 验证信息
	 */
	public static String getMessageDigest(byte[] buffer) {
		char hexDigits[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9',
				'a', 'b', 'c', 'd', 'e', 'f' };
		String resultString = null;
		try {
			// Hashes the whole buffer and writes each of the 16 digest bytes as two lowercase hex
			// characters, 32 in total. Any exception leaves the result null.
			MessageDigest mdTemp = MessageDigest.getInstance("MD5");
			mdTemp.update(buffer);
			byte[] md = mdTemp.digest();
			int j = md.length;
			char str[] = new char[j * 2];
			int k = 0;
			for (int i = 0; i < j; i++) {
				byte byte0 = md[i];
				// byte0 is sign-extended to int, so & 0xf after >>> 4 keeps just the high nibble.
				// Byte 0xAB (-85) gives 'a' and then 'b'.
				str[k++] = hexDigits[byte0 >>> 4 & 0xf];
				str[k++] = hexDigits[byte0 & 0xf];
			}
			resultString = new String(str);
		} catch (Exception ignored) {
		}
		return resultString;
	}

	/**
	 * 格式化(保留2位)浮点小数并返回String
	 * @param value
	 * @return
	 */
	public static String formatFloatValue(float value) {
        // Keeps up to two decimals and drops trailing zeros: 2.5f gives "2.5" and 3.0f gives "3".
        // The separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#.##");
        return df.format(value);
    }

	public static String CalculationTime(int length){
		String formatLength;
		if(length!=0){
			// Splits seconds into minutes and seconds without padding: 125 gives 2'5" and 60 gives
			// 1'0". Only 0 gets the padded text.
			formatLength=(length/60)+"'"+ (length%60)+"\"";
		} else formatLength="0'00\"";
		return formatLength;
	}

	/**
	 * 将用户聊天内容的网址识别成URL超链接
	 * @param txt
	 * @return Spannable
	 */
	public static Spannable str2Url(final Context context, final String txt) {
		Spannable spanTxt;
		if (txt == null) {
			return new SpannableString("");
		}

		spanTxt = Spannable.Factory.getInstance().newSpannable(txt);
		//先转成小写再查找，不区分大小写
		String temp = txt.toLowerCase();
		//先找出要替换的字段起始位置
		int s = temp.indexOf("http://");
		if (s == -1) {
			s = temp.indexOf("https://");
			if (s == -1){
				// 没有协议头时查找www.
				s = temp.indexOf("www.");
			}
		}

		if (s != -1) {
			//网址到第一个空白字符为止
			int end = txt.length();
			Matcher m = Pattern.compile("\\s").matcher(txt);
			if (m.find(s)) {
				end = m.start();
			}
			//查找.cn或.com后缀
			int eIndex = temp.indexOf(".cn");
			if (eIndex == -1) {
				eIndex = temp.indexOf(".com");
			}
			boolean isHttp = false;
			if (eIndex != -1) {
				isHttp = true;
				spanTxt.setSpan(new UrlSpan(context, txt.substring(s, end)), s, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			if (!isHttp) {
				spanTxt.setSpan(new UrlSpan(context, txt.substring(s, end)), s, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}else {
			//没有协议头和www.时，按.cn或.com后缀识别整段文字
			int start = temp.indexOf(".cn");
			if (start == -1) {
				start = temp.indexOf(".com");
			}
			if (start != -1) {
				spanTxt.setSpan(new UrlSpan(context, txt.substring(0, txt.length())), 0, txt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

			}
		}
		return spanTxt;
	}




	/**
	 * 将正文包装成完整的HTML页面，并限制图片宽度
	 */
	public static String getHtmlData(String bodyHTML) {
		// The viewport fixes the width to the device at 0.8 scale with zooming off. The img rule
		// caps images at the page width and keeps their aspect ratio.
		String head = "<head><meta name=\"viewport\" content=\"width=device-width, " +
				"initial-scale=0.8, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto!important;}</style></head>";
		return "<html>" + head + "<body>" + bodyHTML + "</body></html>";
	}


	//格式化转发，点赞，评论数（超过10000以万为单位表示）
	public static String getFormatCount(int count){
			// Only counts strictly above 10000 switch to units of 10000 with one decimal: 10000
			// stays "10000" and 12345 gives "1.2万".
			if (count>10000){
				return String.format(Locale.CHINA,"%.1f",(float)count/10000)+"万";
			}else {
			return String.valueOf(count);
		}
	}


	/**
	 * html标签的过滤
	 */

	public	static String filterHtmlTag(String htmlStr){
		// Line-break tags become newlines and the other listed tags are removed. trim then drops
		// any newlines this leaves at the ends. Tags not listed are kept, and a null input throws.
		return htmlStr.replace("<em>", "").replace("</em>", "").replace("<br>", "\n")
				.replace("</br>", "").replace("&nbsp;", " ")
				.replace("<div>", "\n").replace("</div>", "")
				.replace("<p>", "").replace("</p>", "")
				.trim();

	}




}
