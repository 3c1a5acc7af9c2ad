/*
 * Runs the app once for a manual look instead of asserting anything. It starts the launcher
 * activity, follows a redirect if one was started, lets loading finish, prints the on-screen texts
 * and saves a screenshot.
 */
package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import cn.solvotra.android.edu.main.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.TestServer
import testsupport.settle
import testsupport.chooseExam
import testsupport.texts
import java.io.File
import java.io.FileOutputStream

/**
 * The start command (README): starts the server stand-in, the Application from the manifest and the
 * launcher activity, prints the texts on screen and writes target/start.png.
 * `-Dreturning=true` starts as a returning user whose exam choice is already saved.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        println("server stand-in at " + TestServer.server.baseUrl())
        // Saving a choice before launch keeps the main screen from forwarding to setup.
        if (System.getProperty("returning") == "true") chooseExam(11L)
        var shown: Activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val next: Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        // The main screen may start another one, such as the setup screen. That one is built from
        // its intent and shown instead.
        if (next != null) {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(next.component!!.className) as Class<Activity>
            shown = Robolectric.buildActivity(cls, next).setup().get()
        }
        settle(2_000)
        println("== " + shown.javaClass.name)
        shown.texts().forEach { println(it) }
        val v = shown.window.decorView
        // Measuring and laying out at a fixed 480 by 800 gives the view tree a size that matches
        // the bitmap it is drawn into.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        v.layout(0, 0, 480, 800)
        val b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        // The white fill comes first, so areas the views leave transparent come out white.
        c.drawColor(Color.WHITE)
        v.draw(c)
        File("target").mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        FileOutputStream("target/start.png").use { b.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png")
    }
}
