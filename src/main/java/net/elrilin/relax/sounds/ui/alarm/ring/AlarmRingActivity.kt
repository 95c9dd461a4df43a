/*
 * Shows the ringing alarm over the lock screen and wires snooze and dismiss taps to
 * AlarmRingViewModel. onCreate sets the window behaviour, builds the binding, observes one-off
 * messages and registers finishReceiver before loading the alarm by id. A message shows a toast,
 * stops AlarmService and closes the screen, and onDestroy unregisters the receiver.
 */
package net.elrilin.relax.sounds.ui.alarm.ring

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.core.AlarmRingActivityBinding
import app.core.BaseActivity
import app.core.EventObserver
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.service.alarm.AlarmService
import net.elrilin.relax.sounds.utils.coroutines.safeLaunch

/**
 * The full-screen ring screen of an alarm (extra ALARM_ID): snooze or dismiss. It closes on the
 * "finishRingActivity" broadcast of [AlarmService].
 */
class AlarmRingActivity : BaseActivity() {

    private val viewModel: AlarmRingViewModel by viewModels()
    lateinit var binding: AlarmRingActivityBinding

    private val finishReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setShowWhenLocked and setTurnScreenOn exist only from API 27, so older versions get the
        // same effect from window flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        }
        binding = AlarmRingActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a lifecycle owner, LiveData expressions in the layout would not update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)

        binding.snoozeIcon.setOnClickListener { lifecycleScope.safeLaunch { viewModel.snoozeAlarm() } }
        binding.dismissIcon.setOnClickListener { lifecycleScope.safeLaunch { viewModel.dismissAlarm() } }
        viewModel.messageEvents.observe(this, EventObserver<Int> { message ->
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
            // The service's onDestroy stops the vibration and the notification.
            stopService(Intent(this, AlarmService::class.java))
            finish()
        })
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The export flag can only be passed from API 33, and NOT_EXPORTED keeps other apps
            // from reaching this receiver.
            registerReceiver(finishReceiver, IntentFilter("finishRingActivity"), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(finishReceiver, IntentFilter("finishRingActivity"))
        }

        // Loading starts last, after the receiver is registered, and a missing ALARM_ID extra
        // loads id 0.
        lifecycleScope.safeLaunch { viewModel.loadAlarm(intent.getIntExtra("ALARM_ID", 0)) }
    }

    override fun onDestroy() {
        // This pairs with the registration in onCreate, so the receiver does not outlive the
        // activity.
        unregisterReceiver(finishReceiver)
        super.onDestroy()
    }
}
