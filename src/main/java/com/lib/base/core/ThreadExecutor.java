/*
 * Routes tasks to one of two static executors: a fixed pool of low-priority threads for ordinary
 * runnables and AsyncTasks, and a single thread for work needing immediate handling.
 */
package com.lib.base.core;

import android.os.AsyncTask;
import android.os.Build;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * <strong> 采用线程池进行线程管理 </strong>
 */
public final class ThreadExecutor {
	private static final String TAG = ThreadExecutor.class.getSimpleName();
	/**
	 * Pool size is twice the processor count plus one; for example, 4 cores give 9 threads.
	 */
	private static final int BASIC_THREAD_COUNT = Runtime.getRuntime()
			.availableProcessors() * 2 + 1;
	/**
	 * 用于添加一般任务
	 */
	private static final Executor BASIC_EXECUTOR = Executors
			.newFixedThreadPool(BASIC_THREAD_COUNT,
					new LowPriorityThreadFactory());
	/**
	 * 用于处理需要立即处理的任务
	 */
	private static final Executor HIGHT_EXECUTOR = Executors
			.newSingleThreadExecutor();

	private ThreadExecutor() {

	}

	public static void execute(Runnable command) {
		execute(BASIC_EXECUTOR, command);
	}

	/**
	 * This executor has one thread, so each task here waits behind earlier run() tasks.
	 */
	public static void run(Runnable command) {
		HIGHT_EXECUTOR.execute(command);

	}

	public static Executor getExecutor() {
		return BASIC_EXECUTOR;
	}

	public static void execute(Executor executor, Runnable command) {
		executor.execute(command);
	}
	
	public static void execute(AsyncTask asyncTask){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			asyncTask.executeOnExecutor(BASIC_EXECUTOR);
		} else {
			asyncTask.execute();
		}
	}

	private static class LowPriorityThreadFactory implements ThreadFactory {

		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r);
			// 略低于普通优先级
			t.setPriority(4);
			return t;
		}
	}

}
