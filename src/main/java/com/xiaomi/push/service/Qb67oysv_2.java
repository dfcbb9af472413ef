/*
 * Declares an empty final class that has no fields or methods.
 */
package com.xiaomi.push.service;

public final class Qb67oysv_2 {
}
