package com.velnelia.jh61b.grader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a grader's test method with the name and the points that its
 * graded result shows.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface GradedTest {
    String name();
    double max_score();
}
