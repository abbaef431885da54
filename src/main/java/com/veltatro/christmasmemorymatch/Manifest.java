/*
 * Declares an empty final class in this package, with no members at all.
 */
package com.veltatro.christmasmemorymatch;

public final class Manifest {
}
