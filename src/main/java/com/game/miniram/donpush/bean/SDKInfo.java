/*
 * Carries the SDK info row's version, log and base API strings; fields start empty, but a setter,
 * including one fed from a database read, can store null.
 */
package com.game.miniram.donpush.bean;

public class SDKInfo {
	private String sdkVersion = "";
	private String log = "";
	private String base_api = "";

	public String getSdk_version() {
		return sdkVersion;
	}

	public void setSdk_version(String sdk_version) {
		this.sdkVersion = sdk_version;
	}

	public String getLog() {
		return log;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public String getBase_api() {
		return base_api;
	}

	public void setBase_api(String base_api) {
		this.base_api = base_api;
	}

}
