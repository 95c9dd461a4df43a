/*
 * Joins the billing manager, preferences and analytics into ObservePremiumPurchaseUseCase under
 * Robolectric, where no store answers. A buy attempt must not reach its callback, and the first
 * emitted state is Loaded(Default). After premiumTrialMode is set in preferences, the first state
 * is Loaded(Premium).
 */
package net.elrilin.relax.sounds.premium

import android.app.Activity
import android.os.Looper
import app.core.FirebaseAnalyticsLogger
import app.core.ListState
import app.core.PurchaseState
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import net.elrilin.relax.sounds.data.prefs.SharedPreferenceStorage
import net.elrilin.relax.sounds.domain.purchases.ObservePremiumPurchaseUseCase
import net.elrilin.relax.sounds.utils.billing.GoogleBillingClientManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PurchaseTest {

    @Test
    fun withNoStoreABuyEndsWithoutPremiumUntilATrialRuns() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Reuses a FirebaseApp already made in this process, because initializing the default app
        // a second time throws.
        val app = FirebaseApp.getApps(context).firstOrNull() ?: FirebaseApp.initializeApp(context)!!
        val skus = listOf("sub_12m_premium", "sub_01m_premium")
        // The manager's scope runs on Dispatchers.Main, which Robolectric drives through the main
        // looper. The idle after startService therefore lets its start-up work run.
        val billing = GoogleBillingClientManager(context, skus, CoroutineScope(SupervisorJob() + Dispatchers.Main))
        val preferences = SharedPreferenceStorage(context)
        val analytics = FirebaseAnalyticsLogger(FirebaseAnalytics.getInstance(context), null)
        val premium = ObservePremiumPurchaseUseCase(preferences, billing, analytics, skus, "promo_premium", Dispatchers.Unconfined)

        billing.startService()
        shadowOf(Looper.getMainLooper()).idle()
        var bought = false
        billing.launchBillingFlow(Robolectric.buildActivity(Activity::class.java).setup().get(), "sub_12m_premium") {
            bought = true
        }
        assertFalse(bought)
        // withTimeout caps each wait at five seconds, so a flow that never emits fails the test
        // instead of hanging it.
        assertEquals(ListState.Loaded(PurchaseState.Default), withTimeout(5_000) { premium(Unit).first() })

        // Only this preference changes between the two reads, so the trial flag by itself turns
        // the state to Premium.
        preferences.premiumTrialMode = true
        assertEquals(ListState.Loaded(PurchaseState.Premium), withTimeout(5_000) { premium(Unit).first() })
    }
}
