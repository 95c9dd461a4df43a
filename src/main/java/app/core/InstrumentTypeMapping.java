/*
 * Provides two lookup tables, indexed by InstrumentData.Type ordinal, that turn each of five types
 * into a case number from 1 to 5 for switch statements. Both tables hold the same numbers.
 */
package app.core;

import com.facebook.internal.instrument.InstrumentData;

public final class InstrumentTypeMapping {
    /**
     * Sized from the number of Type constants, so every ordinal is a valid index; any constant not
     * assigned below keeps the default 0.
     */
    public static final int[] $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type = new int[InstrumentData.Type.values().length];
    public static final int[] $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type$;

    static {
        // Example: whatever their ordinals are, CrashReport's slot holds 3 and ThreadCheck's holds
        // 5.
        InstrumentData.Type type = InstrumentData.Type.Analysis;
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type[type.ordinal()] = 1;
        InstrumentData.Type type1 = InstrumentData.Type.AnrReport;
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type[type1.ordinal()] = 2;
        InstrumentData.Type type2 = InstrumentData.Type.CrashReport;
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type[type2.ordinal()] = 3;
        InstrumentData.Type type3 = InstrumentData.Type.CrashShield;
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type[type3.ordinal()] = 4;
        InstrumentData.Type type4 = InstrumentData.Type.ThreadCheck;
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type[type4.ordinal()] = 5;
        // The second table is filled after the first with the same five assignments, reusing the
        // constants read above.
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type$ = new int[InstrumentData.Type.values().length];
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type$[type.ordinal()] = 1;
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type$[type1.ordinal()] = 2;
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type$[type2.ordinal()] = 3;
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type$[type3.ordinal()] = 4;
        $SwitchMap$com$facebook$internal$instrument$InstrumentData$Type$[type4.ordinal()] = 5;
    }
}
