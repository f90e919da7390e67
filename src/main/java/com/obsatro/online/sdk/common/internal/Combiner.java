package com.obsatro.online.sdk.common.internal;

/**
 * Has a single method, so a lambda can implement it.
 */
public interface Combiner {

	/**
	 Combines two strings into one result.
	 @param prefix the first value
	 @param suffix the second value
	 @return combined result
	 */
	String combine(String prefix, String suffix) ;
}
