/*
 * Declares an empty final class with no members, which cannot be subclassed.
 */
package app.util2;

public final class Placeholder {
}
