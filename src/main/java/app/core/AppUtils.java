/*
 * Static Android helpers: a feedback email prefilled with device and version details, Play Store
 * link building, opening a URL or the store page, sharing the app, and finding category names in
 * string resources. The two navigate methods go through isCurrentDestination, which remembers on
 * the fragment's view the destination it was first checked under. Navigation happens only while
 * the NavController still shows that destination.
 */
package app.core;

import kotlin.jvm.internal.Intrinsics;





import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigator;
import androidx.navigation.ViewKt;
import androidx.navigation.fragment.FragmentKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;



import net.elrilin.relax.sounds.R;

public class AppUtils<T> {
    public AppUtils() {
    }

    public static final void sendFeedbackEmail(Context context) {
        String version = null;
        try {
            PackageManager pm = context.getPackageManager();

            String pkg = context.getPackageName();

            PackageInfo pi = pm.getPackageInfo(pkg, 0);

            // version is reused: first it holds the versionName, then the whole body text; if
            // getPackageInfo throws, the catch leaves it null and the email is sent with a null
            // body.
            version = pi.versionName;
            version = "\n\n" +
                    "-----------------------------\n" +
                    "Please don't remove this information\n " +
                    "Device OS: Android \n " +
                    "Device OS version: " +
                    Build.VERSION.RELEASE + "\n " +
                    "App Version: " + version + "\n " +
                    "Device Brand: " + Build.BRAND + "\n " +
                    "Device Model: " + Build.MODEL + "\n " +
                    "Device Manufacturer: " + Build.MANUFACTURER;
        } catch (Exception e) {
            //ignore
        }
        final Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.email_support)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Query from android app");
        emailIntent.putExtra(Intent.EXTRA_TEXT, version);
        context.startActivity(Intent.createChooser(emailIntent,
                context.getString(R.string.choose_email_client)));
    }

    public static final NavController findNavControllerOrNull(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        // Returns null for a fragment not added to an activity instead of looking up its
        // controller.
        return fragment.isAdded() ? FragmentKt.findNavController(fragment): null;
    }


    public static final String getMixCategoryName(MixCategory category, Context context) {
        Intrinsics.checkNotNullParameter(category, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The string is found by resource name at runtime: key "sleep" looks up
        // mix_category_sleep; an unknown key yields id 0, and getString then throws
        // Resources.NotFoundException.
        int id = context.getResources().getIdentifier("mix_category_" + category.getKey(), "string", context.getPackageName());
        String string = context.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     …ckageName\n        )\n    )");
        return string;
    }

    public static final String getStoreUrl(Context context) {
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        // Removes ".debug" so debug builds link to the same listing, e.g. x.y.debug becomes x.y;
        // replace removes every occurrence, not only a suffix.
        return "http://play.google.com/store/apps/details?id=" + packageName.replace(".debug", "");
    }

    public static final void openUrl(Activity activity, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Uri uri = Uri.parse(url);
        // These flags open the target in a new task as a separate document and keep it out of the
        // history stack once the user leaves it.
        Intent browserIntent = (new Intent(Intent.ACTION_VIEW, uri)).addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        Intent storePageIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getStoreUrl(activity)));
        // The URL intent starts if some activity resolves it, else the store page in a browser;
        // otherwise a toast is shown.
        if (browserIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(browserIntent);
        } else if (storePageIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(storePageIntent);
        } else {
            Toast.makeText(activity, R.string.share_app_fail, Toast.LENGTH_LONG).show();
        }

    }

    public static final void shareApp(Activity activity) {
        // Shares the store page of the app as plain text through the system chooser.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getStoreUrl(activity));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_app)));
    }

    public static final void openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setType("text/plain");
            // setData clears the type set just above, so the intent is matched on the URI alone;
            // any failure to start it, such as no handler, shows the error toast.
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.error_open_browser, Toast.LENGTH_LONG).show();
        }

    }

    public static final boolean isCurrentDestination(View view) {
        NavController navController = ViewKt.findNavController(view);
        NavDestination currentDestination = navController.getCurrentDestination();
        // Null when the graph has no current destination.
        Integer currentDestinationId = currentDestination == null ? null : currentDestination.getId();
        // The tag holds the destination id recorded on the first check; when it is absent, the
        // current destination is used, so the first call always matches.
        Object id = view.getTag(androidx.navigation.R.id.nav_controller_view_tag);
        if (id == null) {
            id = currentDestinationId;
        }

        boolean isCurrent = false;
        if (Intrinsics.areEqual(currentDestinationId, id)) {
            view.setTag(androidx.navigation.R.id.nav_controller_view_tag, id);
            isCurrent = true;
        } else {
            // A mismatch means the controller has already left the destination this view was
            // created under, so the caller skips navigating.
            Log2.log("May not navigate: current destination is not the current fragment.");
        }

        return isCurrent;
    }

    public static void navigateToUri(Fragment fragment, Uri uri, NavOptions navOptions, Navigator.Extras navigatorExtras, int mask) {
        View view = fragment.getView();
        // Does nothing when the fragment has no view yet or no longer owns the current
        // destination.
        if (view != null && isCurrentDestination(view)) {
            NavController navController = FragmentKt.findNavController(fragment);
            navController.navigate(uri, navOptions, navigatorExtras);
        }

    }

    public static void navigateToDirections(Fragment fragment, NavDirections action, NavOptions navOptions, int mask) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        View view = fragment.getView();
        // Same guard as navigateToUri: a missing view or a changed destination drops the
        // navigation silently.
        if (view != null && isCurrentDestination(view)) {
            NavController navController = FragmentKt.findNavController(fragment);
            navController.navigate(action, navOptions);
        }

    }

}
