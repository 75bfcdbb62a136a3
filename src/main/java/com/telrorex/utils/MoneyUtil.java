/*
 * Converts money amounts between yuan, jiao and fen through static, stateless methods, and formats
 * a double to a fixed number of decimal places.
 */
package com.telrorex.utils;

/**
 * 金额单位（元、角、分）的换算
 */
public class MoneyUtil {
    /**
     * 分转元
     */
    public static double fen2yuan(int data)
    {
        // Dividing by 100.0 forces floating-point division, so 150 fen gives 1.5 rather than 1.
        return data/100.0;
    }
    //元转分
    public static int yuan2fen(double data)
    {
        // Rounding rather than truncating absorbs binary float error, e.g. 0.29*100 is
        // 28.999999999999996 and rounds to 29.
        return (int)Math.round(data*100);
    }

    public static double jiao2yuan(int data)
    {
        return data/10.0;
    }
    public static double yuan2jiao(double data)
    {
        return data*10;
    }

    public static double fen2jiao(int data)
    {
        return data/10.0;
    }
    public static int jiao2fen(double data)
    {
        return (int)Math.round(data*10);
    }


    /**
     * 格式化double
     * length 保留小数位数
     */
    public static String formatDecimal(double data,int length)
    {
        // With length 2, 3.14159 becomes "3.14"; the last kept digit is rounded.
        return String.format("%."+length+"f", data);
    }



}
