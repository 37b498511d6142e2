// Stand-in for com.github.anzewei.parallaxbacklayout.ParallaxBack (ParallaxBackLayout library), which
// no reachable registry serves. Only the members the app uses.
package com.github.anzewei.parallaxbacklayout;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks an activity (and its subclasses) as one that ParallaxHelper gives a ParallaxBackLayout. */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface ParallaxBack {
    Edge edge();

    Layout layout();

    enum Edge {
        LEFT
    }

    enum Layout {
        PARALLAX
    }
}
