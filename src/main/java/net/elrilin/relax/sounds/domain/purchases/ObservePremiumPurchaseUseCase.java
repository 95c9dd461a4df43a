package net.elrilin.relax.sounds.domain.purchases;

import java.util.List;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.flow.d;

import net.elrilin.relax.sounds.utils.coroutines.FlowUseCase;

import app.core.AnalyticsManager;
import app.core.BillingClientManager;
import app.core.Flow;
import app.core.Intrinsics;
import app.core.Preferences;
import app.core.UnitObject;

/**
 * Class representing an use case to listen premium updates.
 */
public class ObservePremiumPurchaseUseCase extends FlowUseCase<UnitObject, Boolean> {

    public final BillingClientManager billingClientManager;
    public final Preferences preferenceStorage;
    public final List<String> premiumSkuList;
    public final AnalyticsManager analyticsManager;
    public final String entitlement;

    /**
     * entitlement is stored without a null check, unlike the other four references, so it may hold
     * null.
     */
    public ObservePremiumPurchaseUseCase(Preferences preferenceStorage, BillingClientManager billingClientManager, AnalyticsManager analyticsManager, List<String> premiumSkuList, String entitlement, CoroutineDispatcher coroutineDispatcher) {
        super(coroutineDispatcher);
        Intrinsics.checkNotNullParameter(preferenceStorage, "preferenceStorage");
        Intrinsics.checkNotNullParameter(billingClientManager, "billingClientManager");
        Intrinsics.checkNotNullParameter(analyticsManager, "analyticsManager");
        Intrinsics.checkNotNullParameter(premiumSkuList, "premiumSkuList");
        this.preferenceStorage = preferenceStorage;
        this.billingClientManager = billingClientManager;
        this.analyticsManager = analyticsManager;
        this.premiumSkuList = premiumSkuList;
        this.entitlement = entitlement;
    }

    /**
     * Emits whether premium is active, worked out from the billing client's purchases together
     * with the flag kept in the preference storage.
     */
    @Override
    public Flow<Boolean> execute(UnitObject parameters) {
        // The parameter carries no data, but it must still be non-null.
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return new d(
                // Purchases reported by the billing client.
                billingClientManager.observePurchases(),
                // Flag kept in the preference storage.
                preferenceStorage.observePremium(),
                new ObservePremiumPurchaseUseCase$execute$1(this, null));
    }
}
