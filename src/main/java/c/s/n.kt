package c.s

/**
 * Declares no members of its own, so all behaviour comes from CoroutineScope.
 */
abstract class n : kotlinx.coroutines.CoroutineScope
