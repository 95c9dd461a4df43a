package app.core

import com.android.billingclient.api.SkuDetails
import java.util.Currency

/** The symbol of the product's price currency, or null for an unknown currency code. */
fun SkuDetails.currencySymbol(): String? =
    runCatching { Currency.getInstance(priceCurrencyCode).symbol }.getOrNull()
