/*
 * Declares an abstract subclass of zzflk that adds no members of its own.
 */
package app.core;

import com.google.android.gms.internal.ads.zzflk;

public abstract class BaseTask extends zzflk
{
}
