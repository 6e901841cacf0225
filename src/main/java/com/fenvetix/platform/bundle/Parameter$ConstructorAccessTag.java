/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.fenvetix.platform.bundle;

class Parameter$ConstructorAccessTag {
}
