/*
 * Platform client created from a Facebook login request, passing fixed integer constants along
 * with the request's application id and its o field.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
import android.content.Context;

import com.facebook.login.LoginClient;

public final class LoginRequestContext extends PlatformClient {
    public LoginRequestContext(Context context, LoginClient.Request request) {
        super(context, 65536, 65537, 20121101, requireApplicationId(request), request.o);
    }

    /**
     * Kept static so that the non-null check on the application id can run inside the super call's
     * arguments, which must come first.
     */
    private static String requireApplicationId(LoginClient.Request request) {
        String applicationId = request.d_3;
        Intrinsics.checkNotNullExpressionValue(applicationId, "request.applicationId");
        return applicationId;
    }
}
