/*
 * Holds two independently typed read-only values; as a plain class, two instances are equal only
 * when they are the same object.
 */
package d.t.a.assistant.util

class Pair2<E, A>(val first: E, val second: A)
