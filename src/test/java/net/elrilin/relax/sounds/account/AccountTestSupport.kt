package net.elrilin.relax.sounds.account

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import app.core.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.ApiConverterFactory
import app.core.WebService
import retrofit2.Retrofit
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.auth.FirebaseAuth
import org.robolectric.Shadows.shadowOf

/** A fresh default FirebaseApp, so each test gets the account stand-in on its own context (the key in
 * the API key's form, which Crashlytics needs to start). */
fun freshFirebaseAuth(): FirebaseAuth {
    FirebaseApp.clearInstancesForTest()
    FirebaseApp.initializeApp(
        RuntimeEnvironment.getApplication(),
        FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("AIza" + "0".repeat(35)).setProjectId("test").build()
    )
    return FirebaseAuth.getInstance()
}

fun idleMain() = shadowOf(Looper.getMainLooper()).idle()

class RecordingAnalytics : AnalyticsManager {
    val events = mutableListOf<AnalyticsEvent>()
    override fun logEvent(event: AnalyticsEvent) {
        events += event
    }

    override fun setUserProperty(name: String, value: String) = Unit
}

/** The community API on the given server, built as AppComponent builds it (ApiConverterFactory). */
fun webService(baseUrl: String): WebService = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addConverterFactory(ApiConverterFactory())
    .build()
    .create(WebService::class.java)
