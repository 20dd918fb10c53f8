/*
 * Declares an empty class with no fields or methods.
 */
package com.solrifen.cslgdx.common;

public class FusionConfig {
}
