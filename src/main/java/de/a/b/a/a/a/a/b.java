/*
 * Declares an empty final class that has no members and cannot be subclassed.
 */
package de.a.b.a.a.a.a;

public final class b {
}
