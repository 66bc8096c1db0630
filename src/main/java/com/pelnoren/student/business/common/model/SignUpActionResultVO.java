/*
 * Holds the three text cells of one result row, numbered by a static counter that newInstance
 * increments and reset sets back to 1. The index is fixed once built and has no getter.
 */
package com.pelnoren.student.business.common.model;

public class SignUpActionResultVO
{
	private final int index;

	public String actionResult1;
	public String actionResult2;
	public String actionResult3;

	private SignUpActionResultVO(int index, String actionResult1, String actionResult2, String actionResult3)
	{
		this.index = index;
		this.actionResult1 = actionResult1;
		this.actionResult2 = actionResult2;
		this.actionResult3 = actionResult3;
	}

	private static int saveIndex = 1;

	public static void reset()
	{
		saveIndex = 1;
	}

	public static SignUpActionResultVO newInstance(String actionResult1, String actionResult2, String actionResult3)
	{
		return new SignUpActionResultVO(saveIndex++, actionResult1, actionResult2, actionResult3);
	}
}
