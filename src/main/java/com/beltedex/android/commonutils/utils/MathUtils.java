package com.beltedex.android.commonutils.utils;

import java.util.Random;

public class MathUtils {

    private static final Random RANDOM = new Random();

    /**
     * A random number from min to max, both included: (0, 2) gives 0, 1 or 2.
     */
    public static int generateRandomNumber(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }
}
