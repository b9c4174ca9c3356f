/*
 * A checked exception carrying the server's reply message to onError.
 */
package com.milavo.nstlines.http.callback;

public class ServerError extends Exception {

	public ServerError(String detailMessage) {
		super(detailMessage);
	}

}
