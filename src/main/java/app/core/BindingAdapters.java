package app.core;

import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.karumi.dexter.R;

import java.util.Timer;

import kotlin.Result;

import net.elrilin.musicplayer.utils.PlayerState;
import net.elrilin.relax.sounds.utils.CircularImageView;

/**
 * Custom data binding adapters for sound items.
 */
public final class BindingAdapters {

	/**
	 * Binds the sound title name into the TextView based on its string resource
	 * title inside strings.xml
	 */
	@BindingAdapter(value = {"soundTitle"}, requireAll = true)
	public static void bindSoundTitle(TextView view, String soundTitle) {
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(soundTitle, "soundTitle");
		Object result;
		Object localTitle = soundTitle;
		try {
			Context context = view.getContext();
			// Looks up the string resource "sound_name_" + soundTitle in the app's package, e.g.
			// "rain" gives sound_name_rain. A missing name yields identifier 0, and getString(0)
			// throws.
			int identifier = view.getResources().getIdentifier("sound_name_" + soundTitle, "string", view.getContext().getPackageName());
			result = Result.constructor_impl(context.getString(identifier));
		} catch (Throwable throwable) {
			result = Result.constructor_impl(ResultKt.createFailure(throwable));
		}
		// On any lookup failure the raw soundTitle itself is displayed.
		if (Result.isFailure_impl(result)) {
			result = localTitle;
		}
		view.setText((CharSequence) result);
	}

	/**
	 * Binds the selected state to the CircularImageView.
	 */
	@BindingAdapter(value = {"isSelected", "soundPlayerState"}, requireAll = true)
	public static void bindSelectedState(CircularImageView imgSoundIcon, boolean isSelected, PlayerState soundPlayerState) {
		Intrinsics.checkNotNullParameter(imgSoundIcon, "imgSoundIcon");
		// Every exception in here is caught and discarded, so a failed bind can leave the view
		// partly updated.
		try {
			imgSoundIcon.setSelected(isSelected);
			Context context = imgSoundIcon.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "imgSoundIcon.context");
			int color = ColorUtils.getColorFromAttr(context, R.attr.colorSecondary);
			if (isSelected) {
				imgSoundIcon.setBorderColor(color);
				if (soundPlayerState == PlayerState.PLAYING) {
					imgSoundIcon.startAnimation();
				} else {
					// Stops the pulse: clears the flag, cancels the timer when one exists, hides
					// the pulse and redraws so no stale frame stays visible.
					imgSoundIcon.animating = false;
					Timer timer = imgSoundIcon.timer;
					if (timer != null) {
						timer.cancel();
					}
					imgSoundIcon.pulseVisible = false;
					imgSoundIcon.invalidate();
				}
			} else {
				imgSoundIcon.setBorderColor(ContextCompat.getColor(imgSoundIcon.getContext(), android.R.color.white));
				imgSoundIcon.animating = false;
				Timer timer = imgSoundIcon.timer;
				if (timer != null) {
					timer.cancel();
				}
				imgSoundIcon.pulseVisible = false;
				imgSoundIcon.invalidate();
			}
			Result.constructor_impl(Unit.INSTANCE);
		} catch (Throwable throwable) {
			Result.constructor_impl(ResultKt.createFailure(throwable));
		}
	}

	/**
	 * Binds the selected state to the TextView's title.
	 */
	@BindingAdapter(value = {"isSelected"}, requireAll = true)
	public static void bindTitleColor(TextView txtSoundTitle, boolean isSelected) {
		Intrinsics.checkNotNullParameter(txtSoundTitle, "txtSoundTitle");
		if (isSelected) {
			Context context = txtSoundTitle.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "txtSoundTitle.context");
			txtSoundTitle.setTextColor(ColorUtils.getColorFromAttr(context, R.attr.colorSecondary));
		} else {
			Context context2 = txtSoundTitle.getContext();
			Intrinsics.checkNotNullExpressionValue(context2, "txtSoundTitle.context");
			txtSoundTitle.setTextColor(ColorUtils.getColorFromAttr(context2, net.elrilin.relax.sounds.R.attr.colorOnSecondary));
		}
	}

}
