/*
 * Two distinct int codes, WEAK = 1 and STRONG = 2, for how a reference is held.
 */
package com.velratia.sunalone.tools.notification;

public class ReferenceStrength {
    public static final int WEAK = 1;
    public static final int STRONG = 2;
}
