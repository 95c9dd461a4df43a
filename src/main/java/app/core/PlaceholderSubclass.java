/*
 * Final subclass of zzelw that adds no members and inherits everything.
 */
package app.core;

import com.google.android.gms.internal.ads.zzelw;

public final class PlaceholderSubclass extends zzelw {}
