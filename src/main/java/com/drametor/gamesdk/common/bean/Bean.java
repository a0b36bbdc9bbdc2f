/*
 * Declares an empty class with no fields or methods.
 */
package com.drametor.gamesdk.common.bean;

public class Bean {
}
