/*
 * Declares an empty final class with no members or behavior.
 */
package com.netease.nim.demo;

public final class DemoHelper {
}
