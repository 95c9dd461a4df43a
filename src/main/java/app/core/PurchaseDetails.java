/*
 * Immutable value describing a store product and its pricing. It holds display strings, two long
 * amounts, trial and subscription lengths, a double total and a flag for where the currency symbol
 * goes. equals compares all nineteen fields in constructor parameter order, hashCode folds the
 * same fields in that order with multiplier 31, and toString prints each one as name=value. The
 * two amounts are longs and compare exactly, while totalPrice is a double compared with
 * Double.compare.
 */
package app.core;


import kotlin.jvm.internal.Intrinsics;
public final class PurchaseDetails {

    /**
     * A whole number stored as given; nothing here relates it to the introductoryPrice text.
     */
    public final long introductoryPriceAmountMicros;

    public final long originalPriceAmountMicros;

    public final int trialDays;

    public final int subscriptionMonths;

    /**
     * Compared with Double.compare rather than ==, so NaN equals NaN and 0.0 differs from -0.0.
     * This keeps equals consistent with the doubleToLongBits hashing.
     */
    public final double totalPrice;

    public final boolean currencyAtBeginning;

    public final String sku;

    public final String title;

    public final String type;

    public final String description;

    public final String freeTrialPeriod;

    public final String iconUrl;

    public final String price;

    public final String priceCurrencyCode;

    public final String subscriptionPeriod;

    public final String originalPrice;

    public final String introductoryPrice;

    public final String introductoryPricePeriod;

    public final String currencySymbol;

    /**
     * Stores every argument unchanged, without validation. The parameter order differs from the
     * field declaration order; equals, hashCode and toString all follow the parameter order.
     */
    public PurchaseDetails(String sku, String title, String type, String price, String description, String priceCurrencyCode, String subscriptionPeriod, String freeTrialPeriod, String originalPrice, String introductoryPrice, String iconUrl, String introductoryPricePeriod, long introductoryPriceAmountMicros, long originalPriceAmountMicros, int trialDays, String currencySymbol, int subscriptionMonths, double totalPrice, boolean currencyAtBeginning) {
        this.sku = sku;
        this.title = title;
        this.type = type;
        this.price = price;
        this.description = description;
        this.priceCurrencyCode = priceCurrencyCode;
        this.subscriptionPeriod = subscriptionPeriod;
        this.freeTrialPeriod = freeTrialPeriod;
        this.originalPrice = originalPrice;
        this.introductoryPrice = introductoryPrice;
        this.iconUrl = iconUrl;
        this.introductoryPricePeriod = introductoryPricePeriod;
        this.introductoryPriceAmountMicros = introductoryPriceAmountMicros;
        this.originalPriceAmountMicros = originalPriceAmountMicros;
        this.trialDays = trialDays;
        this.currencySymbol = currencySymbol;
        this.subscriptionMonths = subscriptionMonths;
        this.totalPrice = totalPrice;
        this.currencyAtBeginning = currencyAtBeginning;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference returns true at once; null or any other type returns false, since
        // instanceof fails for both.
        if (this == other) {
            return true;
        } else if (!(other instanceof PurchaseDetails)) {
            return false;
        } else {
            // Strings compare with Intrinsics.areEqual, which treats two nulls as equal. The first
            // differing field returns false without checking the rest.
            if (!Intrinsics.areEqual(this.sku, ((PurchaseDetails) other).sku)) {
                return false;
            } else if (!Intrinsics.areEqual(this.title, ((PurchaseDetails) other).title)) {
                return false;
            } else if (!Intrinsics.areEqual(this.type, ((PurchaseDetails) other).type)) {
                return false;
            } else if (!Intrinsics.areEqual(this.price, ((PurchaseDetails) other).price)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, ((PurchaseDetails) other).description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.priceCurrencyCode, ((PurchaseDetails) other).priceCurrencyCode)) {
                return false;
            } else if (!Intrinsics.areEqual(this.subscriptionPeriod, ((PurchaseDetails) other).subscriptionPeriod)) {
                return false;
            } else if (!Intrinsics.areEqual(this.freeTrialPeriod, ((PurchaseDetails) other).freeTrialPeriod)) {
                return false;
            } else if (!Intrinsics.areEqual(this.originalPrice, ((PurchaseDetails) other).originalPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.introductoryPrice, ((PurchaseDetails) other).introductoryPrice)) {
                return false;
            } else if (!Intrinsics.areEqual(this.iconUrl, ((PurchaseDetails) other).iconUrl)) {
                return false;
            } else if (!Intrinsics.areEqual(this.introductoryPricePeriod, ((PurchaseDetails) other).introductoryPricePeriod)) {
                return false;
            } else if (this.introductoryPriceAmountMicros != ((PurchaseDetails) other).introductoryPriceAmountMicros) {
                return false;
            } else if (this.originalPriceAmountMicros != ((PurchaseDetails) other).originalPriceAmountMicros) {
                return false;
            } else if (this.trialDays != ((PurchaseDetails) other).trialDays) {
                return false;
            } else if (!Intrinsics.areEqual(this.currencySymbol, ((PurchaseDetails) other).currencySymbol)) {
                return false;
            } else if (this.subscriptionMonths != ((PurchaseDetails) other).subscriptionMonths) {
                return false;
            } else if (Double.compare(this.totalPrice, ((PurchaseDetails) other).totalPrice) != 0) {
                return false;
            } else {
                return this.currencyAtBeginning == ((PurchaseDetails) other).currencyAtBeginning;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each step is result * 31 plus the next field's hash, in the same field order as equals,
        // with int overflow wrapping. For example, a running result of 10 and a next hash of 5
        // give 315.
        String value = this.sku;
        int result = value.hashCode();
        value = this.title;
        result = result * 31 + value.hashCode();
        value = this.type;
        result = result * 31 + value.hashCode();
        value = this.price;
        result = result * 31 + value.hashCode();
        value = this.description;
        result = result * 31 + value.hashCode();
        value = this.priceCurrencyCode;
        result = result * 31 + value.hashCode();
        value = this.subscriptionPeriod;
        result = result * 31 + value.hashCode();
        value = this.freeTrialPeriod;
        result = result * 31 + value.hashCode();
        value = this.originalPrice;
        result = result * 31 + value.hashCode();
        value = this.introductoryPrice;
        result = result * 31 + value.hashCode();
        value = this.iconUrl;
        result = result * 31 + value.hashCode();
        value = this.introductoryPricePeriod;
        result = result * 31 + value.hashCode();
        // A long folds to an int by XORing its high and low 32 bits; 1990000 has zero high bits,
        // so it contributes 1990000 unchanged.
        result = result * 31 + (int) (this.introductoryPriceAmountMicros ^ this.introductoryPriceAmountMicros >>> 32);
        result = result * 31 + (int) (this.originalPriceAmountMicros ^ this.originalPriceAmountMicros >>> 32);
        result = result * 31 + this.trialDays;
        value = this.currencySymbol;
        // Only currencySymbol adds 0 when null; every other string field is dereferenced above, so
        // hashCode needs them to be non-null.
        result = result * 31 + (value == null ? 0 : value.hashCode());
        result = result * 31 + this.subscriptionMonths;
        // Hashes the bit pattern, folded like the longs. For example, 1.0 is 0x3FF0000000000000,
        // which folds to 0x3FF00000.
        long totalPriceBits = Double.doubleToLongBits(this.totalPrice);
        result = result * 31 + (int) (totalPriceBits ^ totalPriceBits >>> 32);
        // true adds 1 and false adds 0.
        int currencyFlag = this.currencyAtBeginning ? 1 : 0;
        result = result * 31 + currencyFlag;
        return result;
    }

    @Override
    public final String toString() {
        // Copies each field to a local, then appends name=value pairs in constructor parameter
        // order. Nulls print as null and the double uses Double.toString, so sku "a" yields text
        // starting "PurchaseDetails(sku=a, title=".
        String sku = this.sku;
        String title = this.title;
        String type = this.type;
        String price = this.price;
        String description = this.description;
        String priceCurrencyCode = this.priceCurrencyCode;
        String subscriptionPeriod = this.subscriptionPeriod;
        String freeTrialPeriod = this.freeTrialPeriod;
        String originalPrice = this.originalPrice;
        String introductoryPrice = this.introductoryPrice;
        String iconUrl = this.iconUrl;
        String introductoryPricePeriod = this.introductoryPricePeriod;
        long introductoryPriceAmountMicros = this.introductoryPriceAmountMicros;
        long originalPriceAmountMicros = this.originalPriceAmountMicros;
        int trialDays = this.trialDays;
        String currencySymbol = this.currencySymbol;
        int subscriptionMonths = this.subscriptionMonths;
        double totalPrice = this.totalPrice;
        boolean currencyAtBeginning = this.currencyAtBeginning;
        StringBuilder builder = (new StringBuilder()).append("PurchaseDetails(sku=").append(sku);
        builder = builder.append(", title=").append(title);
        builder = builder.append(", type=").append(type);
        builder = builder.append(", price=").append(price);
        builder = builder.append(", description=").append(description);
        builder = builder.append(", priceCurrencyCode=").append(priceCurrencyCode);
        builder = builder.append(", subscriptionPeriod=").append(subscriptionPeriod);
        builder = builder.append(", freeTrialPeriod=").append(freeTrialPeriod);
        builder = builder.append(", originalPrice=").append(originalPrice);
        builder = builder.append(", introductoryPrice=").append(introductoryPrice);
        builder = builder.append(", iconUrl=").append(iconUrl);
        builder = builder.append(", introductoryPricePeriod=").append(introductoryPricePeriod);
        builder = builder.append(", introductoryPriceAmountMicros=").append(introductoryPriceAmountMicros);
        builder = builder.append(", originalPriceAmountMicros=").append(originalPriceAmountMicros);
        builder = builder.append(", trialDays=").append(trialDays);
        builder = builder.append(", currencySymbol=").append(currencySymbol);
        builder = builder.append(", subscriptionMonths=").append(subscriptionMonths);
        builder = builder.append(", totalPrice=").append(totalPrice);
        // The flag is printed under the label isCurrencyAtTheBeginning rather than its field name;
        // the text closes with a ')'.
        return builder.append(", isCurrencyAtTheBeginning=").append(currencyAtBeginning).append(')').toString();
    }

}
