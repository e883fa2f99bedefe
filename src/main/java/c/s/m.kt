/*
 * Both static lookups throw NullPointerException on every call and never return a value for any
 * owner.
 */
package c.s

class m {
    companion object {
        @JvmStatic
        fun a(owner: m): g_2 {
            throw NullPointerException()
        }

        @JvmStatic
        fun b(owner: m): androidx.lifecycle.Lifecycle.State {
            throw NullPointerException()
        }
    }
}
