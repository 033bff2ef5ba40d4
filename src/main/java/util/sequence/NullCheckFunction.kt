/*
 * A shared predicate that returns true exactly when its argument is null.
 */
package util.sequence

internal val NullCheckFunction: (Any?)->Boolean = { it == null }
