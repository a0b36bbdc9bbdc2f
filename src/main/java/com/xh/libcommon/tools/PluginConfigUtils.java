/*
 * Declares an empty utility class with no fields or methods.
 */
package com.xh.libcommon.tools;

public class PluginConfigUtils {
}
