// Stands in for com.airbnb:deeplinkdispatch's @DeepLink (library not served). The app marks its
// deep-link activities with it; no dispatcher is generated, DeeplinkHandler routes the links. Kept
// at run time so the templates can be read from the activity classes.
package com.airbnb.deeplinkdispatch;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
public @interface DeepLink {
    /** URI templates, like "feed/{id}"; empty when the activity is reached by other means. */
    String[] value() default {};
}
