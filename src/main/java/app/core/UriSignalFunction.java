/*
 * Implements zzfrk's zza in one of two ways, chosen by the constructor used. Built from a zzv, it
 * treats the input as a Uri and passes the zzfsm returned by Y4 to zzfsd.h, together with a
 * ClickSignalsFunction over that zzv and Uri and the zzv's e field; built from a zzfsm, it ignores
 * the input and returns that stored zzfsm.
 */
package app.core;

import android.net.Uri;

import com.google.android.gms.ads.nonagon.signalgeneration.zzv;
import com.google.android.gms.internal.ads.zzfrk;
import com.google.android.gms.internal.ads.zzfsd;
import com.google.android.gms.internal.ads.zzfsm;

public final class UriSignalFunction implements zzfrk
{
	public final int type;
	public final Object source;
	public UriSignalFunction(zzv source)
	{
		this.type = 0;
		this.source = source;
	}
	public UriSignalFunction(zzfsm source)
	{
		this.type = 1;
		this.source = source;
	}
	@Override
	public final zzfsm zza(Object input)
	{
		switch (this.type)
		{
			case 0: {
				zzv signals = (zzv) this.source;
				Uri uri = (Uri) input;
				return zzfsd.h(signals.Y4("google.afma.nativeAds.getPublisherCustomRenderedClickSignals"), new ClickSignalsFunction(signals, uri), signals.e);
			}
			default:
				return (zzfsm) this.source;
		}
	}
}
