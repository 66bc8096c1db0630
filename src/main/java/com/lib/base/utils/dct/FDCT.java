/*
 * Computes the two-dimensional forward DCT of an 8×8 block as a separable transform: an 8-point 1D
 * DCT over each row, then the same over each column of the row results, both done in place on a
 * copy.
 */
package com.lib.base.utils.dct;

public class FDCT implements DCT{
	
	/**
	 * Needs at least 8 rows of at least 8 values; only the top-left 8×8 is read and the input
	 * array is left unchanged.
	 */
	public static double[][] fDctTransform(double[][] ablk) {
		double[][] blk = new double[8][8];
		/** copy input block */
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 8; j++)
				blk[i][j] = ablk[i][j];

		/** 1D DCT of rows */
		int i = 0;
		while (i <= 7) {
			double s07, s16, s25, s34, s0734, s1625;
			double d07, d16, d25, d34, d0734, d1625;

			s07 = blk[i][0] + blk[i][7];
			s16 = blk[i][1] + blk[i][6];
			s25 = blk[i][2] + blk[i][5];
			s34 = blk[i][3] + blk[i][4];
			// Even outputs come from sums of mirrored pairs and odd outputs from their
			// differences; the 0.5 and C4 factors make the transform orthonormal.
			s0734 = s07 + s34;
			s1625 = s16 + s25;

			d07 = blk[i][0] - blk[i][7];
			d16 = blk[i][1] - blk[i][6];
			d25 = blk[i][2] - blk[i][5];
			d34 = blk[i][3] - blk[i][4];
			d0734 = s07 - s34;
			d1625 = s16 - s25;

			blk[i][0] = 0.5d * (C4 * (s0734 + s1625));
			blk[i][1] = 0.5d * (C1 * d07 + C3 * d16 + C5 * d25 + C7 * d34);
			blk[i][2] = 0.5d * (C2 * d0734 + C6 * d1625);
			blk[i][3] = 0.5d * (C3 * d07 - C7 * d16 - C1 * d25 - C5 * d34);
			blk[i][4] = 0.5d * (C4 * (s0734 - s1625));
			blk[i][5] = 0.5d * (C5 * d07 - C1 * d16 + C7 * d25 + C3 * d34);
			blk[i][6] = 0.5d * (C6 * d0734 - C2 * d1625);
			blk[i][7] = 0.5d * (C7 * d07 - C5 * d16 + C3 * d25 - C1 * d34);

			i++;
		}

		/** 1D DCT of columns */
		i = 0;
		while (i <= 7) {
			double s07, s16, s25, s34, s0734, s1625;
			double d07, d16, d25, d34, d0734, d1625;

			s07 = blk[0][i] + blk[7][i];
			s16 = blk[1][i] + blk[6][i];
			s25 = blk[2][i] + blk[5][i];
			s34 = blk[3][i] + blk[4][i];
			s0734 = s07 + s34;
			s1625 = s16 + s25;

			d07 = blk[0][i] - blk[7][i];
			d16 = blk[1][i] - blk[6][i];
			d25 = blk[2][i] - blk[5][i];
			d34 = blk[3][i] - blk[4][i];
			d0734 = s07 - s34;
			d1625 = s16 - s25;

			// For a block of all 10s the row pass leaves about 28.28 in column 0 and zeros
			// elsewhere; this pass turns that into 0.5·C4·8·28.28 = 80 at [0][0], all else 0.
			blk[0][i] = 0.5d * (C4 * (s0734 + s1625));
			blk[1][i] = 0.5d * (C1 * d07 + C3 * d16 + C5 * d25 + C7 * d34);
			blk[2][i] = 0.5d * (C2 * d0734 + C6 * d1625);
			blk[3][i] = 0.5d * (C3 * d07 - C7 * d16 - C1 * d25 - C5 * d34);
			blk[4][i] = 0.5d * (C4 * (s0734 - s1625));
			blk[5][i] = 0.5d * (C5 * d07 - C1 * d16 + C7 * d25 + C3 * d34);
			blk[6][i] = 0.5d * (C6 * d0734 - C2 * d1625);
			blk[7][i] = 0.5d * (C7 * d07 - C5 * d16 + C3 * d25 - C1 * d34);

			i++;
		}

		return blk;
	}
}
