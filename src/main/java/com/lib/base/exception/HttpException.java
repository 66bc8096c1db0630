/*
 * Subclass of AfinalException that adds only a fixed serialization version.
 */
package com.lib.base.exception;

/**
 * <strong> http请求异常 </strong>
 */
public class HttpException extends AfinalException {

	private static final long serialVersionUID = 1L;
}
