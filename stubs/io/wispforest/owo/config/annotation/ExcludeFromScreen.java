// Stands in for owo-lib's @ExcludeFromScreen.
package io.wispforest.owo.config.annotation;

public @interface ExcludeFromScreen {
}
