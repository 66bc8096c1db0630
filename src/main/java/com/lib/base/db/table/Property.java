package com.lib.base.db.table;

/**
 * A column of a mapped table. Its kinds are told apart by subclass (Id is the key column); no
 * caller needs more of it.
 */
public class Property {
}
