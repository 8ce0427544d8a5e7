package me.clip.ezrankspro.util;

import java.text.DecimalFormat;

/**
 * Stand-in for EZRanksPro's money formatting: the short form, 1500 -> 1.5k, 2000000 -> 2M,
 * suffixes by powers of 1000 up to Q, at most two decimals.
 */
public final class EcoUtil {

	private static final String[] SUFFIXES = { "", "k", "M", "B", "T", "Q" };

	public static String fixMoney(double amount) {
		int i = 0;
		while (Math.abs(amount) >= 1000 && i < SUFFIXES.length - 1) {
			amount /= 1000;
			i++;
		}
		return new DecimalFormat("#.##").format(amount) + SUFFIXES[i];
	}
}
