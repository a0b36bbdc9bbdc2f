/*
 * Holds two shared log file names as implicitly static final constants.
 */
package com.drametor.gamesdk.common.config;

public interface Constant {
    String ERROR_FILE_NAME = "YW_EVENT_LOG.log";
    String LEVEL_FILE_NAME = "YW_Level_LOG.log";
}
