/*
 * Loads a drawable from a package context, trying AppCompatResources first and ending with
 * ResourcesCompat and an explicit theme. A NoClassDefFoundError switches the AppCompat path off
 * for every later call through the shared volatile flag. A missing resource falls through to
 * ResourcesCompat. An IllegalStateException is rethrown when both contexts report the same package
 * name, and otherwise the drawable comes from ContextCompat.
 */
package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

public final class DrawableLoader {
    public static volatile boolean useAppCompatResources = true;

    public static Drawable getDrawable(Context resourcesContext, Context packageContext, @DrawableRes int drawableResId, @Nullable Resources.Theme theme) {
        try {
            if (useAppCompatResources) {
                // A supplied theme is applied by wrapping the package context, so that AppCompat
                // resolves themed attributes against it.
                Context contextToUse = theme != null ? new ContextThemeWrapper(packageContext, theme) : packageContext;
                return AppCompatResources.getDrawable(contextToUse, drawableResId);
            }
        } catch (NoClassDefFoundError ignored) {
            useAppCompatResources = false;
        } catch (IllegalStateException e) {
            // Only a foreign package falls back to ContextCompat
            if (resourcesContext.getPackageName().equals(packageContext.getPackageName())) {
                throw e;
            }
            return ContextCompat.getDrawable(packageContext, drawableResId);
        } catch (Resources.NotFoundException ignored) {
            // Fall through to ResourcesCompat
        }
        // With no theme given, including after the AppCompat path is skipped or fails, the package
        // context's own theme is used.
        if (theme == null) {
            theme = packageContext.getTheme();
        }
        return ResourcesCompat.getDrawable(packageContext.getResources(), drawableResId, theme);
    }
}
