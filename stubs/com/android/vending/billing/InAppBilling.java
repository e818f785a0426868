/*
 * Stand-in for the Play Store's in-app billing, which is not here: it answers unpaid to every
 * question and every purchase.
 */
package com.android.vending.billing;

import java.util.HashSet;
import java.util.Set;

public final class InAppBilling {
    /** The products the store says this user owns; the store here knows of none. */
    private static final Set<String> ownedProducts = new HashSet<>();

    private InAppBilling() {
    }

    public static boolean isPurchased(String productId) {
        return ownedProducts.contains(productId);
    }

    /** Answers whether the purchase went through: never here. */
    public static boolean purchase(String productId) {
        return false;
    }
}
