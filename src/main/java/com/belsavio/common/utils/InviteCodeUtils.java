/*
 * Maps a user id to a code by a linear step in long arithmetic; for example, id 1 gives 112648,
 * written as 2EX4 in base 36.
 */
package com.belsavio.common.utils;

import java.util.Locale;

/**
 * Invite code of a user: a short uppercase base-36 code derived from the user id.
 */
public class InviteCodeUtils {
	public static String fromUserId(int userId) {
		return Long.toString(userId * 7919L + 104729L, 36).toUpperCase(Locale.US);
	}
}
