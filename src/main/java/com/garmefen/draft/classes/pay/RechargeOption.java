package com.garmefen.draft.classes.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed package table built anew on each call.
 */
public class RechargeOption {

    public static class PackageOption {

        /**
         * Argument order is package, gold coins, D coins, price, hot, while fields are assigned in
         * a different order.
         */
        public PackageOption(int coinPackage, int obtainGoldCoin, int obtainDCoin, int price,
                             boolean hot) {
            this.coinPackage = coinPackage;
            this.obtainDCoin = obtainDCoin;
            this.obtainGoldCoin = obtainGoldCoin;
            this.price = price;
            this.hot = hot;
        }

        public int coinPackage;

        public int obtainDCoin;

        public int obtainGoldCoin;

        public int price;

        public boolean hot;

    }

    public static List<PackageOption> requireList() {
        List<PackageOption> result = new ArrayList<>();
        // Ratio of coins to price grows with size, e.g. 30 gold for 6 is 5 per unit but 3330 for
        // 666 is 5.
        result.add(new PackageOption(0, 30, 66, 6, false));
        result.add(new PackageOption(1, 140, 340, 28, false));
        // The only package flagged hot.
        result.add(new PackageOption(2, 490, 1295, 98, true));
        result.add(new PackageOption(3, 940, 2688, 188, false));
        result.add(new PackageOption(4, 1840, 5670, 368, false));
        result.add(new PackageOption(5, 3330, 10990, 666, false));
        return result;
    }
}
