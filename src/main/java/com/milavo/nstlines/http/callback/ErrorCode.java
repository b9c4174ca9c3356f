/*
 * Holds the integer reply codes that the callbacks compare against, plus client-side codes.
 */
package com.milavo.nstlines.http.callback;

public interface ErrorCode {

	/**失败,成功**/
	public static final int CODE_SUCCESS=10000;
	public static final int CODE_FORBIDDEN=-10000;
	public static final int CODE_21019=21019;

	/**
	 * 0x80000000 is Integer.MIN_VALUE, so the client codes are the most negative ints, far from
	 * server codes such as 10000.
	 */
	public static final int code_client_base        = 0x80000000;

	public static final int CODE_NULL_RESPONSE      = code_client_base + 1;

	public static final int CODE_UNKNOWN            = code_client_base + 3;

	public static final int CODE_NET_UNAVAILABLE    = code_client_base + 2;

}
