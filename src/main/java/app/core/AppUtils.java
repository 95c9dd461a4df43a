package app.core;

import kotlin.jvm.internal.Intrinsics;


import kotlinx.serialization.json.Json;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.functions.Function1;

import kotlin.coroutines.Continuation;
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

import java.lang.annotation.Annotation;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.Result;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.types.IntersectionTypeConstructor;

import kotlinx.serialization.json.JsonObject;

import net.elrilin.relax.sounds.R;

public class AppUtils<T> {
    public AppUtils() {
    }

    public static final void sendFeedbackEmail(Context context) {
        // If the package lookup throws, the body stays null and the mail opens without the device
        // footer.
        String version = null;
        try {
            PackageManager pm = context.getPackageManager();

            String pkg = context.getPackageName();

            PackageInfo pi = pm.getPackageInfo(pkg, 0);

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
        // This MIME type limits the chooser to apps that send mail.
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{context.getString(R.string.email_support)});
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Query from android app");
        emailIntent.putExtra(Intent.EXTRA_TEXT, version);
        context.startActivity(Intent.createChooser(emailIntent,
                context.getString(R.string.choose_email_client)));
    }

    public static final <T> void startCoroutine(Function1<? super Continuation<? super T>, ? extends Object> $this$startCoroutine, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");

        // If the block throws, completion gets a failure. If it suspends, the block resumes
        // completion itself later; otherwise completion gets the returned value here.
        Object result;
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity($this$startCoroutine, 1);
            result = ((Function1) $this$startCoroutine).invoke(completion);
        } catch (Throwable exception) {
            completion.resumeWith(Result.constructor_impl(ResultFailures.create(exception)));
            return;
        }

        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            completion.resumeWith(Result.constructor_impl(result));
        }

    }

    /**
     * This works like startCoroutine, but the block also takes a receiver.
     */
    public static final <R, T> void startCoroutineWithReceiver(Function2<? super R, ? super Continuation<? super T>, ? extends Object> $this$startCoroutine, R receiver, Continuation<? super T> completion) {
        Intrinsics.checkNotNullParameter(completion, "completion");

        Object result;
        try {
            TypeIntrinsics.beforeCheckcastToFunctionOfArity($this$startCoroutine, 2);
            result = ((Function2) $this$startCoroutine).invoke(receiver, completion);
        } catch (Throwable exception) {
            completion.resumeWith(Result.constructor_impl(ResultFailures.create(exception)));
            return;
        }

        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) {
            completion.resumeWith(Result.constructor_impl(result));
        }

    }

    public static final <T, R> Object invokeSuspendSafely(ResumableContinuation<? super T> $this$invokeSafely, R receiver, Function2<? super R, ? super Continuation<? super T>, ? extends Object> block) {
        try {
            Object result;
            try {
                TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
                result = ((Function2) block).invoke(receiver, $this$invokeSafely);
            } catch (Throwable exception) {
                // A throw from the block becomes an exceptional result, so processResult sees it
                // like any other outcome.
                result = new CompletedExceptionally(exception, false, 2);
            }

            Object outcome = CoroutineSingletons.COROUTINE_SUSPENDED;
            if (result != outcome) {
                Object state = $this$invokeSafely.processResult(result);
                // An UNDECIDED state leaves the suspended marker as the return value.
                if (state != CoroutineUtils.UNDECIDED) {
                    if (state instanceof CompletedExceptionally) {
                        throw ((CompletedExceptionally) state).cause;
                    }

                    outcome = CoroutineUtils.unwrap(state);
                }
            }

            return outcome;
        } catch (Throwable thrown) {
            // Any failure, checked or not, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    public static final KotlinType abbreviate(KotlinType $this$abbreviate, KotlinType abbreviatedType) {
        Intrinsics.checkNotNullParameter($this$abbreviate, "<this>");
        Intrinsics.checkNotNullParameter(abbreviatedType, "abbreviatedType");
        // Simple types are returned as they are; all others are wrapped with their abbreviation.
        return TypeUtils.isSimpleType($this$abbreviate) ? $this$abbreviate : (KotlinType) (new AbbreviatedType($this$abbreviate, abbreviatedType));
    }

    public static final byte charToByte(char c) {
        // Only chars below '~' are looked up, so the table must cover indexes 0 to 125; '~' and
        // above give 0.
        return c < '~' ? CharLookup.table[c] : 0;
    }

    public static final void checkParallelism(int $this$checkParallelism) {
        int positive = $this$checkParallelism >= 1 ? 1 : 0;
        if (positive == 0) {
            // Zero and negative levels throw; the value is put in the message.
            String message = Intrinsics.stringPlus("Expected positive parallelism level, but got ", $this$checkParallelism);
            throw new IllegalArgumentException(message.toString());
        }
    }

    public static final String getDiscriminator(SerialDescriptor $this$getClassDiscriminator, Json json) {
        Intrinsics.checkNotNullParameter($this$getClassDiscriminator, "<this>");
        Intrinsics.checkNotNullParameter(json, "json");
        Iterator iterator = $this$getClassDiscriminator.getAnnotations().iterator();

        Annotation it;
        // The first JsonDiscriminator annotation wins; with none, the discriminator from the Json
        // configuration is used.
        do {
            if (!iterator.hasNext()) {
                return json.configuration.classDiscriminator;
            }

            it = (Annotation) iterator.next();
        } while (!(it instanceof JsonDiscriminator));

        return ((JsonDiscriminator) it).discriminator();
    }

    public static final TypeMarker findBoundType(TypeContext context, TypeMarker type, HashSet<TypeConstructorMarker> visited) {
        TypeConstructorMarker typeConstructor = context.typeConstructor(type);
        // A constructor seen twice ends the search with null, which stops infinite recursion on
        // cyclic bounds.
        if (!visited.add(typeConstructor)) {
            return null;
        } else {
            TypeParameter typeParameter = context.getTypeParameter(typeConstructor);
            TypeMarker upperBound;
            TypeMarker supertype;
            TypeMarker bound;
            if (typeParameter != null) {
                upperBound = context.getFirstUpperBound(typeParameter);
                bound = findBoundType(context, upperBound, visited);
                // A nullable type parameter makes its bound nullable, unless the bound is Nothing.
                return bound == null ? null : (!context.isNothing(bound) && context.isNullable(type) ? context.makeNullable(bound) : bound);
            } else if (context.isIntersection(typeConstructor)) {
                supertype = context.getSupertype(type);
                if (supertype == null) {
                    return null;
                } else {
                    bound = findBoundType(context, supertype, visited);
                    if (bound == null) {
                        return null;
                    } else {
                        return context.isNothing(type) ? (!context.isNothing(bound) && (!(bound instanceof Marker) || !context.isCapturedStar((Marker) bound)) ? context.makeNullable(bound) : type) : bound;
                    }
                }
            } else {
                // Any type that is neither a parameter nor an intersection is its own bound.
                return type;
            }
        }
    }

    public static final <T> T decodePolymorphic(JsonDecoder $this$decodePolymorphic, DeserializationStrategy<T> deserializer) {
        // Array polymorphism and non-polymorphic strategies fall through to plain deserialize.
        if (deserializer instanceof PolymorphicSerializer && !$this$decodePolymorphic.getJson().configuration.useArrayPolymorphism) {
            JsonElement jsonTree = $this$decodePolymorphic.decodeJsonElement();
            SerialDescriptor descriptor = deserializer.getDescriptor();
            if (!(jsonTree instanceof JsonObject)) {
                throw FragmentBinding.jsonDecodingException(-1, "Expected " + Reflection.getOrCreateKotlinClass(JsonObject.class) + " as the serialized body of " + descriptor.serialName() + ", but had " + Reflection.getOrCreateKotlinClass(jsonTree.getClass()));
            }

            JsonObject jsonObject = (JsonObject) jsonTree;
            String discriminator = getDiscriminator(deserializer.getDescriptor(), $this$decodePolymorphic.getJson());
            JsonElement typeElement = (JsonElement) jsonObject.get(discriminator);
            JsonPrimitive primitive = null;
            String type = null;
            // A missing discriminator field leaves type null, and the module lookup gets null. A
            // present field must be a JSON primitive.
            if (typeElement != null) {
                if (typeElement instanceof JsonPrimitive) {
                    primitive = (JsonPrimitive) typeElement;
                }
                if (primitive == null) {
                    throw new IllegalArgumentException("Element " + Reflection.getOrCreateKotlinClass(typeElement.getClass()) + " is not a " + "JsonPrimitive");
                }
                type = primitive.content();
            }

            PolymorphicSerializer<T> polymorphicSerializer = (PolymorphicSerializer) deserializer;
            DeserializationStrategy serializer = $this$decodePolymorphic.getSerializersModule().getPolymorphic(polymorphicSerializer.getBaseClass(), type);
            if (serializer == null) {
                // The whole object is attached to the error to help find the bad input.
                throw FragmentBinding.jsonDecodingExceptionWithInput(-1,
                        Intrinsics.stringPlus("Polymorphic serializer was not found for ",
                                type == null ? "missing class discriminator ('null')" : "class discriminator '" + type + "'"),
                        jsonObject.toString());
            }
            return (T) JsonTreeReader.decodeSerializable($this$decodePolymorphic.getJson(), discriminator, jsonObject, serializer);
        }

        return deserializer.deserialize($this$decodePolymorphic);
    }

    public static final NavController findNavControllerOrNull(Fragment $this$findNavControllerOrNull) {
        Intrinsics.checkNotNullParameter($this$findNavControllerOrNull, "<this>");
        // The lookup only runs while the fragment is added; otherwise this returns null.
        return $this$findNavControllerOrNull.isAdded() ? FragmentKt.findNavController($this$findNavControllerOrNull): null;
    }


    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getExtensionOrNull(GeneratedMessageLite.ExtendableMessage<M> $this$getExtensionOrNull, GeneratedMessageLite.GeneratedExtension<M, T> extension) {
        Intrinsics.checkNotNullParameter($this$getExtensionOrNull, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        return $this$getExtensionOrNull.hasExtension(extension) ? $this$getExtensionOrNull.getExtension(extension) : null;
    }


    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getExtensionElementOrNull(GeneratedMessageLite.ExtendableMessage<M> $this$getExtensionElementOrNull, GeneratedMessageLite.GeneratedExtension<M, List<T>> extension, int index) {
        Intrinsics.checkNotNullParameter($this$getExtensionElementOrNull, "<this>");
        // Indexes at or beyond the count give null; negative indexes still reach getExtension.
        return index < $this$getExtensionElementOrNull.getExtensionCount(extension) ? (T) $this$getExtensionElementOrNull.getExtension(extension, index) : null;
    }

    public static final String getMixCategoryName(MixCategory $this$getMixCategoryName, Context context) {
        Intrinsics.checkNotNullParameter($this$getMixCategoryName, "<this>");
        Intrinsics.checkNotNullParameter(context, "context");
        // The string resource is found by name, for example "mix_category_" + key. If no such
        // resource exists, getIdentifier returns 0 and getString throws.
        int id = context.getResources().getIdentifier("mix_category_" + $this$getMixCategoryName.key, "string", context.getPackageName());
        String string = context.getString(id);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(\n     …ckageName\n        )\n    )");
        return string;
    }

    public static final String getStoreUrl(Context context) {
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        // Removes ".debug", so a debug build points at the same listing. Example:
        // "com.example.app.debug" becomes "com.example.app".
        return "http://play.google.com/store/apps/details?id=" + packageName.replace(".debug", "");
    }

    public static final void openUrl(Activity activity, String url) {
        Intrinsics.checkNotNullParameter(url, "url");
        Uri uri = Uri.parse(url);
        Intent browserIntent = (new Intent("android.intent.action.VIEW", uri)).addFlags(1208483840);
        Intent veryBrowserIntent = new Intent("android.intent.action.VIEW", Uri.parse(getStoreUrl(activity)));
        // The store intent starts only if some activity resolves it; otherwise a toast is shown.
        if (veryBrowserIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(veryBrowserIntent);
        } else {
            Toast.makeText(activity, R.string.share_app_fail, Toast.LENGTH_LONG).show();
        }

    }

    public static final int hashTypeSignature(SerialDescriptor $this$hashTypeSignature, SerialDescriptor[] typeParams) {
        Intrinsics.checkNotNullParameter($this$hashTypeSignature, "<this>");
        Intrinsics.checkNotNullParameter(typeParams, "typeParams");
        int h = $this$hashTypeSignature.serialName().hashCode();
        // The hash combines serial name, type parameters, element names and element kinds, each
        // with multiplier 31.
        h = 31 * h + Arrays.hashCode(typeParams);
        int i = 1;

        int remaining;
        for (remaining = $this$hashTypeSignature.elementsCount(); remaining > 0; --remaining) {
            // remaining counts down, so elements are visited in order from 0 to count - 1.
            SerialDescriptor element = $this$hashTypeSignature.getElementDescriptor($this$hashTypeSignature.elementsCount() - remaining);
            i = i * 31 + (element.serialName() != null ? element.serialName().hashCode() : 0);
        }

        remaining = $this$hashTypeSignature.elementsCount();
        int kindsHash = 1;

        while (remaining > 0) {
            SerialKind kind = $this$hashTypeSignature.getElementDescriptor($this$hashTypeSignature.elementsCount() - remaining).getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
            --remaining;
        }

        // With zero elements, i and kindsHash stay 1, giving (31*h + 1)*31 + 1.
        return (31 * h + i) * 31 + kindsHash;
    }

    public static int decodeUtf8Tail(byte[] bytes, int index, int endIndex) {
        // index points just past the lead byte; endIndex - index is 0, 1 or 2 trailing bytes, and
        // any other gap asserts.
        int byte0 = bytes[index - 1];
        switch (endIndex - index) {
            case 0:
                // Lead bytes above 0xF4 (signed -12) are malformed.
                return byte0 > -12 ? -1 : byte0;
            case 1:
                return combineTwoTail(byte0, bytes[index]);
            case 2:
                return combineThreeTail(byte0, bytes[index], bytes[index + 1]);
            default:
                throw new AssertionError();
        }
    }


    public static final void openInBrowser(Context context, String url) {
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setType("text/plain");
            intent.setData(Uri.parse(url));
            context.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, R.string.error_open_browser, Toast.LENGTH_LONG).show();
        }

    }

    public static boolean isValidUtf8(byte[] bytes, int index, int endIndex) {
        // Only 0 counts as valid, so a truncated trailing sequence also gives false.
        return findInvalidUtf8Index(bytes, index, endIndex) == 0;
    }

    public static final Set<String> getAnnotationNames(SerialDescriptor $this$annotationNames) {
        return DescriptorNames.get($this$annotationNames);
    }

    public static final BaseTypeWrapper getSimplifiedType(BaseTypeWrapper $this$getSimplifiedType, boolean keepFlexibleParts) {
        Intrinsics.checkNotNullParameter($this$getSimplifiedType, "<this>");
        // The refiner is tried first, then intersection simplification, and finally the type with
        // its flag cleared.
        BaseTypeWrapper $this$asSimpleType = TypeRefinerHolder.refiner.refine($this$getSimplifiedType, keepFlexibleParts);
        if ($this$asSimpleType == null) {
            $this$asSimpleType = simplifyIntersection($this$getSimplifiedType);
            if ($this$asSimpleType == null) {
                $this$asSimpleType = $this$getSimplifiedType.withFlag(false);
            }

        }

        return $this$asSimpleType;
    }

    public static BaseTypeWrapper getSimplifiedTypeDefault(BaseTypeWrapper $this$getSimplifiedType, boolean keepFlexibleParts, int mask) {

        // Bit 1 of the mask means the caller left keepFlexibleParts out, so it becomes false.
        if ((mask & 1) != 0) {
            keepFlexibleParts = false;
        }

        return getSimplifiedType($this$getSimplifiedType, keepFlexibleParts);
    }

    public static final KotlinType simplifyIntersection(ClassifierType $this$simplifyIntersection) {
        TypeKey typeKey = $this$simplifyIntersection.getConstructor();
        IntersectionTypeConstructor constructor;
        if (typeKey instanceof IntersectionTypeConstructor) {
            constructor = (IntersectionTypeConstructor) typeKey;
        } else {
            constructor = null;
        }

        if (constructor == null) {
            return null;
        }

        Iterable types = constructor.b;
        // Members are rebuilt in order, and each one that needs refining is simplified.
        ArrayList list = new ArrayList<>(IterablesKt.collectionSizeOrDefault(types, 10));
        boolean changed = false;
        for (ClassifierType type : (Iterable<ClassifierType>) types) {
            if (TypeChecks.needsRefine(type)) {
                type = getSimplifiedTypeDefault(type.getDelegate(), false, 1);
                changed = true;
            }

            list.add(type);
        }

        IntersectionTypeConstructor simplified;
        // If no member changed, the result is null and the caller falls back.
        if (!changed) {
            simplified = null;
        } else {
            ClassifierType alternative = constructor.a_4;
            if (alternative == null) {
                alternative = null;
            } else if (TypeChecks.needsRefine(alternative)) {
                alternative = getSimplifiedTypeDefault(alternative.getDelegate(), false, 1);
            }

            list.isEmpty();
            // The LinkedHashSet drops members that became equal after simplifying and keeps
            // first-seen order.
            LinkedHashSet set = new LinkedHashSet<>(list);
            set.hashCode();
            simplified = new IntersectionTypeConstructor(set);
            simplified.a_4 = alternative;
        }

        if (simplified == null) {
            return null;
        }
        return simplified.f();
    }

    public static final KotlinType simplifyType(KotlinType $this$simplifyType, boolean keepFlexibleParts) {
        Intrinsics.checkNotNullParameter($this$simplifyType, "<this>");
        // The fallback order is the same as in getSimplifiedType.
        KotlinType $this$asSimpleType = TypeRefinerHolder.refiner.refine($this$simplifyType, keepFlexibleParts);
        if ($this$asSimpleType == null) {
            $this$asSimpleType = simplifyIntersection($this$simplifyType);
            if ($this$asSimpleType == null) {
                $this$asSimpleType = $this$simplifyType.withNullabilityFlag(false);
            }
        }

        return $this$asSimpleType;
    }


    public static final boolean isCurrentDestination(View view) {
        NavController navController = ViewKt.findNavController(view);
        NavDestination currentDestination = navController.getCurrentDestination();
        Integer currentDestinationId = currentDestination == null ? null : currentDestination.getId();
        // The tag holds the destination id this view was first checked under.
        Object id = view.getTag(androidx.hilt.navigation.R.id.nav_controller_view_tag);
        if (id == null) {
            id = currentDestinationId;
        }

        boolean isCurrent = false;
        // On the first call the view is tagged with the current destination. Later calls succeed
        // only while the controller still shows that destination, so a second navigate from a
        // stale view is refused.
        if (Intrinsics.areEqual(currentDestinationId, id)) {
            view.setTag(androidx.hilt.navigation.R.id.nav_controller_view_tag, id);
            isCurrent = true;
        } else {
            Logger3.INSTANCE.log("May not navigate: current destination is not the current fragment.");
        }

        return isCurrent;
    }

    public static void navigateToUri(Fragment $this$navigateToUri, Uri uri, NavOptions navOptions, Navigator.Extras navigatorExtras, int mask) {
        View view = $this$navigateToUri.getView();
        // The call does nothing when the fragment has no view or is no longer the current
        // destination.
        if (view != null && isCurrentDestination(view)) {
            NavController navController = FragmentKt.findNavController($this$navigateToUri);
            navController.navigate(uri, null, null);
        }

    }

    public static void navigateToDirections(Fragment $this$navigateToDirections, NavDirections action, NavOptions navOptions, int mask) {
        Intrinsics.checkNotNullParameter($this$navigateToDirections, "<this>");
        View view = $this$navigateToDirections.getView();
        // The guard is the same as in navigateToUri.
        if (view != null && isCurrentDestination(view)) {
            NavController navController = FragmentKt.findNavController($this$navigateToDirections);
            navController.navigate(action, (NavOptions) null);
        }

    }

    // Returns 0 for well-formed UTF-8, -1 for malformed input, or the state of an unfinished trailing sequence.
    public static int findInvalidUtf8Index(byte[] bytes, int index, int endIndex) {
        // This skips the ASCII prefix quickly; bytes 0x00 to 0x7F are non-negative.
        for (; index < endIndex && bytes[index] >= 0; ++index) {
        }

        if (index < endIndex) {
            while (index < endIndex) {
                int next = index + 1;
                byte byte1 = bytes[index];
                if (byte1 < 0) {
                    // Signed bytes below -32 (0xE0) are two-byte leads; -62 (0xC2) and up rules
                    // out overlong C0 and C1.
                    if (byte1 < -32) {
                        if (next >= endIndex) {
                            // A lead byte at the end is returned as the unfinished state.
                            return byte1;
                        }

                        if (byte1 >= -62) {
                            index = next + 1;
                            // Continuation bytes are 0x80 to 0xBF, which is signed -128 to -65.
                            if (bytes[next] <= -65) {
                                continue;
                            }
                        }

                        return -1;
                    }

                    if (byte1 < -16) {
                        if (next >= endIndex - 1) {
                            return decodeUtf8Tail(bytes, next, endIndex);
                        }

                        int third = next + 1;
                        byte byte2 = bytes[next];
                        // After 0xE0 (-32) the second byte must be at least 0xA0 to avoid overlong
                        // forms; after 0xED (-19) it must be below 0xA0 to exclude surrogates.
                        if (byte2 <= -65 && (byte1 != -32 || byte2 >= -96) && (byte1 != -19 || byte2 < -96)) {
                            index = third + 1;
                            if (bytes[third] <= -65) {
                                continue;
                            }
                        }

                        return -1;
                    }

                    if (next >= endIndex - 2) {
                        return decodeUtf8Tail(bytes, next, endIndex);
                    }

                    int third = next + 1;
                    int byte2 = bytes[next];
                    if (byte2 > -65) {
                        return -1;
                    }

                    // This is non-zero for lead and second-byte pairs outside the valid four-byte
                    // range.
                    int codePoint = byte2 + 112 + (byte1 << 28) >> 30;
                    if (codePoint != 0) {
                        return -1;
                    }

                    int fourth = third + 1;
                    if (bytes[third] > -65) {
                        return -1;
                    }

                    next = fourth + 1;
                    if (bytes[fourth] > -65) {
                        return -1;
                    }
                }

                index = next;
            }
        }

        return 0;
    }


    public static int combineTwoTail(int byte0, int byte1) {
        // The bytes are packed into one int, lead byte lowest. The result is -1 if the lead is
        // above 0xF4 or the next byte is not a continuation byte.
        return byte0 <= -12 && byte1 <= -65 ? byte0 ^ byte1 << 8 : -1;
    }

    public static int combineThreeTail(int byte0, int byte1, int byte2) {
        return byte0 <= -12 && byte1 <= -65 && byte2 <= -65 ? byte0 ^ byte1 << 8 ^ byte2 << 16 : -1;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing and any throwable propagates unchecked.
        throw (T) thrown;
    }

}
