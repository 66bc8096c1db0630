package com.lib.base.core;

import java.util.Collection;

/**
 * Mirrors java.util.Queue: add, remove and element throw, while offer, poll and peek report
 * through return values.
 */
public interface Queue<E> extends Collection<E> {

	/**
	 * add 增加一个元索 如果队列已满，则抛出一个IllegalStateException异常
	 */
	@Override
	public boolean add(E e);

	/**
	 * remove 移除并返回队列头部的元素 如果队列为空，则抛出一个NoSuchElementException异常
	 */

	public E remove();

	/**
	 * element 返回队列头部的元素 如果队列为空，则抛出一个NoSuchElementException异常
	 */

	public E element();

	/**
	 * offer 添加一个元素并返回true 如果队列已满，则返回false
	 */

	public boolean offer(E e);

	/**
	 * poll 移除并返问队列头部的元素 如果队列为空，则返回null
	 */

	public E poll();

	/**
	 * peek 返回队列头部的元素 如果队列为空，则返回null
	 */

	public E peek();
}
