/*
 * A subclass of zzelw that adds no members of its own.
 */
package app.core;

import com.google.android.gms.internal.ads.zzelw;

public final class EmptyTrackingSupport extends zzelw {}
