/*
 * Holds one shared integer error code, PARAMS_ERROR, as a compile-time constant.
 */
package com.drametor.gamesdk.common.config;

public class ErrCode {
    public static final int PARAMS_ERROR = 100001;
}
