/*
 * Packs many unrelated callbacks into one Runnable type. Each constructor stores its target and a
 * type code from 0 to 16 matching the parameter type, and run switches on that code to cast the
 * target back and do that type's work. Each instance has one code, so a target always runs the
 * branch of the constructor that received it; type 16 falls to the default branch.
 */
package app.core;

import android.os.Binder;
import android.os.RemoteException;

import com.google.android.gms.ads.internal.util.zzav;
import com.google.android.gms.ads.internal.zzt;
import com.google.android.gms.internal.ads.zzaan;
import com.google.android.gms.internal.ads.zzaoi;
import com.google.android.gms.internal.ads.zzbet;
import com.google.android.gms.internal.ads.zzbjl;
import com.google.android.gms.internal.ads.zzbrk;
import com.google.android.gms.internal.ads.zzbsg;
import com.google.android.gms.internal.ads.zzbsn;
import com.google.android.gms.internal.ads.zzcgt;
import com.google.android.gms.internal.ads.zzcig;
import com.google.android.gms.internal.ads.zzcih;
import com.google.android.gms.internal.ads.zzcii;
import com.google.android.gms.internal.ads.zzcjs;
import com.google.android.gms.internal.ads.zzcks;
import com.google.android.gms.internal.ads.zzcrf;
import com.google.android.gms.internal.ads.zzdhv;
import com.google.android.gms.internal.ads.zzdmh;
import com.google.android.gms.internal.ads.zzdxk;
import com.google.android.gms.internal.ads.zzdzy;
import com.google.android.gms.internal.ads.zzeke;
import com.google.android.gms.internal.ads.zzemf;
import com.google.android.gms.internal.ads.zzfbm;
import com.google.android.gms.internal.ads.zzfkk;
import com.google.android.gms.measurement.internal.zzio;

import java.util.Map;

public final class DispatchRunnable2 implements Runnable
{
	/**
	 * Set by the constructor; selects the branch in run.
	 */
	public final int type;
	public final Object target;
	public DispatchRunnable2(zzav target)
	{
		this.type = 0;
		this.target = target;
	}
	public DispatchRunnable2(zzaan target)
	{
		this.type = 1;
		this.target = target;
	}
	public DispatchRunnable2(zzaoi target)
	{
		this.type = 2;
		this.target = target;
	}
	public DispatchRunnable2(zzbrk target)
	{
		this.type = 3;
		this.target = target;
	}
	public DispatchRunnable2(zzbsn target)
	{
		this.type = 4;
		this.target = target;
	}
	public DispatchRunnable2(zzcig target)
	{
		this.type = 5;
		this.target = target;
	}
	public DispatchRunnable2(zzcii target)
	{
		this.type = 6;
		this.target = target;
	}
	public DispatchRunnable2(zzcjs target)
	{
		this.type = 7;
		this.target = target;
	}
	public DispatchRunnable2(zzcks target)
	{
		this.type = 8;
		this.target = target;
	}
	public DispatchRunnable2(zzcrf target)
	{
		this.type = 9;
		this.target = target;
	}
	public DispatchRunnable2(zzdmh target)
	{
		this.type = 10;
		this.target = target;
	}
	public DispatchRunnable2(zzdxk target)
	{
		this.type = 11;
		this.target = target;
	}
	public DispatchRunnable2(zzdzy target)
	{
		this.type = 12;
		this.target = target;
	}
	public DispatchRunnable2(zzeke target)
	{
		this.type = 13;
		this.target = target;
	}
	public DispatchRunnable2(zzemf target)
	{
		this.type = 14;
		this.target = target;
	}
	public DispatchRunnable2(com.google.android.gms.internal.ads.m5 target)
	{
		this.type = 15;
		this.target = target;
	}
	public DispatchRunnable2(zzio target)
	{
		this.type = 16;
		this.target = target;
	}
	@Override
	public final void run()
	{
		int kind = type;
		Object obj = target;
		boolean z2 = false;
		switch (kind)
		{
			case 0:
				((zzav)obj).b(((zzav)obj).a);
				return;
			case 1:
				// Checked again after taking the lock, so only the first runner sets b; later ones
				// return at once.
				if (((zzaan)obj).b == null)
				{
					synchronized (zzaan.c)
					{
						if (((zzaan)obj).b == null)
						{
							try
							{
								// An IllegalStateException from reading the flag counts as false.
								if (zzbjl.x1.d().booleanValue())
								{
									z2 = true;
								}
							}
							catch (IllegalStateException e)
							{
								z2 = false;
							}
							if (z2)
							{
								try
								{
									// Any Throwable from the construction sets the result to false
									// instead of propagating.
									zzaan.d = new zzfkk(((zzaan)obj).a.a, "ADSHIELD", null);
								}
								catch (Throwable e)
								{
									z2 = false;
								}
							}

							((zzaan)obj).b = z2;
							// open is called after b is stored, whatever its value.
							zzaan.c.open();
							return;
						}
					}

					return;
				}

				return;
			case 2:
				return;
			case 3:
				// Binder commands are flushed only when a was present and has been disconnected.
				if (((zzbrk)obj).a != null)
				{
					((zzbrk)obj).a.disconnect();
					Binder.flushPendingCommands();
					return;
				}

				return;
			case 4:
				((zzbsn)obj).zzi();
				return;
			case 5:
				// The target is swapped for its p field; a null field makes this a no-op.
				obj = ((zzcig)obj).p;
				if (obj != null)
				{
					((zzcih)obj).zze();
					return;
				}

				return;
			case 6:
				((zzcii)obj).j();
				return;
			case 7:
				obj = ((zzcjs)obj).f;
				if (obj != null)
				{
					((zzcih)obj).zzk();
					return;
				}

				return;
			case 8:
				(zzt.zzy()).a.remove((zzcks)obj);
				return;
			case 9:
				obj = (zzcrf)obj;
				// When the flag is set and zze rejects the stored value, the flag is cleared to
				// false and the stored value to an empty string.
				if ((zzt.zzg().f()).zzI())
				{
					String storedValue = (zzt.zzg().f()).zzK();
					if (!(zzt.zzm().zze(((zzcrf)obj).a, storedValue, ((zzcrf)obj).b.a)))
					{
						(zzt.zzg().f()).zzJ(false);
						(zzt.zzg().f()).zzL("");
						return;
					}

					return;
				}

				return;
			case 10:
				obj = (zzdmh)obj;
				try
				{
					// Template ids 1, 2, 3, 6 and 7 each notify a different listener, only when it
					// is present; any other id is logged as wrong. A RemoteException from a
					// listener is logged and ends the run.
					switch (((zzdmh)obj).j.t())
					{
						case 1:
							if (((zzdmh)obj).n.a != null)
							{
								((zzdmh)obj).d("Google", true);
								((zzdmh)obj).n.a.w4(((zzdmh)obj).o.zzb());
								return;
							}

							return;
						case 2:
							if (((zzdmh)obj).n.b != null)
							{
								((zzdmh)obj).d("Google", true);
								((zzdmh)obj).n.b.R(((zzdmh)obj).p.zzb());
								return;
							}

							return;
						case 3:
							if ((((zzdmh)obj).n.f.get(((zzdmh)obj).j.j())) != null)
							{
								// For id 3 the listener comes from the map keyed by j.j(); d is
								// called only when j.k() is non-null, but the listener is notified
								// either way.
								if (((zzdmh)obj).j.k() != null)
								{
									((zzdmh)obj).d("Google", true);
								}

								(((zzdmh)obj).n.f.get(((zzdmh)obj).j.j())).m2(((zzdmh)obj).s.zzb());
								return;
							}

							return;
						case 6:
							if (((zzdmh)obj).n.c != null)
							{
								((zzdmh)obj).d("Google", true);
								((zzdmh)obj).n.c.n2(((zzdmh)obj).q.zzb());
								return;
							}

							return;
						case 7:
						{
							// Id 7 notifies its listener without calling d.
							zzbsg listener = ((zzdmh)obj).n.e;
							if (listener != null)
							{
								listener.O1(((zzdmh)obj).r.zzb());
								return;
							}

							return;
						}
						default:
							zzcgt.zzf("Wrong native template id!");
							return;
					}
				}
				catch (RemoteException e)
				{
					zzcgt.zzg("RemoteException when notifyAdLoad is called", e);
					return;
				}
			case 11:
				obj = (zzdxk)obj;
				synchronized (((zzdxk)obj).l)
				{
					// Under the lock on l, the queued events plus an init_finished event are
					// passed to l.f only while the first flag is on, the second off and l.d unset;
					// setting l.d afterwards makes this happen once.
					if (zzbet.d.c.a(zzbjl.l1).booleanValue() && !zzbet.d.c.a(zzbjl.E5).booleanValue() && !((zzdxk)obj).l.d)
					{
						Map event = ((zzdxk)obj).l.e();
						event.put("action", "init_finished");
						((zzdxk)obj).l.b.add(event);

						for (Map pending : ((zzdxk)obj).l.b)
						{
							((zzdxk)obj).l.f.a(pending);
						}

						((zzdxk)obj).l.d = true;
					}
				}

				((zzdxk)obj).o.B0(zzdhv::zze);
				((zzdxk)obj).b = true;
				return;
			case 12:
				((zzdzy)obj).a();
				return;
			case 13:
				((zzeke)obj).b();
				return;
			case 14:
				((zzemf)obj).d.c.o0(zzfbm.d(6, null, null));
				return;
			case 15:
				((com.google.android.gms.internal.ads.m5)obj).r();
				return;
			// Reached by type 16.
			default:
				((zzio)obj).j = null;
		}
	}
}
