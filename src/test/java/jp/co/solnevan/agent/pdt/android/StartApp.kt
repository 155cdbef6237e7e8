/*
 * Follows a launch step by step. The activity each intent names is built with Robolectric and the
 * main looper is run, and the activity it started becomes the next step, for at most five steps.
 * The last screen reached is described: visible views with an id or text go through show, which
 * prints them and collects them in screenText, and the decor view is drawn into a bitmap. The
 * server from StandInServer.start stays up for the whole run and is stopped in finally even when a
 * step throws.
 */
package jp.co.solnevan.agent.pdt.android

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import app.network.StandInServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import java.time.Duration

/**
 * The start command (not one of the tests: `mvn -o -q test -Dtest=StartApp`). Starts the stand-in
 * server, opens the launcher activity the manifest names as a user opening the app would, follows
 * the screens it opens on its own, prints what the screen shows and saves a picture of it as
 * target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {

    @Test
    fun start() {
        // The application silences System.out and System.err when it starts; print to the console again.
        System.setOut(java.io.PrintStream(FileOutputStream(java.io.FileDescriptor.out), true))
        val server = StandInServer.start()
        try {
            val context = RuntimeEnvironment.getApplication()
            // The launch intent comes from the manifest's launcher entry; without one, error ends
            // the run at once.
            var intent: android.content.Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
                ?: error("no launcher activity in the manifest")
            var activity: Activity? = null
            // The launcher may open the next screen itself (splash → login); follow up to five.
            repeat(5) {
                // Once a screen starts nothing, intent is null and the remaining turns do nothing,
                // so activity keeps the last screen reached.
                val next = intent ?: return@repeat
                // The intent names its activity by class name, which is loaded here so that
                // activity can be built.
                val cls = Class.forName(next.component!!.className).asSubclass(Activity::class.java)
                show("== " + cls.name)
                val current = Robolectric.buildActivity(cls, next).setup().get()
                // Seven seconds of main-looper time let delayed work posted during start-up run
                // before the started activity is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
                activity = current
                // nextStartedActivity consumes the recorded start, so each screen's next screen is
                // read once.
                intent = shadowOf(current).nextStartedActivity
            }
            // The first turn always has an intent, because a missing one already ended the run, so
            // activity is set here.
            val shown = activity!!
            val root = shown.window.decorView
            show("screen: " + shown.javaClass.name + (if (shown.isFinishing) " (finishing)" else ""))
            printViews(root, 0)
            save(root, File("target/start-screen.png"))
            File("target/start-screen.txt").writeText(screenText.toString())
        } finally {
            server.stop()
        }
    }

    /**
     * show fills this during the run, and start writes it out at the end.
     */
    private val screenText = StringBuilder()

    /** Prints a line and keeps it for target/start-screen.txt (surefire may not pass a forked JVM's output on). */
    private fun show(line: String) {
        println(line)
        screenText.append(line).append('\n')
    }

    private fun printViews(view: View, depth: Int) {
        // A view that is not visible is skipped together with all its children.
        if (view.visibility != View.VISIBLE) return
        // An id that is not a resource entry makes getResourceEntryName throw; runCatching turns
        // that into no name.
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        // Text comes first; empty text falls back to the hint, marked with a (hint) prefix.
        val text = (view as? TextView)?.let { tv -> tv.text?.toString()?.takeIf { it.isNotEmpty() } ?: tv.hint?.let { "(hint) $it" } }
        // Only views with a name or text are printed, but the children of every visible group are
        // still visited one indent deeper.
        if (id != null || text != null) {
            show("  ".repeat(depth) + view.javaClass.simpleName + (id?.let { " #$it" } ?: "") + (text?.let { " \"$it\"" } ?: ""))
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
    }

    private fun save(root: View, file: File) {
        // A root not yet laid out has a width or height of 0; the 1080 by 1920 fallback still
        // gives a bitmap that can be drawn.
        val width = root.width.takeIf { it > 0 } ?: 1080
        val height = root.height.takeIf { it > 0 } ?: 1920
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        show("picture: " + file.path + " (" + width + "x" + height + ")")
    }
}
