package com.galvovo.http.client.core;

/**
 * Timeout and retries of one request.
 */
public interface RetryPolicy {

	/** The timeout of the next attempt, in milliseconds. */
	int getCurrentTimeout();

	/** Counts a failed attempt; false when no retry is left. */
	boolean retry();
}
