package com.lib.base.bitmap.core;

/**
 * How a loaded bitmap is to be shown, handed to a Displayer. No displayer reads a setting of it
 * yet, so it holds none.
 */
public class BitmapDisplayConfig {
}
