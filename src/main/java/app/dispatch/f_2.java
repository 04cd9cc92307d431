/*
 * Empty subclass of Ub.m that adds no members of its own.
 */
package app.dispatch;

public final class f_2 extends Ub.m {
}
