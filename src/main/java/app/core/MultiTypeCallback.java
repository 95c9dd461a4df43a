/*
 * Adapts one object to many callback interfaces: each constructor stores a single target and a
 * kind code, and each callback method casts the target to the type it needs. Only b(Task) and
 * onResult branch on kind. The other methods, apart from invoke, assume their matching constructor
 * was used and throw ClassCastException otherwise. Both fields are final, so nothing changes after
 * construction.
 */
package app.core;


import javax.inject.Provider;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.navigation.NavigationBarView;
import com.google.firebase.abt.AbtException;
import com.my.target.nativeads.NativeAd;
import com.my.target.nativeads.NativeBannerAd;

import java.util.Objects;
import java.util.concurrent.ExecutorService;

import net.elrilin.relax.sounds.ui.mixer.MixerFragment;

import org.json.JSONArray;
import org.json.JSONException;

public final class MultiTypeCallback implements TransactionHost.Callback, EventStore.Listener, Dispatcher.DispatchCallback,
        Loader.Callback, Continuation, com.my.target.gk.a, com.my.target.ab.a, com.my.target.eo.b, com.my.target.fu.e.a, com.my.target.s.b, NavigationBarView.OnItemSelectedListener {
    /**
     * Kinds by constructor argument: 0 store, 1 database, 2 player callback, 3 proxy, 4 completion
     * source, 5 task, 7 remote config, 8 an, 9 bj, 10 eo, 11 fu, 12 native ad, 13 native banner
     * ad, 14 mixer fragment.
     */
    public final int kind;
    public final Object target;

    public MultiTypeCallback(SQLiteDatabase database) {
        kind = 1;
        target = database;
    }

    public MultiTypeCallback(com.my.target.bj owner) {
        kind = 9;
        target = owner;
    }

    public MultiTypeCallback(com.my.target.eo owner) {
        kind = 10;
        target = owner;
    }

    public MultiTypeCallback(com.my.target.fu owner) {
        kind = 11;
        target = owner;
    }

    public MultiTypeCallback(com.my.target.an owner) {
        kind = 8;
        target = owner;
    }

    public MultiTypeCallback(CleanableEventStore store) {
        kind = 0;
        target = store;
    }

    public MultiTypeCallback(Task task) {
        kind = 5;
        target = task;
    }

    public MultiTypeCallback(PlayerListener.Callback callback) {
        kind = 2;
        target = callback;
    }

    public MultiTypeCallback(NativeBannerAd nativeBannerAd) {
        kind = 13;
        target = nativeBannerAd;
    }

    public MultiTypeCallback(NativeAd nativeAd) {
        kind = 12;
        target = nativeAd;
    }

    public MultiTypeCallback(com.google.firebase.remoteconfig.a remoteConfig) {
        kind = 7;
        target = remoteConfig;
    }

    public MultiTypeCallback(TaskCompletionSource taskCompletionSource) {
        kind = 4;
        target = taskCompletionSource;
    }

    public MultiTypeCallback(MixerFragment mixerFragment) {
        kind = 14;
        target = mixerFragment;
    }

    public MultiTypeCallback(NativeComponentProxy proxy) {
        kind = 3;
        target = proxy;
    }

    /**
     * Kind 0: returns the store's cleanUp result unchanged.
     */
    @Override
    public final Object execute() {
        return ((CleanableEventStore) target).cleanUp();
    }

    /**
     * Kind 11: sets field d of the fu target to true on every click.
     */
    @Override
    public final void onUserClick() {
        ((com.my.target.fu) target).d = true;
    }

    /**
     * Kind 3: the provided object must be a NativeComponent, and it replaces whatever componentRef
     * held.
     */
    @Override
    public final void handle(Provider provider) {
        NativeComponentProxy proxy = (NativeComponentProxy) target;
        Objects.requireNonNull(proxy);
        Log.isLoggable("FirebaseCrashlytics", 3);
        proxy.componentRef.set((NativeComponent) provider.get());
    }

    /**
     * Kind 14: forwards to MixerFragment.n; returning false tells NavigationBarView not to show
     * the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        MixerFragment.n((MixerFragment) target, menuItem);
        return false;
    }

    /**
     * Kind 1: begins a transaction and returns null; as with any SQLite transaction, the caller
     * must end it later.
     */
    @Override
    public Object openTransaction() {
        SQLiteDatabase database = (SQLiteDatabase) target;
        EncodingType encoding = EventStore.DEFAULT_ENCODING;
        database.beginTransaction();
        return null;
    }

    /**
     * Ignores target, so any kind works as long as the argument is a PlayerListener.
     */
    @Override
    public void invoke(Object obj) {
        ((PlayerListener) obj).handleEvent();
    }

    /**
     * Kind 8. When z is true, owner.f.u is called only if both owner.p and its fq() group are
     * non-null, otherwise nothing happens; when z is false, owner.e(false) runs before
     * owner.f.fR().
     */
    @Override
    public void viewabilityStateChanged(boolean z) {
        com.my.target.an owner = (com.my.target.an) target;
        if (z) {
            com.my.target.il holder = owner.p;
            if (holder != null) {
                ViewGroup group = holder.fq();
                if (group != null) {
                    owner.f.u(group);
                    return;
                }
                return;
            }
            return;
        }
        owner.e(false);
        owner.f.fR();
    }

    @Override
    public void onVideoError() {
        ((com.my.target.eo) target).dP();
    }

    @Override
    public Object b(Task task) {
        // Kind 4 copies the task outcome into the completion source; every other kind takes the
        // remote config path.
        switch (kind) {
            case 4:
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) target;
                ExecutorService executorService = com.google.firebase.crashlytics.internal.common.x.a;
                // On success task.l() goes to b; otherwise task.k() goes to a, and requireNonNull
                // throws if a failed task has no exception.
                if (task.p()) {
                    taskCompletionSource.b(task.l());
                } else {
                    Exception exception = task.k();
                    Objects.requireNonNull(exception);
                    taskCompletionSource.a(exception);
                }
                return null;
            default:
                com.google.firebase.remoteconfig.a remoteConfig = (com.google.firebase.remoteconfig.a) target;
                Objects.requireNonNull(remoteConfig);
                boolean activated = true;
                // Cache and file are reset, each under its own lock, before experiments are read;
                // the result stays true even when parsing fails or the result is null, and is
                // false only when task.p() is false.
                if (task.p()) {
                    com.google.firebase.remoteconfig.internal.a cache = remoteConfig.c;
                    synchronized (cache) {
                        cache.c = Tasks.d(null);
                    }
                    ConfigFileStorage storage = cache.b;
                    synchronized (storage) {
                        storage.context.deleteFile(storage.fileName);
                    }
                    if (task.l() != null) {
                        JSONArray experiments = ((com.google.firebase.remoteconfig.internal.b) task.l()).d;
                        if (remoteConfig.a != null) {
                            try {
                                remoteConfig.a.d(com.google.firebase.remoteconfig.a.a(experiments));
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig", "Could not parse ABT experiments from the JSON response.", e);
                            } catch (AbtException e) {
                                Log.w("FirebaseRemoteConfig", "Could not update ABT experiments.", e);
                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }
                } else {
                    activated = false;
                }
                return Boolean.valueOf(activated);
        }
    }

    /**
     * Kind 9 takes the bj path, kind 12 goes to NativeAd.b, and any other kind, including 13, goes
     * to NativeBannerAd.b.
     */
    @Override
    public void onResult(com.my.target.cn result, String str) {
        int i = kind;
        if (i == 9) {
            com.my.target.bj owner = (com.my.target.bj) target;
            com.my.target.cu section = (com.my.target.cu) result;
            Objects.requireNonNull(owner);
            if (section != null) {
                owner.a(section);
            } else {
                com.my.target.ae.a("No new ad");
                owner.c();
            }
        } else if (i != 12) {
            NativeBannerAd.b((NativeBannerAd) target, (com.my.target.cs) result, str);
        } else {
            NativeAd.b((NativeAd) target, (com.my.target.cs) result, str);
        }
    }
}
