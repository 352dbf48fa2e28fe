/*
 * Holds one schedule entry, either a time and event or an event with short and long descriptions.
 * Fields a constructor skips stay null.
 */
package com.fenlemex.BodyTransformation.Models;

public class ScheduleItem
{
	public String Time;
	public String Event;
	public String ShortDescription;
	public String LongDescription;

	public ScheduleItem(String time, String event)
	{
		Time = time;
		Event = event;
	}

	public ScheduleItem(String event, String shortDescription, String longDescription)
	{
		Event = event;
		ShortDescription = shortDescription;
		LongDescription = longDescription;
	}
}
