/*
 * Download events whose ordinal is sent as the Message code, so their order matters.
 */
package com.peltafen.module.advert.sync;

public enum DownloadState {
	NONE,
	ERROR,
	PENDING,
	STARED,
	CONNECTED,
	PROGRESS,
	COMPLETED
}
