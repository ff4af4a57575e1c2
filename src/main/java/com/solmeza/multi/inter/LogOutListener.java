/*
 * Listener told of a logout, with the reason passed as a string.
 */
package com.solmeza.multi.inter;

public interface LogOutListener {
	void logOut(String reason);
}
