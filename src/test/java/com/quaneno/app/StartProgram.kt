/*
 * Launches MainActivity under Robolectric with native graphics and waits for the first screen to
 * show text. It prints every text in the semantics tree, then draws the window into a bitmap
 * written as target/first-screen.png.
 */
package com.quaneno.app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onRoot
import androidx.test.core.app.ActivityScenario
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command's second half (stubs/start.sh runs the backend stand-in first): MainActivity
 * under Robolectric; prints the first screen's texts and writes it to target/first-screen.png.
 * Not a test: surefire runs it only when asked for by name.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartProgram {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun run() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        // Waits up to 15 s for any text, then for idle, so the printed texts and picture show a
        // settled first screen.
        compose.waitUntil(15_000) { texts().isNotEmpty() }
        compose.waitForIdle()
        println("First screen:")
        texts().forEach { println("  $it") }
        val file = File("target/first-screen.png")
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The bitmap takes the decor view's laid-out size; createBitmap rejects a zero width
            // or height.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            // PNG is lossless, so the quality value 100 has no effect.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Picture: ${file.absolutePath}")
    }

    private fun texts(): List<String> =
        compose.onRoot(useUnmergedTree = true).fetchSemanticsNode().let { root ->
            val out = mutableListOf<String>()
            fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                node.children.forEach(::walk)
            }
            walk(root)
            out
        }
}
