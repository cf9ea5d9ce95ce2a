/*
 * Checks the shared helpers with edge values and real files: formatters, directory and file
 * creation, copy, rename and delete including failing inputs, and video metadata from clips that
 * ffmpeg encodes during the test.
 */
package com.dravetix.code.utils

import com.dravetix.TestHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class UtilsTest {
    @Test
    fun formatsDurationsTimesSizesAndDates() {
        // formatDuration takes milliseconds and drops the remainder: 999 gives 00:00 and 75 000
        // gives 01:15. Hours appear only from 3 600 000, so 3 599 999 stays 59:59 and 3 605 000
        // becomes 01:00:05.
        assertEquals("00:00", FormatUtils.formatDuration(999))
        assertEquals("01:15", FormatUtils.formatDuration(75_000))
        assertEquals("59:59", FormatUtils.formatDuration(3_599_999))
        assertEquals("01:00:05", FormatUtils.formatDuration(3_605_000))
        // formatTime takes seconds and prints hours even when they are zero: 3661 is 1 h 1 min 1
        // s.
        assertEquals("00:00:59", FormatUtils.formatTime(59))
        assertEquals("01:01:01", FormatUtils.formatTime(3661))
        // Below 1024 the size stays in whole bytes; above that it is divided per unit and shown
        // with two decimals, e.g. 1536 / 1024 = 1.50 KB.
        assertEquals("1023 B", FormatUtils.formatFileSize(1023))
        assertEquals("1.50 KB", FormatUtils.formatFileSize(1536))
        assertEquals("2.00 MB", FormatUtils.formatFileSize(2L shl 20))
        assertEquals("3.00 GB", FormatUtils.formatFileSize(3L shl 30))
        // Calendar months are zero-based, so 0 is January; the 5 seconds do not appear in the
        // output.
        val t = Calendar.getInstance().apply { set(2024, 0, 2, 3, 4, 5) }.timeInMillis
        assertEquals("2024-01-02 03:04", FormatUtils.formatYMDHM(t))
    }

    @Test
    fun packageDirsAndNewFilesAreCreatedAndUnique() {
        val dir = PathUtils.getPackageDir("bl_dir")
        assertTrue(dir.isDirectory)
        dir.delete()
        assertTrue(PathUtils.getPackageDir("bl_dir").isDirectory)
        // The path's parent exists but the file does not; once a file is created there, the next
        // call returns a different path that does not yet exist.
        val a = PathUtils.newPackageDirFile("bl_new", ".mp4")
        assertTrue(a.parentFile!!.isDirectory && !a.exists() && a.name.endsWith(".mp4"))
        a.createNewFile()
        val b = PathUtils.newPackageDirFile("bl_new", ".mp4")
        assertNotEquals(a, b)
        assertFalse(b.exists())
        val tmp = PathUtils.newTempFile(TestHost.app, ".aac")
        assertEquals(File(TestHost.app.cacheDir, "temp"), tmp.parentFile)
        assertTrue(tmp.parentFile!!.isDirectory && !tmp.exists())
    }

    @Test
    fun fileCopyRenameDeleteAndTheirFailures() {
        val dir = PathUtils.getPackageDir("bl_files")
        val src = File(dir, "a.txt").apply { writeText("data") }
        val missing = File(dir, "none.txt").path
        // Copying a missing source returns false and creates nothing; a valid copy creates the
        // missing sub directory.
        assertFalse(FileUtils.copyFile(missing, File(dir, "b.txt").path))
        assertFalse(File(dir, "b.txt").exists())
        assertTrue(FileUtils.copyFile(src.path, File(dir, "sub/b.txt").path))
        assertEquals("data", File(dir, "sub/b.txt").readText())
        // Renaming moves the file into a directory made on demand and leaves no source behind.
        assertFalse(FileUtils.renameFile(File(missing), File(dir, "c.txt").path))
        assertTrue(FileUtils.renameFile(src, File(dir, "new/c.txt").path))
        assertFalse(src.exists())
        assertEquals("data", File(dir, "new/c.txt").readText())
        assertFalse(FileUtils.deleteFile(null as String?))
        assertFalse(FileUtils.deleteFile(missing))
        assertTrue(FileUtils.deleteFile(File(dir, "new/c.txt").path))
        assertFalse(FileUtils.exists(File(dir, "new/c.txt").path))
    }

    @Test
    fun extractsVideoInfoFromARealFileAndSwapsRotatedSides() {
        val dir = PathUtils.getPackageDir("bl_video")
        val plain = File(dir, "clip.mp4")
        val turned = File(dir, "turned.mp4")
        // Needs ffmpeg on the PATH: encodes a 2 s 320x240 test pattern, then copies it unchanged
        // except for a rotate=90 tag on the video stream.
        ff("-f", "lavfi", "-i", "testsrc=size=320x240:rate=25", "-t", "2", "-c:v", "libx264", "-pix_fmt", "yuv420p", plain.path)
        ff("-i", plain.path, "-c", "copy", "-metadata:s:v", "rotate=90", turned.path)
        val info = VideoUtils.extractVideoInfo(plain.path)
        assertEquals("clip", info.title)
        assertEquals(plain.length(), info.fileSize)
        assertEquals(plain.lastModified(), info.lastModified)
        // The duration is accepted within 100 ms either side of the 2 s clip.
        assertTrue(info.duration in 1900..2100)
        assertEquals(320 to 240, info.width to info.height)
        val r = VideoUtils.extractVideoInfo(turned.path)
        assertEquals(240 to 320, r.width to r.height)
        // An unreadable file still reports its name and 11-byte size, with duration and width 0.
        val bad = File(dir, "bad.mp4").apply { writeText("not a video") }
        val b = VideoUtils.extractVideoInfo(bad.path)
        assertEquals("bad" to 11L, b.title to b.fileSize)
        assertEquals(0L to 0, b.duration to b.width)
    }

    private fun ff(vararg args: String) {
        val p = ProcessBuilder("ffmpeg", "-v", "error", "-y", *args).inheritIO().start()
        assertEquals(0, p.waitFor())
    }
}
