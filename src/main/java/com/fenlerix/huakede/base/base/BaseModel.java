/*
 * Marker type for models. It declares nothing, so any class can serve as one.
 */
package com.fenlerix.huakede.base.base;

public interface BaseModel {
}
