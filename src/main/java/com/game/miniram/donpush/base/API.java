/*
 * Holds the status, error code and message parsed from a server reply.
 */
package com.game.miniram.donpush.base;

public class API {
	public String error_msg = "";
	public int errorCode = 0;
	public boolean status = false;

	public API(){
		error_msg = "";
		errorCode = 0;
		status = false;
	}
}
