/*
 * Captures System.out in a buffer while ConsolePrinter prints, then checks that its lines read 1,
 * 0, 2 in that order.
 */
package smail.com.qiaorui2.config

import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertEquals
import org.junit.Test

class ConsolePrinterTest {
    @Test
    fun printsOneZeroTwo() {
        val out = ByteArrayOutputStream()
        val old = System.out
        System.setOut(PrintStream(out, true))
        try {
            ConsolePrinter().run { printOne(); printZero(); printTwo() }
        } finally {
            System.setOut(old)
        }
        // Empty lines are filtered out, so a trailing line break adds no empty entry to the
        // compared list.
        assertEquals(listOf("1", "0", "2"), out.toString().lines().filter { it.isNotEmpty() })
    }
}
