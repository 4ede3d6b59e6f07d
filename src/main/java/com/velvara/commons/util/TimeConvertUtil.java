/*
 * Turns a "year-month-day hour:minute:second" string into seconds since 1970-01-01 00:00:00 at
 * UTC+8. It counts whole days with its own leap-year rule, converts them to seconds, subtracts
 * eight hours and returns the total as a decimal string.
 */
package com.velvara.commons.util;

public class TimeConvertUtil {
	//为了计算将时间转换成时间戳 作出的定义
	//初始年（1970）
	private static final int ORGINAL_YEAR = 1970;
	//每年的天数（平年365）	
	private static final int YEAR_NUMBER = 365;
	//闰年天数（366）
	private static final int LEAP_YEAR_NUMBER = 366;
	//平年各月份天数（闰年2月另加1天）
	private static final int[] months = {31,28,31,30,31,30,31,31,30,31,30,31};
	public static String convertTime(String time){
		//先切分为年月日——时分秒
		String[] tempTime = time.split(" "); 
		// Fields come from splitting on space, - and :, so a missing part throws
		// ArrayIndexOutOfBoundsException and a non-numeric one throws NumberFormatException.
		int year = Integer.valueOf(tempTime[0].split("-")[0]);
		int month = Integer.valueOf(tempTime[0].split("-")[1]);
		int day = Integer.valueOf(tempTime[0].split("-")[2]);
		int hour = Integer.valueOf(tempTime[1].split(":")[0]);
		int minute = Integer.valueOf(tempTime[1].split(":")[1]);
		int second = Integer.valueOf(tempTime[1].split(":")[2]);
		
		//计算距离1970-01-01 00:00:00的秒数（最后减去28800秒，即东八区的8小时）
		//计算1970到输入的年之间闰年的个数
		int leapYearNum = 0;
		for(int i = ORGINAL_YEAR;i<year;i++){
			if(i%4==0&&i%100!=0||i%400==0){
				leapYearNum++;//i为闰年
			}
		}
		//1970——year的天数
		int resultday = (year - ORGINAL_YEAR - leapYearNum)*YEAR_NUMBER + leapYearNum*LEAP_YEAR_NUMBER; 
		
		//为resultday加上当前年份到当前月份的天数
		for(int j = 1;j<month;j++){
			resultday = resultday + months[j-1];
		}
		
		//当前月份大于2月时，再判断当前年份是不是闰年
		if(month >2){
			//当前年份为闰年 加1（2月最后一天算上）
			if((year%4==0&&year%100!=0||year%400==0)){
				resultday = resultday + 1;
			}
		}
		
		//为resultday加上当前月份的天数
		resultday = resultday + day -1;
		//转换为秒数
		long res = (resultday*24+hour)*3600L+minute*60+second - 28800L;
		// Example: "1970-01-02 08:00:00" gives 1 day, so (24+8)*3600 = 115200, minus 28800 gives
		// 86400.
		return String.valueOf(res);
	}
}
