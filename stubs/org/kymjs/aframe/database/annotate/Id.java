/*
 * Small replacement of KJFrameForAndroid 1.x's database.annotate.Id, written for this app's
 * callers: marks the primary key field of a KJDB entity.
 */
package org.kymjs.aframe.database.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Id {
}
