package app.calrolix.common;

import providers.RangeException;

import lazy.LazyValue;

import app.handlers.ErrorUtils;

/**
 * Abstract holder for a single shared static field; nothing here creates an instance.
 */
public abstract class SharedConfig {
    // Lazily created value built from factory type 23.
    public static final LazyValue defaultFactory = ErrorUtils.createLazy(new RangeException(23));
}
