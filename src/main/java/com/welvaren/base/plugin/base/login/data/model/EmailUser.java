package com.welvaren.base.plugin.base.login.data.model;

/**
 * A saved account: its name and, when kept, its password.
 */
public class EmailUser {

	public String userName;
	public String password;

	public EmailUser(String userName, String password) {
		this.userName = userName;
		this.password = password;
	}
}
