package c.s

/**
 * Declares no members of its own, so all behaviour comes from h.a.k0.
 */
abstract class n : h.a.k0
