package com.syledor.tapatalkpro.util;

/**
 * Where a card sits in its list.
 */
public enum CardPositionStatus {
    /**
     * The only defined value.
     */
    middle
}
