/*
 * Formats Date and millisecond values for display: fixed patterns, a relative age such as a number
 * of minutes or days ago, and two chat timestamp forms built on that relative text. The chat
 * methods call getTimeFormatText first and then pick a clock pattern or a full date pattern by
 * checking which unit word the relative text contains.
 */
package com.dd.manyteacherhall.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 时间处理
 *
 */
public class DataTimeUtils {
    private static final long minute = 60 * 1000;// 1分钟
    private static final long hour = 60 * minute;// 1小时
    private static final long day = 24 * hour;// 1天
    /**
     * A month counts as 31 days and a year as 12 such months, 372 days, so the ages are
     * approximate.
     */
    private static final long month = 31 * day;// 月
    private static final long year = 12 * month;// 年
    /**
     * yyyy/MM/dd HH:mm:ss
     */
    public static String getTimeYMDHMS(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return sdf.format(date);
    }
    public static String getTimeYM(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM");
        return sdf.format(date);
    }

    public static String getTimeYMD(Date date){
        LogUtil.iYx("DataTimeUtils时间戳是: "+date.getTime());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(date);
    }
    public static String getTimeYMDDot(Date date){
        LogUtil.iYx("DataTimeUtils时间戳是: "+date.getTime());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy.MM.dd");
        return sdf.format(date);
    }
    public static String getTimeYMDHM(Date date){
        LogUtil.iYx("DataTimeUtils时间戳是: "+date.getTime());
        SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(date);
    }

    /**
     * Only ages under an hour (text containing 分钟) are replaced by HH:mm; 刚刚 and older ages keep
     * the relative text.
     */
    public static String endChatTime(long time){
        String str = getTimeFormatText(new Date(time));
        if (str.contains("分钟")){
            SimpleDateFormat sdf=new SimpleDateFormat("HH:mm");
            if (0<time){
                str=sdf.format(new Date(time) );
            }
        }
        return str;
    }

    public static String sendPrivateChatTime(long time){
        String str = getTimeFormatText(new Date(time));
        if (str.contains("刚刚")){//一分钟之内直接返回
            return str;
        }
        //较近的时间只显示时分，其余显示日期时分
        SimpleDateFormat sdf=null;
        // Ages in minutes, or ages whose text starts with 1小时, show HH:mm. Example: 90 minutes
        // gives 1小时前 and so a clock time, while 11小时前 does not start with 1小时 and gets the full
        // date.
        if (str.contains("分钟")||str.startsWith("1小时")){
            sdf=new SimpleDateFormat("HH:mm");
        }else
            sdf=new SimpleDateFormat("yyyy/MM/dd HH:mm");
        // Non-positive times keep the relative text.
        if (0<time){
            str=sdf.format(new Date(time) );
        }
        return str;
    }
    /**
     * 获取发表/回复时间显示格式
     *
     * @param d 发表/回复时间
     * @return 时间显示
     */
    public static String getTimeFormatText(Date d) {

        // Null returns null. Each branch divides with truncation and tests strictly greater than:
        // 90 minutes gives 1小时前, exactly 60 minutes gives 60分钟前, and a future date gives a
        // negative difference and falls through to 刚刚.
        if (d == null)
            return null;

        /* 获取当前时间 */
        long currentTime = new Date().getTime();
        /* 将被转换的时间 */
        long paramTime = d.getTime();
        /* 判断被转换时间是否达到对应的时间格式 */
        if (currentTime - paramTime > year)
            return (currentTime - paramTime) / year + "年前";
        else if (currentTime - paramTime > month)
            return (currentTime - paramTime) / month + "个月前";
        else if (currentTime - paramTime > day)
            return (currentTime - paramTime) / day + "天前";
        else if (currentTime - paramTime > hour)
            return (currentTime - paramTime) / hour + "小时前";
        else if (currentTime - paramTime > minute)
            return (currentTime - paramTime) / minute + "分钟前";
        else
            return "刚刚";
    }
}
