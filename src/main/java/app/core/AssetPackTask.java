/*
 * Runs one of two remote calls on an asset-pack manager's service, chosen by the constructor that
 * built the task: the List constructor sets mode 0 and the Map constructor sets mode 1. Mode 0
 * converts the list and passes it to u4, which the code logs as cancelDownloads. Mode 1 converts
 * the map and passes it to F3 with a SyncPacksCallback. Each call gets a listener object that
 * carries the completion callback for the result. If a call throws a RemoteException, the
 * exception is logged and set on that callback as a RuntimeException.
 */
package app.core;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class AssetPackTask extends SafeRunnable {
    public final com.google.android.play.core.assetpacks.c packManager;
    public final TaskCompletion callback;
    public final Object payload;
    /**
     * Each constructor fixes mode together with the payload type, 0 for a List and 1 for a Map,
     * and execute casts payload by mode, so the two must stay paired.
     */
    public final int mode;

    public AssetPackTask(com.google.android.play.core.assetpacks.c manager, TaskCompletion task, List list, TaskCompletion completion) {
        // The first task goes to the SafeRunnable base. The separate completion is the one that
        // execute reports results and failures to.
        super(task);
        this.mode = 0;
        this.packManager = manager;
        this.payload = list;
        this.callback = completion;
    }

    @Override
    public final void execute() {
        switch (this.mode) {
            case 0: {
                ArrayList packList = com.google.android.play.core.assetpacks.c.d((List) this.payload);
                try {
                    this.packManager.c.k.u4(this.packManager.a_4, packList, com.google.android.play.core.assetpacks.c.i(), new com.google.android.play.core.assetpacks.a<>(this.packManager, this.callback, (byte[]) null));
                    break;
                } catch (RemoteException e) {
                    // In mode 0 a RemoteException is logged, with the list as the format
                    // argument, and also reaches the callback, wrapped in a RuntimeException.
                    com.google.android.play.core.assetpacks.c.f.c(e, "cancelDownloads(%s)", (List) this.payload);
                    this.callback.setException(new RuntimeException(e));
                }
                break;
            }
            // Mode 1 is the only other value the constructors set, so the default branch handles
            // the Map payload.
            default: {
                try {
                    this.packManager.c.k.F3(this.packManager.a_4, com.google.android.play.core.assetpacks.c.f((Map) this.payload), new SyncPacksCallback(this.packManager, this.callback));
                } catch (RemoteException e) {
                    com.google.android.play.core.assetpacks.c.f.c(e, "syncPacks");
                    this.callback.setException(new RuntimeException(e));
                }
                break;
            }
        }
    }

    public AssetPackTask(com.google.android.play.core.assetpacks.c manager, TaskCompletion task, Map map, TaskCompletion completion) {
        super(task);
        this.mode = 1;
        this.packManager = manager;
        this.payload = map;
        this.callback = completion;
    }
}
