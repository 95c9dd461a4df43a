/*
 * Styles a sound item through data binding. The title text comes from a string resource derived
 * from the sound's key, and the icon view's border and pulse animation follow the selection and
 * player state. The title color follows selection, and the icon comes from a drawable looked up by
 * name. Lookups that find nothing fall back to the raw title or a placeholder.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.BindingAdapter;

import com.google.android.material.color.MaterialColors;

import java.util.Timer;

import net.elrilin.relax.sounds.R;
import net.elrilin.relax.sounds.domain.models.Sound;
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
		// A null view or title throws here, before the try, so the fallback below never covers a
		// missing title.
		Intrinsics.checkNotNullParameter(view, "view");
		Intrinsics.checkNotNullParameter(soundTitle, "soundTitle");
		String result;
		try {
			Context context = view.getContext();
			// For soundTitle "rain" this looks up "sound_name_rain". getIdentifier returns 0 when
			// no such string exists, and getString(0) then throws, which lands in the catch.
			int identifier = view.getResources().getIdentifier("sound_name_" + soundTitle, "string", view.getContext().getPackageName());
			result = context.getString(identifier);
		} catch (Throwable throwable) {
			// Falls back to showing the key itself.
			result = soundTitle;
		}
		view.setText(result);
	}

	/**
	 * Binds the selected state to the CircularImageView.
	 */
	@BindingAdapter(value = {"isSelected", "soundPlayerState"}, requireAll = true)
	public static void bindSelectedState(CircularImageView imgSoundIcon, boolean isSelected, PlayerState soundPlayerState) {
		Intrinsics.checkNotNullParameter(imgSoundIcon, "imgSoundIcon");
		// Any failure while styling is swallowed, leaving the view styled only up to the step that
		// failed.
		try {
			imgSoundIcon.setSelected(isSelected);
			Context context = imgSoundIcon.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "imgSoundIcon.context");
			// A selected icon's border color comes from the theme's colorSecondary attribute.
			int color = MaterialColors.getColor(imgSoundIcon, R.attr.colorSecondary);
			if (isSelected) {
				imgSoundIcon.setBorderColor(color);
				// Selected and playing starts the pulse. Selected but not playing keeps the
				// highlighted border with the animation stopped.
				if (soundPlayerState == PlayerState.PLAYING) {
					imgSoundIcon.startAnimation();
				} else {
					// Stopping takes four steps: clear the flag, cancel any running timer, hide
					// the pulse, and invalidate so the view redraws without it.
					imgSoundIcon.animating = false;
					Timer timer = imgSoundIcon.timer;
					if (timer != null) {
						timer.cancel();
					}
					imgSoundIcon.pulseVisible = false;
					imgSoundIcon.invalidate();
				}
			} else {
				// An unselected icon gets a white border and the same stop sequence.
				imgSoundIcon.setBorderColor(ContextCompat.getColor(imgSoundIcon.getContext(), android.R.color.white));
				imgSoundIcon.animating = false;
				Timer timer = imgSoundIcon.timer;
				if (timer != null) {
					timer.cancel();
				}
				imgSoundIcon.pulseVisible = false;
				imgSoundIcon.invalidate();
			}
		} catch (Throwable throwable) {
		}
	}

	/**
	 * Binds the selected state to the TextView's title.
	 */
	@BindingAdapter(value = {"isSelected"}, requireAll = true)
	public static void bindTitleColor(TextView txtSoundTitle, boolean isSelected) {
		Intrinsics.checkNotNullParameter(txtSoundTitle, "txtSoundTitle");
		// Selected titles use colorSecondary, and unselected ones use colorOnSecondary.
		if (isSelected) {
			Context context = txtSoundTitle.getContext();
			Intrinsics.checkNotNullExpressionValue(context, "txtSoundTitle.context");
			txtSoundTitle.setTextColor(MaterialColors.getColor(txtSoundTitle, R.attr.colorSecondary));
		} else {
			Context context2 = txtSoundTitle.getContext();
			Intrinsics.checkNotNullExpressionValue(context2, "txtSoundTitle.context");
			txtSoundTitle.setTextColor(MaterialColors.getColor(txtSoundTitle, R.attr.colorOnSecondary));
		}
	}

	/**
	 * Shows the sound's icon: the drawable named by iconFileName, or the placeholder when the app
	 * has no drawable of that name.
	 */
	public static void loadSoundIcon(CircularImageView view, Sound sound) {
		Context context = view.getContext();
		int icon = context.getResources().getIdentifier(sound.iconFileName, "drawable", context.getPackageName());
		view.setImageResource(icon != 0 ? icon : R.drawable.sound_ic_placeholder);
	}
}
