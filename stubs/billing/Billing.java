package billing;

/**
 * Stand-in for the app store's billing service, which can't be had here. Every purchase answers
 * unpaid; only a test's own call to payNextPurchase makes the next one answer paid.
 */
public final class Billing {
    private static boolean payNext;

    public static void payNextPurchase() {
        payNext = true;
    }

    public static boolean purchase(String productId) {
        boolean paid = payNext;
        payNext = false;
        return paid;
    }
}
