/*
 * Defines membership tiers, each holding fixed numbers and Android resource ids for its label,
 * background and text colour. findMemberByType maps a server type code back to a tier.
 */
package com.garmefen.draft.classes.bean;

import android.content.Context;

import com.garmefen.draft.R;

public enum MemberLevel {

    /**
     * Constructor order is level, type, name string, amount, dailyDCoin, totalDCoin,
     * conversionDCoin, background, text colour. NONE has no background resource (0) and level and
     * type -1.
     */
    NONE(-1, -1, R.string.member_level_none, 0, 0, 0, 0,
            0, R.color.text_important),
    /**
     * In each paid tier, totalDCoin is dailyDCoin times 31: 60 × 31 = 1860, 200 × 31 = 6200 and
     * 600 × 31 = 18600.
     */
    BRONZE(0, 2, R.string.member_level_bronze, 25, 60, 1860, 100,
            R.drawable.ui_d_c_content_member_bronze_box,
            R.color.selector_member_bronze_text_anti_white),
    /**
     * Type codes do not follow level order. BRONZE has level 0 but type 2, SILVER has level 1 but
     * type 0, and PLATINUM has level 2 but type 1.
     */
    SILVER(1, 0, R.string.member_level_silver, 68, 200, 6200, 200,
            R.drawable.ui_d_c_content_member_silver_box,
            R.color.selector_member_silver_text_anti_white),
    PLATINUM(2, 1, R.string.member_level_platinum, 198, 600, 18600, 600,
            R.drawable.ui_d_c_content_member_platinum_box,
            R.color.selector_member_platinum_text_anti_white),

    ;
    private final int name;
    private final int level;
    private final int amount;

    private final int dailyDCoin;

    private final int totalDCoin;

    private final int type;

    private final int conversionDCoin;

    private final int backgroundResource;

    private final int textColor;

    MemberLevel(int level, int type,
                int name, int amount, int dailyDCoin, int totalDCoin,
                int conversionDCoin,
                int backgroundResource,
                int textColor) {
        this.level = level;
        this.type = type;
        this.name = name;
        this.amount = amount;
        this.dailyDCoin = dailyDCoin;
        this.totalDCoin = totalDCoin;
        this.conversionDCoin = conversionDCoin;
        this.backgroundResource = backgroundResource;
        this.textColor = textColor;
    }

    public int getLevel() {
        return level;
    }

    public int getType() {
        return type;
    }

    /**
     * Name is a string resource id, so the label comes from the Context's current locale
     * resources.
     */
    public String getName(Context context) {
        return context.getString(name);
    }

    public int getAmount() {
        return amount;
    }

    public int getDailyDCoin() {
        return dailyDCoin;
    }

    public int getTotalDCoin() {
        return totalDCoin;
    }

    public int getConversionDCoin() {
        return conversionDCoin;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Scans the tiers in declaration order and returns the first whose type matches. For example,
     * 0 gives SILVER and -1 gives NONE. Any unmatched code, such as 5, falls back to BRONZE, not
     * NONE.
     */
    public static MemberLevel findMemberByType(int type) {
        for (MemberLevel memberLevel : MemberLevel.values()) {
            if (memberLevel.type == type) {
                return memberLevel;
            }
        }
        return BRONZE;
    }
}
