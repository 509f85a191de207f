/*
 * Single-method hook through which an implementer starts its API call.
 */
package com.game.miniram.donpush.base;

/**
 * API 호출하면
 *
 */

public interface CallAPI {
	
	public void callapi();
	
}
