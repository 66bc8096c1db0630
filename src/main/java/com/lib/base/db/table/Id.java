/*
 * Subclass of Property that adds no fields or methods of its own.
 */
package com.lib.base.db.table;

public class Id extends Property {
}
