/*
 * Schedules local notifications through AlarmReceiver. The map-based entry points unpack id,
 * title, content and date and pass them to the typed overloads, which rewrite the date text,
 * compute the delay from now in whole seconds and start an alarm, skipping times already past.
 * Init must run first, since the stored activity is passed to every alarm and used for logging.
 */
package com.brimemex.smdl;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;

public class XgPushSDK {

	static XgPushSDK GetInstance()
	{
		if(instance == null)
		{
			instance = new XgPushSDK();
		}
		return instance;
	}

	void Init(MainActivity activity)
	{
		activity.LogPhone("XgPushSDK Init");
		m_Activity = activity;
	}

	public void PushLocalNotification(Map<String, Object> localTable) {
		// Map values must be boxed Integers; the cast to int throws ClassCastException for another
		// type such as Long.
		long id = (int) localTable.get("id");
		String title = (String) localTable.get("title");
		String content = (String) localTable.get("content");
		String date = (String) localTable.get("date");
		PushLocalNotification(id,title,content,date);
	}

	public void PushLocalNotificationLoop(Map<String, Object> localTable) {
		long id = (int) localTable.get("id");
		String title = (String) localTable.get("title");
		String content = (String) localTable.get("content");
		String date = (String) localTable.get("date");
		int day = (int) localTable.get("dayloop");
		PushLocalNotificationLoop(id,title,content,date,day);
	}

	/**
	 * Clears existing alarms, then schedules nine one-shot notifications with ids 1 to 9, one
	 * minute apart; times already past are skipped.
	 */
	public void Test(){
		ClearLocalNotification();
		PushLocalNotification(1,"title1","content1","2018:01:10:21:00:00");
		PushLocalNotification(2,"title2","content1","2018:01:10:21:01:00");
		PushLocalNotification(3,"title3","content1","2018:01:10:21:02:00");
		PushLocalNotification(4,"title4","content1","2018:01:10:21:03:00");
		PushLocalNotification(5,"title5","content1","2018:01:10:21:04:00");
		PushLocalNotification(6,"title6","content1","2018:01:10:21:05:00");
		PushLocalNotification(7,"title7","content1","2018:01:10:21:06:00");
		PushLocalNotification(8,"title8","content1","2018:01:10:21:07:00");
		PushLocalNotification(9,"title9","content1","2018:01:10:21:08:00");
	}

	public void PushLocalNotification(long id,String title,String content,String date){
		// The date needs six colon-separated fields, year:month:day:hour:minute:second; any other
		// count schedules and logs nothing. The fields are rejoined into the yyyy-MM-dd HH:mm:ss
		// form that mDateFormat parses.
		String[] temp = date.split(":");
		if (temp.length == 6){
			try {
				date = temp[0] + "-" + temp[1] + "-" + temp[2] + " " + temp[3] + ":" + temp[4] + ":" + temp[5];
				Date testDate = mDateFormat.parse(date);
				long timeStamp = testDate.getTime();
				long nowTimeStamp = System.currentTimeMillis();
				if (timeStamp < nowTimeStamp)
					return;
				// The delay is truncated to whole seconds: a time 90,500 ms ahead gives 90.
				AlarmReceiver.startAlarm(m_Activity, title, content, (int) ((timeStamp-nowTimeStamp)/1000), (int)id);
			} catch (Exception e) {
				this.m_Activity.LogPhone(e.toString());
			}
		}
	}

	public void PushLocalNotificationLoop(long id,String title,String content,String date,int day){
		String[] temp = date.split(":");
		if (temp.length == 6){
			try {
				date = temp[0] + "-" + temp[1] + "-" + temp[2] + " " + temp[3] + ":" + temp[4] + ":" + temp[5];
				Date testDate = mDateFormat.parse(date);
				Calendar c = Calendar.getInstance();
				// Schedules one alarm per day for day days, each at the same clock time shifted by
				// loop days; a day value of 0 or less schedules nothing.
				for (int loop=0;loop<day;loop++){
					c.clear();
					c.setTime(testDate);
					c.add(Calendar.DAY_OF_MONTH, loop);
					Date loopDate = c.getTime();
					// Each pass derives a new id: starting from 1, the first pass gives 102 and
					// the second 10303. The id advances even on days skipped as past, so each id
					// depends only on its position.
					id += id*100 + 1;
					long timeStamp = loopDate.getTime();
					long nowTimeStamp = System.currentTimeMillis();
					// skip days that are already past
					if (timeStamp < nowTimeStamp)
					continue;
					AlarmReceiver.startAlarm(m_Activity, title, content, (int) ((timeStamp-nowTimeStamp)/1000), (int)id);
				}
			} catch (Exception e) {
				this.m_Activity.LogPhone(e.toString());
			}
		}
	}

	public void ClearLocalNotification(){
		AlarmReceiver.clearNotification(m_Activity);
	}

	private static XgPushSDK instance;
	private MainActivity m_Activity = null;
	/**
	 * Pattern used by both typed overloads once the colon form is rewritten; it parses in the
	 * default time zone and locale.
	 */
	SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
}
