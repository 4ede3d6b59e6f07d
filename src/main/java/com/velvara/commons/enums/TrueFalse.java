/*
 * Two-valued enum carrying the int stored for each value: TRUE is 1 and FALSE is 0.
 */
package com.velvara.commons.enums;

/**
 * 是/否，数据库中存为 1/0
 */
public enum TrueFalse {
    TRUE(1),
    FALSE(0);

    private final int intCode;

    TrueFalse(int intCode) {
        this.intCode = intCode;
    }

    public int getIntCode() {
        return intCode;
    }
}
