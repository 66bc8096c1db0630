/*
 * Holds one app process's name, ids, memory, cpu, thread count, label and icon as public fields,
 * and orders processes by name, then by memory from largest down.
 */
package com.lib.ab.model;

import android.graphics.drawable.Drawable;

public class AbAppProcessInfo implements Comparable<AbAppProcessInfo> {
	/** 服务名称. */
	public String processName;

	/** 是否运行. */
	public String status;
	/** pid. */
	public int pid;
	/** uid. */
	public int uid;
	public long memory;
	public String cpu;
	public String appName;
	public String threadsCount;
	public Drawable icon;

	/**
	 * 构造.
	 */
	public AbAppProcessInfo() {
		super();
	}

	/**
	 * 构造.
	 * 
	 * @param processName
	 *            the process name
	 * @param pid
	 *            the pid
	 * @param uid
	 *            the uid
	 */
	public AbAppProcessInfo(String processName, int pid, int uid) {
		super();
		this.processName = processName;
		this.pid = pid;
		this.uid = uid;
	}

	@Override
	public int compareTo(AbAppProcessInfo another) {
		// When names tie, memory decides, so 300 sorts before 120; a null processName on either
		// side throws NullPointerException.
		if (processName.compareTo(another.processName) == 0) {
			if (memory < another.memory) {
				return 1;
			} else if (memory == another.memory) {
				return 0;
			} else {
				return -1;
			}
		}
		return processName.compareTo(another.processName);
	}
}
