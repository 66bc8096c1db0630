/*
 * Declares an empty public class with no fields or methods.
 */
package me.evvarix.mvplibrary.widget;

public class A {}
