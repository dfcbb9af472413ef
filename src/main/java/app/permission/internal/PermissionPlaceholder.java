/*
 * Declares an empty final class with no members or behaviour.
 */
package app.permission.internal;

public final class PermissionPlaceholder {
}
