/*
 * Carries one stored user row as plain strings: email, the two session values, imei and rw. Fields
 * start empty; DB_Donpush_SDK writes only non-empty ones, and reading a row can set null where a
 * column holds null.
 */
package com.game.miniram.donpush.bean;

public class UserInfo {
	private String email = "";
	private String ses = "";
	private String emailSes = "";
	private String imei = "";
	private String rw = "";

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getSes() {
		return ses;
	}

	public void setSes(String ses) {
		this.ses = ses;
	}

	public String getEmail_ses() {
		return emailSes;
	}

	public void setEmail_ses(String email_ses) {
		this.emailSes = email_ses;
	}

	public String getRw() {
		return rw;
	}

	public void setRw(String rw) {
		this.rw = rw;
	}

}
