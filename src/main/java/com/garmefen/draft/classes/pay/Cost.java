/*
 * Immutable pair of a dCoin amount and a gold coin amount, set once in the constructor.
 */
package com.garmefen.draft.classes.pay;

public class Cost {

    public Cost(int dCoin, int goldCoin) {
        this.dCoin = dCoin;
        this.goldCoin = goldCoin;
    }

    private final int dCoin;

    private final int goldCoin;

    public int getDCoin() {
        return dCoin;
    }

    public int getGoldCoin() {
        return goldCoin;
    }
}
