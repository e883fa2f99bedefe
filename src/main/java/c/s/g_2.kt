/*
 * Holds queued Runnables and runs them in order while resumed: it starts paused, d resumes and
 * drains the queue, method c pauses again, and field c stops a running task from starting a nested
 * drain.
 */
package c.s

import java.util.ArrayDeque
import java.util.Queue

class g_2 {

    private var a = true
    private var b = false
    private val d: Queue<Runnable> = ArrayDeque()
    private var c = false

    fun a(): Boolean = b || !a

    fun d() {
        if (!a) {
            return
        }
        if (b) {
            throw IllegalStateException("Cannot resume a finished dispatcher")
        }
        a = false
        b()
    }

    fun c() {
        a = true
    }

    private fun b() {
        if (c) {
            return
        }
        try {
            c = true
            while (d.isNotEmpty() && a()) {
                d.poll()?.run()
            }
        } finally {
            c = false
        }
    }
}
