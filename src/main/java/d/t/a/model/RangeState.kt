/*
 * Immutable holder for start, end, count, limit and an enabled flag.
 */
package d.t.a.model

class RangeState(val start: Int, val end: Int, val count: Int, val limit: Int, val enabled: Boolean)
