/*
 * Bundles four CPU usage figures (User, System, IOW and IRQ) as public strings, set together by
 * the four-argument constructor.
 */
package com.lib.ab.model;

public class AbCPUInfo {

	public String User;

	public String System;


	public String IOW;
	public String IRQ;

	

	/**
	 * 构造.
	 */
	public AbCPUInfo() {
		super();
	}
	/**
	 * 构造.
	 */
	public AbCPUInfo(String User,String System,String IOW,String IRQ) {
		super();
		this.User=User;
		this.System=System;
		this.IOW=IOW;
		this.IRQ=IRQ;
	}

	
	
}
