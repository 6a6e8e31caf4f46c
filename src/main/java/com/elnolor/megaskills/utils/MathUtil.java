package com.elnolor.megaskills.utils;

import java.util.Random;

public class MathUtil {

	private static final Random RANDOM = new Random();

	/**
	 * A number from 0 to 1.
	 */
	public static double random() {
		return RANDOM.nextDouble();
	}

	/**
	 * A whole number from 0 to n - 1.
	 */
	public static int random(int n) {
		return RANDOM.nextInt(n);
	}
}
