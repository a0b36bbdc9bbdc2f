/*
 * Pairs each of two values with a type number and a request code, both fixed at declaration and
 * read back through the two getters.
 */
package com.drametor.gamesdk.common.config;

public enum LevelType {
    CREATE_ROLE(0, 5003), LEVEL_LOG(1, 5004);

    private int type;

    private int requestCode;

    LevelType(int type, int requestCode) {
        this.type = type;
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public int getType() {
        return type;
    }
}
