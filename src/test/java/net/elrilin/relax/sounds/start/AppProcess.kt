package net.elrilin.relax.sounds.start

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.AppInitializer
import androidx.work.impl.WorkManagerImpl
import com.google.firebase.FirebaseApp
import java.time.Duration
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.ui.main.MainActivity
import net.elrilin.relax.sounds.ui.mixer.MixerViewModel
import net.elrilin.relax.sounds.ui.onboarding.OnboardingActivity
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Called after each test that starts the app: Robolectric keeps static state between tests, so
 * what the process holds in statics (WorkManager, the startup initializer that built it, Firebase
 * with the accounts it keeps) is forgotten here as a new process would, and the next start
 * initialises it again.
 */
fun endAppProcess() {
    WorkManagerImpl.setDelegate(null)
    listOf(WorkManagerImpl::class.java to "sDefaultInstance", AppInitializer::class.java to "sInstance").forEach { (type, name) ->
        type.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
    }
    FirebaseApp.clearInstancesForTest()
}

/** Runs the main looper, 20 ms at a time, until [value] gives something (or [seconds] pass). */
fun <T> waitFor(seconds: Int = 5, value: () -> T?): T? {
    val deadline = System.currentTimeMillis() + seconds * 1000L
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        value()?.let { return it }
        Thread.sleep(20)
    }
    return null
}

/** Lets the activity run until it starts another one (or 5 s pass) and returns that intent. */
fun nextStarted(activity: Activity): Intent? = waitFor { shadowOf(activity).nextStartedActivity }

/** Sends the launcher intent and returns what the launcher starts. */
fun launch(): Intent? {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return nextStarted(Robolectric.buildActivity(Activity::class.java.classLoader!!
        .loadClass(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get())
}

/** A new user's way to the main screen: the launcher, then onboarding's start. */
fun startMain(): MainActivity {
    val onboarding = Robolectric.buildActivity(OnboardingActivity::class.java, launch()).setup().get()
    onboarding.findViewById<View>(R.id.btnStart).performClick()
    return Robolectric.buildActivity(MainActivity::class.java, nextStarted(onboarding)).setup().get()
}

/** [startMain], then the main screen's consent answered "Yes". */
fun startAsNewUser(): MainActivity {
    val main = startMain()
    waitFor { main.supportFragmentManager.findFragmentByTag("dialog_consent")?.view }!!
        .findViewById<View>(R.id.btnYes).performClick()
    return main
}

/** The onboarding mix's sound ids, once the mixer holds them after the start; the ids stay observed. */
fun MixerViewModel.onboardingSounds(): List<Long> {
    soundIds.observeForever { }
    return waitFor { soundIds.value?.takeIf { it.isNotEmpty() } }!!
}

/** Every fragment the activity holds, nested ones included. */
fun FragmentActivity.allFragments(): List<Fragment> {
    fun below(fragment: Fragment): List<Fragment> =
        listOf(fragment) + fragment.childFragmentManager.fragments.flatMap(::below)
    return supportFragmentManager.fragments.flatMap(::below)
}

/** The view of the [T] that is added (a dialog once it shows). */
inline fun <reified T : Fragment> FragmentActivity.shownView(): View =
    waitFor { allFragments().filterIsInstance<T>().firstOrNull { it.isAdded }?.view }!!

/** Waits for the view to leave its window (its dialog closed) and fails if it does not. */
fun View.closes() = assertNotNull(waitFor { takeIf { !it.isAttachedToWindow } })

/** Lays the list out and gives its row at [position]. */
fun RecyclerView.rowAt(position: Int): View {
    scrollToPosition(position)
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 4000)
    return findViewHolderForAdapterPosition(position)!!.itemView
}

fun RecyclerView.tapRow(position: Int) = rowAt(position).performClick()
