/*
 * Formats a count for display: below 10000 it is shown as is, 10000 to 99999 is shown in
 * ten-thousands rounded half-up to one decimal with the 万 suffix, and 100000 or more becomes the
 * fixed cap 10万+.
 */
package com.drariza.teachersclass.utils;

import java.math.BigDecimal;

public class NumCalculationUtils {

    //计算评论/评论回复/留言的数量
    public static String calculationDiacuss(int num){
        String numStr;
        if(num>=10000&&num<100000){
            // Example: 12345 becomes 1.2345 and then 1.2万, while 99999 rounds up to 10.0万.
            float n=(float)num/10000;
            BigDecimal b= new BigDecimal(n);
            float c= b.setScale(1,BigDecimal.ROUND_HALF_UP).floatValue();
            numStr=String.valueOf(c)+"万";
        }else if(num<10000){
            numStr=String.valueOf(num);
        }else {
            numStr="10万+";
        }
        return numStr;
    }
}
