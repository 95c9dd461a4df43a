/*
 * Carries the single required alarmId navigation argument, read from a Bundle by fromBundle and
 * compared, hashed and printed by that value alone.
 */
package app.core;


import kotlin.jvm.internal.DefaultConstructorMarker;

import kotlin.jvm.internal.Intrinsics;
import android.os.Bundle;

import androidx.navigation.NavArgs;

public final class AlarmDialogArgs implements NavArgs
{
	public static final AlarmDialogArgs.Companion Companion = new AlarmDialogArgs.Companion(null);

	public final int alarmId;

	public AlarmDialogArgs(int alarmId)
	{
		this.alarmId = alarmId;
	}

	public static final AlarmDialogArgs fromBundle(Bundle bundle)
	{
		Intrinsics.checkNotNullParameter(bundle, "bundle");
		// The class loader is set before reading; a Bundle lacking alarmId raises
		// IllegalArgumentException instead of yielding a default.
		bundle.setClassLoader(AlarmDialogArgs.class.getClassLoader());
		if (bundle.containsKey("alarmId")) {
			int alarmId = bundle.getInt("alarmId");
			return new AlarmDialogArgs(alarmId);
		} else {
			throw new IllegalArgumentException("Required argument \"alarmId\" is missing and does not have an android:defaultValue");
		}
	}

	@Override
	public boolean equals(Object other)
	{
		if (this == other)
		{
			return true;
		}
		if (!(other instanceof AlarmDialogArgs))
		{
			return false;
		}
		AlarmDialogArgs args = (AlarmDialogArgs) other;
		return alarmId == args.alarmId;
	}

	@Override
	public int hashCode()
	{
		// Equal alarmId values give equal hashes, matching equals.
		return alarmId;
	}

	@Override
	public String toString()
	{
		return "AlarmDialogArgs(alarmId=" + alarmId + ")";
	}

	public static final class Companion {
		/**
		 * The marker parameter is ignored.
		 */
		public Companion(DefaultConstructorMarker marker) {
		}
	}
}
