/*
 * Declares an empty class with no fields or methods.
 */
package com.solrifen.cslgdx.app.scene.domain;

public class schoolAreaListEntity {
}
