/*
 * Counts retries and lengthens the timeout with each one. getCurrentTimeout is read before every
 * attempt and retry after each failure.
 */
package com.galvovo.http.client.core;

/**
 * Up to maxRetries retries after the first attempt; each retry's timeout grows by
 * backoffMultiplier times the last one.
 */
public class DefaultRetryPolicy implements RetryPolicy {

	private int timeoutMs;
	private int retries;
	private final int maxRetries;
	private final float backoffMultiplier;

	public DefaultRetryPolicy(int timeoutMs, int maxRetries, float backoffMultiplier) {
		this.timeoutMs = timeoutMs;
		this.maxRetries = maxRetries;
		this.backoffMultiplier = backoffMultiplier;
	}

	@Override
	public int getCurrentTimeout() {
		return timeoutMs;
	}

	@Override
	public boolean retry() {
		if (retries >= maxRetries) {
			return false;
		}
		retries++;
		// With 2500 ms and multiplier 1, the timeouts run 2500, 5000, 10000; the cast drops any
		// fraction of a millisecond.
		timeoutMs += (int) (timeoutMs * backoffMultiplier);
		return true;
	}
}
