/*
 * Converts date strings between fixed text patterns with SimpleDateFormat. The fixed conversions
 * use the shared static formatters, and formatString builds fresh ones. The get methods return
 * their input unchanged when it is empty or does not parse, printing the stack trace on a parse
 * failure. Both formatString overloads return "" in those cases.
 */
package com.milavo.nstlines.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	 public static final String YYYY_MM_DD = "yyyy-MM-dd";
	 public static final String MM_DD = "MM-dd";
	 
	 /**
	  * Shared instances used by the static helpers; formatString also reuses this pattern.
	  */
	 public static final SimpleDateFormat yMdHmsFormat = new SimpleDateFormat(
	            "yyyy-MM-dd HH:mm:ss");
	 public static final SimpleDateFormat syMdFormat = new SimpleDateFormat(
	            YYYY_MM_DD);
	 /**
	  * sMdFormat and sMdFormat2 use the same "MM-dd" pattern, so getMonthDate and getMonthDate2
	  * give identical output.
	  */
	 public static final SimpleDateFormat sMdFormat = new SimpleDateFormat(
	            "MM-dd");
	 public static final SimpleDateFormat sMdFormat2 = new SimpleDateFormat(
	            MM_DD);
	 
	    /**
	     * 获取yyyy-MM-dd HH:mm:ss的时间格式
	     *
	     * @param dateFormat 需要转换的时间格式
	     */
	    public static String getyMdHmsDate(String dateFormat) {
	        try {
	            if (!TextUtils.isEmpty(dateFormat)) {
	                // Parsing and then formatting with one pattern normalizes the text: lenient
	                // parsing reads "2020-1-5 8:3:0" and it is written back as "2020-01-05
	                // 08:03:00".
	                Date date = yMdHmsFormat.parse(dateFormat);
	                dateFormat = yMdHmsFormat.format(date);
	            }
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        return dateFormat;
	    }
	    
	    /**
	     * 将yyyy-MM-dd转换成MM-dd
	     */
	    public static String getMonthDate(String dateFormat) {
	        try {
	            if (!TextUtils.isEmpty(dateFormat)) {
	                // parse ignores text after the date, so "2021-03-07 10:00:00" is accepted too
	                // and gives "03-07".
	                Date date = syMdFormat.parse(dateFormat);
	                dateFormat = sMdFormat.format(date);
	            }
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        return dateFormat;
	    }
	    
	    
	    /**
	     * 将Date转换成yyyy-MM-dd 格式
	     */
	    public static String getYearMonthDate(Date dateFormat) {
	    	 return syMdFormat.format(dateFormat);
	    }

	    
	    /**
	     * 将yyyy-MM-dd转换成MM-dd
	     */
	    public static String getMonthDate2(String dateFormat) {
	        try {
	            if (!TextUtils.isEmpty(dateFormat)) {
	                Date date = syMdFormat.parse(dateFormat);
	                dateFormat = sMdFormat2.format(date);
	            }
	        } catch (ParseException e) {
	            e.printStackTrace();
	        }
	        return dateFormat;
	    }
	    
	    /**
	     * 将yyyy-MM-dd HH:mm:ss格式的时间转换成指定格式
	     */
	    public static String formatString(String str,String parttern){
	    	String str1 = "";
	    	if(TextUtils.isEmpty(str)){
	    		return "";
	    	}
	    	// Text that does not parse gives "", like empty input. A new parser is built per call,
	    	// not the shared one.
	    	SimpleDateFormat  format = new SimpleDateFormat(parttern);
	    	
	    	SimpleDateFormat  formatOrigin = new SimpleDateFormat(yMdHmsFormat.toPattern());
	    	Date date = null;
	    	try {
	    		date = formatOrigin.parse(str);
	    		str1 = format.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	    	return str1;
	    }
	    
	    /**
	     * 将指定原格式的时间转换成指定格式
	     */
	    public static String formatString(String str,String parttern,String parttern1){
	    	String str1 = "";
	    	if(TextUtils.isEmpty(str)){
	    		return "";
	    	}
	    	// Mind the order: parttern is the output pattern and parttern1 the input pattern. An
	    	// invalid pattern makes the SimpleDateFormat constructor throw
	    	// IllegalArgumentException, which is not caught here.
	    	SimpleDateFormat  format = new SimpleDateFormat(parttern);
	    	
	    	SimpleDateFormat  formatOrigin = new SimpleDateFormat(parttern1);
	    	Date date = null;
	    	try {
	    		date = formatOrigin.parse(str);
	    		str1 = format.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
			}
	    	return str1;
	    }
}
