package net.elrilin.relax.sounds.di;

import android.content.Context;
import android.util.Log;

import androidx.hilt.work.HiltWorkerFactory;
import androidx.startup.Initializer;
import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.core.WorkerEntryPoint;
import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;

/**
 * App Startup initializer that builds WorkManager with the Hilt worker factory, so workers get
 * their dependencies injected.
 */
public final class WorkManagerInitializer implements Initializer<WorkManager> {

    @Inject
    public HiltWorkerFactory workerFactory;

    // Initialize WorkManager with our custom WorkerFactory.
    @Override
    public WorkManager create(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The entry point lookup needs an application context, so fail early when there is none.
        if (applicationContext == null) {
            throw new IllegalStateException();
        }
        // This entry point is retrieved using the application context.
        WorkerEntryPoint entryPoint = (WorkerEntryPoint) EntryPoints.get(
                Contexts.getApplication(applicationContext.getApplicationContext()), WorkerEntryPoint.class);
        // Injects the Hilt worker factory into this initializer.
        entryPoint.inject(this);
        // workerFactory is only set by inject(this) above; building the configuration before that
        // would pass null.
        Configuration configuration = new Configuration.Builder()
                // Use a custom log level.
                .setMinimumLoggingLevel(Log.ERROR)
                // Use the Hilt worker factory.
                .setWorkerFactory(workerFactory)
                .build();

        // WorkManager.initialize throws if WorkManager was already initialized in this process.
        WorkManager.initialize(context, configuration);
        return WorkManager.getInstance(context);
    }

    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        // No other initializer has to run before this one.
        return Collections.emptyList();
    }
}
