package com.lib.base.exception;

/**
 * Base of the library's own exceptions; unchecked.
 */
public class AfinalException extends RuntimeException {

	private static final long serialVersionUID = 1L;
}
