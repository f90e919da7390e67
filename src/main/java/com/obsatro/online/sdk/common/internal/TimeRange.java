/*
 * Abstract span of time, given as start, end and duration in milliseconds.
 */
package com.obsatro.online.sdk.common.internal;

public abstract class TimeRange {


	public abstract long getStartMillis(); 
		 

	public abstract long getEndMillis(); 
		 
 
	public abstract long getDurationMillis();
}
