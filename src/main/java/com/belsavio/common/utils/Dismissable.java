package com.belsavio.common.utils;

/**
 * Represents a thing that can be dismissed/removed
 * from its current context.
 */
public interface Dismissable {
    /**
     * Implementations remove themselves from their current context when called.
     */
    void dismiss();
}
