package com.lib.ab.model;

/**
 * Unlike AbAppProcessInfo, uid is a String here and no ordering is defined.
 */
public class AbProcessInfo {

	public String uid;

	public String processName;

	public long memory;

	public String status;

	public int pid;

	public String cpu;

	public String threadsCount;

	/**
	 * 构造.
	 */
	public AbProcessInfo() {
		super();
	}

	/**
	 * 构造.
	 *
	 * @param processName            the process name
	 * @param pid            the pid
	 */
	public AbProcessInfo(String processName, int pid) {
		super();
		this.processName = processName;
		this.pid = pid;
	}

}
