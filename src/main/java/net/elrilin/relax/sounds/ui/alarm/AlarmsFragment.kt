/*
 * Lists alarms in a RecyclerView and reacts to events from an AlarmViewModel owned by the parent
 * fragment. A message event carrying an alarm id opens the alarm screen through a deep link. A
 * mix-id event opens AlarmMixesDialog with that id in its arguments. The alarm list flows from the
 * view model's alarms LiveData into the adapter through AlarmListObserver, tied to the view
 * lifecycle.
 */
package net.elrilin.relax.sounds.ui.alarm

import android.os.Bundle
import android.view.View
import androidx.core.net.toUri
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.SimpleItemAnimator
import dagger.hilt.android.AndroidEntryPoint
import net.elrilin.relax.sounds.R
import net.elrilin.relax.sounds.databinding.AlarmsFragmentBinding
import net.elrilin.relax.sounds.ui.alarm.mixes.AlarmMixesDialog
import app.core.AlarmAdapter
import app.core.navigateToUri
import app.core.BackHandler
import app.core.BaseFragment
import app.core.EventObserver
import app.core.AlarmListObserver
import app.core.TitleProvider
import app.core.ViewClickHandler
import app.core.viewBinding

@AndroidEntryPoint
class AlarmsFragment : BaseFragment(R.layout.alarms_fragment), TitleProvider, BackHandler {

    private val viewModel: AlarmViewModel by viewModels(ownerProducer = { requireParentFragment() })
    val binding: AlarmsFragmentBinding by viewBinding(AlarmsFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.message.observe(viewLifecycleOwner, EventObserver<Int> { navigateToAlarm(it) })
        viewModel.mixId.observe(viewLifecycleOwner, EventObserver<Long> { showAlarmMixes(it) })
        binding.btnCreateAlarm.setOnClickListener(ViewClickHandler(this))
        val adapter = AlarmAdapter(viewModel)
        binding.recycler.adapter = adapter
        (binding.recycler.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        viewModel.alarms.observe(viewLifecycleOwner, AlarmListObserver(this, adapter))
    }

    fun navigateToAlarm(alarmId: Int) {
        // The id travels as a query parameter of the deep link.
        navigateToUri(this, "app://bliss/alarm?alarmId=$alarmId".toUri())
    }

    private fun showAlarmMixes(mixId: Long) {
        AlarmMixesDialog().also {
            // Capacity 1 matches the single MIX_ID entry.
            it.arguments = Bundle(1).apply {
                putLong("MIX_ID", mixId)
            }
        }.show(
            parentFragmentManager,
            "dialog_alarm_mix"
        )
    }

}
