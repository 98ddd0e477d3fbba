// Stands in for owo-lib's @RangeConstraint.
package io.wispforest.owo.config.annotation;

public @interface RangeConstraint {
    double min();
    double max();
}
